/*
 * Bundles one sub command call: the sender, its user (null for non-player senders, as
 * CommandHandler builds it), the label typed and the words after the sub command name.
 */
package net.evririo.board.command;

import net.evririo.board.user.KiteUser;

import org.bukkit.command.CommandSender;

public class CommandContext {

    private final CommandSender sender;
    private final KiteUser user;
    private final String label;
    private final String[] args;

    public CommandContext(CommandSender sender, KiteUser user, String label, String[] args) {
        this.sender = sender;
        this.user = user;
        this.label = label;
        this.args = args;
    }

    public CommandSender getSender() {
        return sender;
    }

    public KiteUser getUser() {
        return user;
    }

    public String getLabel() {
        return label;
    }

    public String[] getArgs() {
        return args;
    }

    /**
     * Returns null instead of throwing when the index is past the end, so for args {"a"} getArg(1)
     * is null and hasArg(1) is false.
     */
    public String getArg(int index) {
        if (args.length <= index) {
            return null;
        }

        return args[index];
    }

    public boolean hasArg(int index) {
        return getArg(index) != null;
    }

}
