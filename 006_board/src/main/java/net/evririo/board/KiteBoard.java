package net.evririo.board;

/**
 * The plugin as the commands see it.
 */
public interface KiteBoard {

    /**
     * @return the version from plugin.yml
     */
    String getVersion();
}
