/*
 * Compares the plugin's own version with the latest one published for a fixed resource on the
 * Spigot API and logs whether it is newer, older or equal. fetchResource does the HTTP call and
 * JSON parsing on the calling thread and returns null on failure, which checkForUpdates turns into
 * a warning.
 */
package net.evririo.board.update;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {

    private static final int RESOURCE_ID = 13694;

    private final Logger logger;
    private final JavaPlugin plugin;

    public UpdateChecker(Logger logger, JavaPlugin plugin) {
        this.logger = logger;
        this.plugin = plugin;
    }

    public void checkForUpdates() {
        ResourceInfo resourceInfo;
        if ((resourceInfo = fetchResource()) == null) {
            logger.warning("Failed to retrieve the latest resource information from SpigotMC.org.");
            return;
        }

        // A version part that is not a plain integer makes Version.parse throw
        // NumberFormatException, which is not caught here.
        Version current = Version.parse(plugin.getDescription().getVersion());
        Version newest  = Version.parse(resourceInfo.getCurrent_version());
        // For current 2.3.1 and newest 2.4.0 the majors match and minor 4 beats 3, so an update is
        // announced; equal versions fall through to the last message.
        if (newest.isNewerThan(current)) {
            logger.info("A new version of KiteBoard (" + newest + ") has been released.");
            return;
        } else if (current.isNewerThan(newest)) {
            logger.info("You are running an unreleased version of KiteBoard.");
            return;
        }

        logger.info("You are running the latest version of KiteBoard.");
    }

    private ResourceInfo fetchResource() {
        try {
            // Create the URL for the Spigot API
            URL url = new URL("https://api.spigotmc.org/simple/0.1/index.php?action=getResource&id=" + RESOURCE_ID);

            // Open a connection and check that we've got valid response
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            try {
                // Any status other than 200 counts as a failure.
                if (connection.getResponseCode() != 200) {
                    return null;
                }

                try (InputStreamReader reader = new InputStreamReader(connection.getInputStream())) {
                    return new Gson().fromJson(reader, ResourceInfo.class);
                }
            } finally {
                // Runs even on the early return, so the connection is released on every path.
                connection.disconnect();
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        return null;
    }
}
