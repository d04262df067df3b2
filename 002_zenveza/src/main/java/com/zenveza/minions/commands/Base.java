/*
 * Handles the "minion" command by branching on how many arguments were given and on the first one.
 * Each action checks a permission node whose name is read from the plugin config. It then either
 * sends a configured message or fires a plugin event (reload, give, create entity) for listeners
 * to act on. Any "minion" call returns true whatever happens, so the server never prints usage;
 * other command names return false.
 */
package com.zenveza.minions.commands;

import com.zenveza.minions.Core;
import com.zenveza.minions.events.CreateMinionEntityEvent;
import com.zenveza.minions.events.GiveCommandEvent;
import com.zenveza.minions.events.ReloadPluginEvent;
import com.zenveza.minions.messages.ConsoleOutput;
import com.zenveza.minions.messages.MessageSender;
import com.zenveza.minions.methods.NumberUtil;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class Base
implements CommandExecutor
{

    /**
     * Read once when this executor is created, so Core's instance must already exist at that
     * point.
     */
    Core core = Core.getInstance();

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Only the reload branch fills this map, and it removes its key again after sending the
        // message.
        Map<String, String> placeholders = new HashMap<String, String>();
        if (cmd.getName().equalsIgnoreCase("minion"))
        {
            // A bare "/minion" behaves the same as "/minion help".
            if ( args.length == 0)
            {
                if (sender.hasPermission(this.core.getConfig().getString("Base_Permissions.Help")))
                {
                    MessageSender.sendMessageFromData(null, sender, "Help", null);
                }
                else
                {
                    MessageSender.sendMessageFromData(null, sender, "No_Permission_Command", null);
                }
            }
            // Exactly one argument: an unknown word matches no case, sends nothing, and still
            // returns true. Two arguments match no branch at all.
            if ( args.length == 1)
            {
                switch (args[0].toLowerCase())
                {
                    case "help":
                        if (sender.hasPermission(this.core.getConfig().getString("Base_Permissions.Help")))
                        {
                            MessageSender.sendMessageFromData(null, sender, "Help", null);
                            // Breaking here leaves the switch, so the no-permission message below
                            // is only reached when the check fails.
                            break;
                        }
                        MessageSender.sendMessageFromData(null, sender, "No_Permission_Command", null);
                        break;
                    case "pickup":
                        MessageSender.sendMessage(null, sender, "&aThis command is coming soon.", null);
                        break;
                    case "reload":
                        if (sender.hasPermission(this.core.getConfig().getString("Base_Permissions.Reload")))
                        {
                            // The start time is taken before the event fires, so the reported
                            // delay includes listener time and the full unload and load.
                            long start = System.currentTimeMillis();
                            ReloadPluginEvent reloadEvent = new ReloadPluginEvent();
                            Bukkit.getPluginManager().callEvent(reloadEvent);
                            // A listener that cancels the event stops the reload; the sender then
                            // gets no message, only a debug line in the console.
                            if (!reloadEvent.isCancelled())
                            {
                                // The plugin is unloaded before it is loaded again, so loading
                                // starts from a cleared state.
                                this.core.unloadPlugin();
                                this.core.loadPlugin();
                            }
                            else
                            {
                                ConsoleOutput.debug("A plugin canceled the reload event.");
                                break;
                            }
                            // Milliseconds become seconds, e.g. 1250 ms gives 1.25, which fills
                            // %time_delay% in the reload message.
                            Float seconds =(float) (System.currentTimeMillis() - start) / 1000.0F;
                            placeholders.put("%time_delay%", String.valueOf(seconds));
                            MessageSender.sendMessageFromData(null, sender, "Administrative.Reload.All", placeholders);
                            placeholders.remove("%time_delay%");
                            break;
                        }
                        MessageSender.sendMessageFromData(null, sender, "No_Permission_Command", null);
                        break;
                }
            }if (args.length >= 3)
            {
                switch (args[0].toLowerCase())
                    {
                        case "give":
                            if (sender.hasPermission(this.core.getConfig().getString("Base_Permissions.Give")))
                            {
                                // Needs the exact name of an online player; otherwise nothing is
                                // sent and the command just ends.
                                Player player = Bukkit.getPlayerExact(args[1]);
                                if (player != null)
                                {
                                    // The amount stays 1 unless a fourth argument passes
                                    // NumberUtil.isNumber, e.g. "/minion give Steve display 3"
                                    // gives 3.
                                    int amount = 1;
                                    if (args.length >= 4 && NumberUtil.isNumber(args[3]))
                                    {
                                        amount = Integer.valueOf(args[3]);
                                    }
                                    // The minion type is uppercased ("display" becomes "DISPLAY"),
                                    // and the sender goes with the event so a listener can reply
                                    // to them.
                                    GiveCommandEvent giveEvent = new GiveCommandEvent(sender, player, args[2].toUpperCase(), amount);
                                    Bukkit.getPluginManager().callEvent(giveEvent);
                                }
                                break;
                            }
                            MessageSender.sendMessageFromData(null, sender, "No_Permission_Command", null);
                            return true;
                        case "convert":
                            // Convert is gated by the same Give permission node.
                            if (!sender.hasPermission(this.core.getConfig().getString("Base_Permissions.Give")))
                            {
                                MessageSender.sendMessageFromData(null, sender, "No_Permission_Command", null);
                                return true;
                            }
                            // Runs only for "/minion convert display <number>" sent by a player;
                            // any other input does nothing.
                            if ( args[1].equalsIgnoreCase("DISPLAY") && NumberUtil.isNumber(args[2]) && (sender instanceof Player))
                            {
                                Player p = (Player) sender;
                                // The number is used as the half-size on every axis, so "5"
                                // searches a 10×10×10 box centred on the player.
                                for ( Entity e : p.getWorld().getNearbyEntities(p.getLocation(), NumberUtil.toNumber(args[2]), NumberUtil.toNumber(args[2]), NumberUtil.toNumber(args[2])) )
                                {
                                    if ( e instanceof ArmorStand )
                                    {
                                        // One create event is fired per armor stand found, at that
                                        // stand's own location.
                                        CreateMinionEntityEvent createEvent = new CreateMinionEntityEvent(p, "DISPLAY", null, e.getLocation(), true );
                                        Bukkit.getPluginManager().callEvent( createEvent );
                                    }
                                }
                            }
                    }

            }
            return true;
        }
        return false;
    }
}
