package dev.eldetro.scyther.api;

/**
 * <h1>{@link ScytherInnerAPI}</h1>
 * The class containing a couple of inner API methods
 */
public class ScytherInnerAPI
{

    /**
     * An array holding the constant 1 used by the drop calculation.
     */
    private static int[] constantOne;

    static
    {
        initConstantOne();
    }

    /**
     * <h1>initConstantOne</h1>
     * Init the constantOne array
     */
    private static void initConstantOne()
    {
        constantOne = new int[1];
        // A one-character string, so this stores 1, which makes the upper bound inclusive.
        constantOne[0] = " ".length();
    }

    /**
     * <h1>generateRandomDrops</h1>
     * Generates a random integer between minDrop and maxDrop, both inclusive.
     *
     * @param maxDrop The maxDrop amount from config
     * @param minDrop The minDrop amount from config
     * @return Random integer based on the min and max drops
     */
    public static int generateRandomDrops(final int maxDrop, final int minDrop)
    {
        // With maxDrop 3 and minDrop 1, a value in [0,1) times 3, plus 1, truncates to 1, 2 or 3.
        return (int) (Math.random() * ((maxDrop - minDrop) + constantOne[0]) + minDrop);
    }
}
