// Stand-in: HyperConomy API (HItemStack), a material and amount.
package regalowl.hyperconomy.inventory;

public class HItemStack {

    private final String material;
    private int amount;

    public HItemStack(String material, int amount) {
        this.material = material;
        this.amount = amount;
    }

    public String getMaterial() {
        return material;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
