// Stand-in: Bukkit API (org.bukkit.event.EventPriority): called from LOWEST to MONITOR.
package org.bukkit.event;

public enum EventPriority {
  LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
