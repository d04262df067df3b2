// Stand-in: Bukkit API (org.bukkit.command.Command): name, aliases, permission, usage.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
  private final String name;
  private List<String> aliases = new ArrayList<>();
  private String permission;
  private String permissionMessage;
  /**
   * Starts empty, so a failed command prints no usage; Bukkit's name-only constructor sets it to
   * "/" plus the name.
   */
  private String usage = "";
  private String description = "";

  protected Command(String name) {
    this.name = name;
  }

  protected Command(String name, String description, String usage, List<String> aliases) {
    this.name = name;
    this.description = description;
    this.usage = usage;
    this.aliases = new ArrayList<>(aliases);
  }

  public abstract boolean execute(CommandSender sender, String label, String[] args);

  public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
    return new ArrayList<>();
  }

  public String getName() {
    return name;
  }

  public String getLabel() {
    return name;
  }

  public List<String> getAliases() {
    return aliases;
  }

  public Command setAliases(List<String> aliases) {
    this.aliases = new ArrayList<>(aliases);
    return this;
  }

  public String getPermission() {
    return permission;
  }

  public void setPermission(String permission) {
    this.permission = permission;
  }

  public Command setPermissionMessage(String message) {
    this.permissionMessage = message;
    return this;
  }

  public String getUsage() {
    return usage;
  }

  public Command setUsage(String usage) {
    this.usage = usage;
    return this;
  }

  public String getDescription() {
    return description;
  }

  public Command setDescription(String description) {
    this.description = description;
    return this;
  }

  /** True when the sender may run it; else tells the sender, as Bukkit does. */
  public boolean testPermission(CommandSender target) {
    if (testPermissionSilent(target)) {
      return true;
    }
    // An empty message is still sent and a multi-line one goes whole, where Bukkit sends nothing
    // or splits it on newlines.
    target.sendMessage(permissionMessage != null ? permissionMessage.replace("<permission>", permission)
        : "\u00A7cI'm sorry, but you do not have permission to perform this command.");
    return false;
  }

  public boolean testPermissionSilent(CommandSender target) {
    if (permission == null || permission.isEmpty()) {
      return true;
    }
    for (String node : permission.split(";")) {
      if (target.hasPermission(node)) {
        return true;
      }
    }
    return false;
  }
}
