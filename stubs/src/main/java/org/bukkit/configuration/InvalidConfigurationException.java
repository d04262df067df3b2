// Stand-in: Bukkit API (org.bukkit.configuration.InvalidConfigurationException).
package org.bukkit.configuration;

/**
 * Unlike Bukkit, only the message-and-cause constructor exists here.
 */
public class InvalidConfigurationException extends Exception {
  public InvalidConfigurationException(String message, Throwable cause) {
    super(message, cause);
  }
}
