package net.evririo.board.update;

/**
 * Immutable three-part version; parts missing from a parsed string are zero.
 */
public class Version {

    private final int major, minor, patch;

    /**
     * The constructor of the Version.
     *
     * @param major The major value.
     * @param minor The minor value.
     * @param patch The patch value.
     */
    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }

    /**
     * Checks if the current version is newer than the given version.
     *
     * @param version The version to compare to.
     * @return Whether the current version is newer.
     */
    public boolean isNewerThan(Version version) {
        // Compares major, then minor, then patch, and the first differing part decides. For
        // example, 2.0.0 is newer than 1.9.9, and equal versions return false.
        if (this.major != version.getMajor()) {
            return this.major > version.getMajor();
        } else if (this.minor != version.getMinor()) {
            return this.minor > version.getMinor();
        } else return this.patch > version.getPatch();
    }

    /**
     * Checks if the given version equals to the same number.
     *
     * @param version The version to compare to.
     * @return True if every digit is the same.
     */
    public boolean isEqualTo(Version version) {
        if (this.major != version.getMajor()) {
            return false;
        } else if (this.minor != version.getMinor()) {
            return false;
        } else if (this.patch != version.getPatch()) {
            return false;
        } else return true;
    }

    /**
     * Parses an entire version string into a version class.
     *
     * @param version The full version string.
     * @return The parsed version.
     */
    public static Version parse(String version) {
        // Splits on literal dots and ignores parts after the third. A non-numeric part throws
        // NumberFormatException. For example, "1.4" parses to 1.4.0.
        String[] split = version.split("\\.");

        int major = 0;
        int minor = 0;
        int patch = 0;

        if (split.length > 0) major = Integer.parseInt(split[0]);
        if (split.length > 1) minor = Integer.parseInt(split[1]);
        if (split.length > 2) patch = Integer.parseInt(split[2]);

        return new Version(major, minor, patch);
    }

    @Override
    public String toString() {
        // Always prints three parts, so a parsed "1.4" prints as "1.4.0".
        return major + "." + minor + "." + patch;
    }
}
