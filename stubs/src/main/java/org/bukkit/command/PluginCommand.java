// Stand-in: Bukkit API (org.bukkit.command.PluginCommand): a plugin.yml command with its executor.
package org.bukkit.command;

import java.util.List;
import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
  private final Plugin owner;
  private CommandExecutor executor;
  private TabCompleter completer;

  public PluginCommand(String name, Plugin owner) {
    super(name);
    this.owner = owner;
  }

  @Override public boolean execute(CommandSender sender, String label, String[] args) {
    if (!owner.isEnabled()) {
      throw new CommandException("Cannot execute command '" + label + "' in plugin " + owner.getName()
          + " - plugin is disabled.", null);
    }
    if (!testPermission(sender)) {
      return true;
    }
    CommandExecutor target = executor != null ? executor : owner;
    boolean ok;
    try {
      ok = target.onCommand(sender, this, label, args);
    } catch (Throwable e) {
      throw new CommandException("Unhandled exception executing command '" + label + "' in plugin "
          + owner.getName(), e);
    }
    if (!ok && !getUsage().isEmpty()) {
      for (String line : getUsage().replace("<command>", label).split("\n")) {
        sender.sendMessage(line);
      }
    }
    return ok;
  }

  @Override public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
    // A completer that returns null falls straight to the empty default here, whereas Bukkit then
    // asks a tab-completing executor and can complete player names.
    TabCompleter target = completer != null ? completer
        : executor instanceof TabCompleter ? (TabCompleter) executor : owner;
    List<String> result = target.onTabComplete(sender, this, alias, args);
    return result == null ? super.tabComplete(sender, alias, args) : result;
  }

  public Plugin getPlugin() {
    return owner;
  }

  public void setExecutor(CommandExecutor executor) {
    this.executor = executor;
  }

  public void setTabCompleter(TabCompleter completer) {
    this.completer = completer;
  }
}
