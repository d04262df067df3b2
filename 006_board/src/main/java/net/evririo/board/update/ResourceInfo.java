/*
 * Gson fills current_version from the JSON field of the same name.
 */
package net.evririo.board.update;

public class ResourceInfo {

    private String current_version;

    public String getCurrent_version() {
        return current_version;
    }
}
