/*
 * Handles one plugin command: it checks permissions, dispatches on the argument count and the
 * first argument, and builds and hands out harvester hoes, reloads the configuration or reports
 * update status. Every literal it uses, whether a command name, permission node, config key,
 * placeholder token or chat line, is read from the static strings table by way of an index held in
 * the static ints table. A static initializer fills ints first and then fills strings through
 * three decoding helpers. Replies come mostly from config string lists, with color codes
 * translated and placeholders substituted before each line is sent.
 */
package dev.eldetro.scyther.commands;

import dev.eldetro.scyther.Scyther;
import dev.eldetro.scyther.api.ScytherAPI;
import dev.eldetro.scyther.utils.NUtils;
import dev.eldetro.scyther.utils.SoundFeedback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ScytherCommands implements CommandExecutor {
    /**
     * Instance state that survives between invocations; it is only reassigned when the default
     * mode matches one of the three checked values with its feature enabled, otherwise the
     * previous value (initially null) is passed to the hoe factory.
     */
    String mode;
    /**
     * Last hoe built by a give command; overwritten on every successful give and read only within
     * that same call.
     */
    private ItemStack hoe;
    /**
     * Plugin instance supplying configFile, version and the reload methods.
     */
    private Scyther main;
    /**
     * Decoded literal table with 100 slots; initStrings assigns every index from 0 to 99 exactly
     * once.
     */
    private static String[] strings;
    /**
     * Index and constant table filled by initInts; it must be populated before strings, because
     * initStrings and all decoders index into it.
     */
    private static int[] ints;
    private static boolean intsEqual(int int1, int int2) {
        return int1 == int2;
    }


    /**
     * Keeps only the plugin reference; all static tables are already built by the class
     * initializer.
     */
    public ScytherCommands(Scyther plugin) {
        this.main = plugin;
    }

    /**
     * Hashes the secret, trims the digest to a DES key, Base64-decodes the input and runs it
     * through a DES cipher, returning UTF-8 text; any exception is printed and null is returned,
     * so the slot filled from this call would hold null.
     */
    private static String decryptDes(String strToDecrypt, String secret) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] s = md.digest(secret.getBytes(StandardCharsets.UTF_8));
            // ints[8] is 8, the DES key length; Arrays.copyOf truncates a longer digest to its
            // first 8 bytes and would zero-pad a shorter one.
            byte[] k = Arrays.copyOf(s, ints[8]);
            SecretKeySpec key = new SecretKeySpec(k, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    /**
     * Fills each strings slot from one of three decoders; order among these lines does not matter,
     * but the whole method depends on ints being ready.
     */
    private static void initStrings() {
        // ints[101] is 100, so valid slots are 0 to 99, which matches the largest index onCommand
        // reads, ints[100] = 99.
        strings = new String[ints[101]];
        strings[ints[0]] = decryptCipher("", "");
        strings[ints[1]] = xorDecode("", "");
        strings[ints[2]] = decryptDes("", "");
        strings[ints[3]] = xorDecode("", "");
        strings[ints[4]] = xorDecode("", "");
        strings[ints[5]] = decryptDes("", "");
        strings[ints[6]] = xorDecode("", "");
        strings[ints[7]] = decryptDes("", "");
        strings[ints[8]] = xorDecode("", "");
        strings[ints[9]] = decryptCipher("", "");
        strings[ints[10]] = decryptDes("", "");
        strings[ints[11]] = decryptCipher("", "");
        strings[ints[12]] = decryptCipher("", "");
        strings[ints[13]] = xorDecode("", "");
        strings[ints[14]] = xorDecode("", "");
        strings[ints[15]] = decryptCipher("", "");
        strings[ints[16]] = decryptCipher("", "");
        strings[ints[17]] = decryptDes("", "");
        strings[ints[18]] = xorDecode("", "");
        strings[ints[20]] = decryptDes("", "");
        strings[ints[21]] = decryptCipher("", "");
        strings[ints[22]] = decryptDes("", "");
        strings[ints[23]] = xorDecode("", "");
        strings[ints[24]] = decryptDes("", "");
        strings[ints[26]] = xorDecode("", "");
        strings[ints[27]] = decryptDes("", "");
        strings[ints[28]] = xorDecode("", "");
        strings[ints[29]] = decryptDes("", "");
        strings[ints[30]] = xorDecode("", "");
        strings[ints[31]] = decryptCipher("", "");
        strings[ints[32]] = decryptDes("", "");
        strings[ints[33]] = decryptDes("", "");
        strings[ints[34]] = decryptDes("", "");
        strings[ints[35]] = decryptCipher("", "");
        strings[ints[36]] = xorDecode("", "");
        strings[ints[37]] = decryptDes("", "");
        strings[ints[38]] = xorDecode("", "");
        strings[ints[39]] = decryptDes("", "");
        // ints[19] is 38, so this fills slot 38, the one slot skipped between ints[39] = 37 and
        // ints[40] = 39.
        strings[ints[19]] = decryptDes("", "");
        strings[ints[40]] = decryptDes("", "");
        strings[ints[41]] = xorDecode("", "");
        strings[ints[42]] = decryptCipher("", "");
        strings[ints[43]] = xorDecode("", "");
        strings[ints[44]] = xorDecode("", "");
        strings[ints[45]] = decryptDes("", "");
        strings[ints[46]] = decryptDes("", "");
        strings[ints[47]] = decryptDes("", "");
        strings[ints[48]] = decryptDes("", "");
        strings[ints[49]] = decryptDes("", "");
        strings[ints[50]] = xorDecode("", "");
        strings[ints[51]] = xorDecode("", "");
        strings[ints[52]] = decryptCipher("", "");
        strings[ints[53]] = decryptDes("", "");
        strings[ints[54]] = decryptDes("", "");
        strings[ints[55]] = decryptDes("", "");
        strings[ints[56]] = decryptCipher("", "");
        strings[ints[57]] = decryptDes("", "");
        strings[ints[58]] = xorDecode("", "");
        strings[ints[59]] = xorDecode("", "");
        strings[ints[60]] = decryptDes("", "");
        strings[ints[61]] = decryptDes("", "");
        strings[ints[62]] = decryptCipher("", "");
        strings[ints[63]] = decryptCipher("", "");
        strings[ints[64]] = decryptDes("", "");
        strings[ints[65]] = decryptCipher("", "");
        strings[ints[66]] = xorDecode("", "");
        strings[ints[67]] = xorDecode("", "");
        strings[ints[68]] = decryptCipher("", "");
        strings[ints[69]] = decryptCipher("", "");
        strings[ints[70]] = decryptDes("", "");
        strings[ints[71]] = decryptDes("", "");
        strings[ints[72]] = xorDecode("", "");
        strings[ints[73]] = decryptDes("", "");
        strings[ints[74]] = decryptCipher("", "");
        strings[ints[75]] = decryptCipher("", "");
        strings[ints[76]] = xorDecode("", "");
        strings[ints[77]] = decryptCipher("", "");
        strings[ints[78]] = xorDecode("", "");
        strings[ints[79]] = decryptCipher("", "");
        strings[ints[80]] = xorDecode("", "");
        strings[ints[81]] = decryptDes("", "");
        strings[ints[82]] = xorDecode("", "");
        strings[ints[83]] = decryptDes("", "");
        strings[ints[84]] = decryptDes("", "");
        strings[ints[85]] = decryptCipher("", "");
        strings[ints[86]] = decryptCipher("", "");
        strings[ints[87]] = xorDecode("", "");
        strings[ints[88]] = decryptDes("", "");
        strings[ints[89]] = decryptDes("", "");
        strings[ints[90]] = decryptDes("", "");
        strings[ints[91]] = decryptDes("", "");
        strings[ints[92]] = decryptCipher("", "");
        strings[ints[93]] = decryptDes("", "");
        strings[ints[94]] = decryptDes("", "");
        strings[ints[95]] = decryptDes("", "");
        strings[ints[96]] = xorDecode("", "");
        strings[ints[97]] = decryptDes("", "");
        strings[ints[98]] = xorDecode("", "");
        strings[ints[99]] = decryptDes("", "");
        strings[ints[100]] = xorDecode("", "");
    }
    /**
     * Comparison helpers such as this one wrap a single operator; boolean tests elsewhere are
     * turned into 1 or 0 before being passed to isZero or isNonZero.
     */
    private static boolean isLess(int int1, int int2) {
        return int1 < int2;
    }


    private static boolean isPositive(int int1) {
        return int1 > 0;
    }


    private static boolean isNull(Object obj1) {
        return obj1 == null;
    }


    /**
     * Runs only when the command name matches strings[0]; every path, including the successful
     * ones, ends by returning ints[0] != 0, which is false. Branches, in order: missing base
     * permission, no arguments (help), six or more arguments (give), exactly one argument (reload
     * or update), and any other count (usage list).
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if(isNonZero(cmd.getName().equalsIgnoreCase(strings[ints[0]]) ? 1 : 0)) {
            // Without the base permission only the config list at strings[99] is shown, and the
            // method falls through to the final return.
            if(!isNonZero(sender.hasPermission(strings[ints[1]]) ? 1 : 0)) {
                for (String s : main.configFile.getStringList(strings[ints[100]])) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes((char) ints[19], s));
                }
            }
            else if(isZero(args.length)) {
                // p is computed but not read by the help output, which goes to sender directly.
                Player p = sender instanceof Player ? (Player) sender : null;
                sender.sendMessage(strings[ints[2]]);
                // The version is appended to the second help line; the others are sent verbatim.
                sender.sendMessage(strings[ints[3]] + main.version);
                sender.sendMessage(strings[ints[4]]);
                sender.sendMessage(strings[ints[5]]);
                sender.sendMessage(strings[ints[6]]);
                sender.sendMessage(strings[ints[7]]);
                sender.sendMessage(strings[ints[8]]);
                sender.sendMessage(strings[ints[9]]);
                sender.sendMessage(strings[ints[10]]);
                sender.sendMessage(strings[ints[11]]);
                sender.sendMessage(strings[ints[12]]);
                sender.sendMessage(strings[ints[13]]);
                sender.sendMessage(strings[ints[14]]);
                return ints[0] != 0;
            }
            else if(isAtLeast(args.length, ints[6])) {
                String scytherCommand = args[ints[0]];
                // The target is looked up before the subcommand is checked; null means no online
                // player matched args[1].
                Player targetPlayer = Bukkit.getPlayer(args[ints[1]]);
                if(isNonZero(scytherCommand.equalsIgnoreCase(strings[ints[15]]) ? 1 : 0) && isNonZero(sender.hasPermission(strings[ints[16]]) ? 1 : 0)) {
                    // An unknown player is rejected unless args[1] equals strings[17]; the reply
                    // replaces the token strings[76] with the raw name typed.
                    if (isNull(targetPlayer) && !isNonZero(args[ints[1]].equalsIgnoreCase(strings[ints[17]]) ? 1 : 0)) {
                        for (String s : main.configFile.getStringList(strings[ints[76]])) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes((char) ints[19], s).replace(strings[ints[77]], args[ints[1]]));
                        }
                    } else {
                        // args[2] must be an integer; it is later given to NUtils.giveItem and
                        // echoed into replies as the raw argument text.
                        if(isNonZero(NUtils.isInt(args[ints[2]]) ? 1 : 0)) {
                            int chance = Integer.parseInt(args[ints[2]]);
                            // A test parse of args[4] only; on failure the strings[18] list is
                            // sent and the command stops before any other argument is parsed.
                            try {
                                Double.parseDouble(args[ints[4]]);
                            } catch (NumberFormatException ignored) {
                                for (String s : main.configFile.getStringList(strings[ints[18]])) {
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes((char) ints[19], s));
                                }
                                return ints[0] != 0;
                            }
                            Double levelup_chance;
                            int level;
                            // args[5] must be an integer; ints[20] is 19, so the error list key is
                            // strings[19]. Both values are parsed only after both checks pass.
                            if(isZero(NUtils.isInt(args[ints[5]]) ? 1 : 0)) {
                                for (String s : main.configFile.getStringList(strings[ints[20]])) {
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes((char) ints[19], s));
                                }
                                return ints[0] != 0;
                            } else {
                                levelup_chance = Double.parseDouble(args[ints[4]]);
                                level = Integer.parseInt(args[ints[5]]);
                            }
                            String levelStr = args[ints[3]];
                            // Unless args[3] equals strings[20], it must be an integer greater
                            // than zero: for example "0" or "-3" reach the strings[22] list, and
                            // "abc" reaches the strings[21] list.
                            if (isZero(levelStr.equalsIgnoreCase(strings[ints[21]]) ? 1 : 0)) {
                                if (isZero(NUtils.isInt(levelStr) ? 1 : 0)) {
                                    for (String s : main.configFile.getStringList(strings[ints[22]])) {
                                        sender.sendMessage(ChatColor.translateAlternateColorCodes((char) ints[19], s));
                                    }
                                    return ints[0] != 0;
                                }
                                else if(isNotPositive(Integer.parseInt(levelStr))) {
                                    for (String s : main.configFile.getStringList(strings[ints[23]])) {
                                        sender.sendMessage(ChatColor.translateAlternateColorCodes((char) ints[19], s));
                                    }
                                    return ints[0] != 0;
                                }
                            }
                            // The initial 0 is always replaced by one of the two branches below.
                            int harvesterLore = ints[0];
                            String levelName;
                            // When args[3] equals strings[23], the display name comes from the
                            // config key strings[24] with color codes translated, and the lore
                            // value is ints[25], which is -1; otherwise both come from args[3],
                            // for example "5" gives lore 5 and name "5".
                            if(isNonZero(levelStr.equalsIgnoreCase(strings[ints[24]]) ? 1 : 0)) {
                                levelName = ChatColor.translateAlternateColorCodes((char) ints[19], main.configFile.getString(strings[ints[26]]));
                                harvesterLore = ints[25];
                            } else {
                                harvesterLore = Integer.parseInt(levelStr);
                                levelName = levelStr;
                            }
                            // The three pairs are checked in order, and the first whose default
                            // mode matches and whose feature flag is on sets mode; if none match,
                            // mode keeps whatever it held before.
                            if(isNonZero(ScytherAPI.getDefaultMode().equalsIgnoreCase(strings[ints[27]]) ? 1 : 0) && isNonZero(ScytherAPI.isAutocollectEnabled() ? 1 : 0)) {
                                mode = strings[ints[28]];
                            }
                            else if(isNonZero(ScytherAPI.getDefaultMode().equalsIgnoreCase(strings[ints[29]]) ? 1 : 0) && isNonZero(ScytherAPI.isAutosellEnabled() ? 1 : 0)) {
                                mode = strings[ints[30]];
                            }
                            else if(isNonZero(ScytherAPI.getDefaultMode().equalsIgnoreCase(strings[ints[31]]) ? 1 : 0) && isNonZero(ScytherAPI.isDirtDiggerEnabled() ? 1 : 0)) {
                                mode = strings[ints[32]];
                            }

                            // A count of zero or less skips building the hoe and sends the
                            // strings[73] list.
                            if (isPositive(chance)) {
                                int maxUses = main.configFile.getInt(strings[ints[33]]);
                                int customModel = main.configFile.getInt(strings[ints[34]]);
                                // The custom-model factory is used only when
                                // Scyther.bamboo_available is true and the configured model number
                                // is non-zero; each factory reads its trailing boolean from a
                                // different config key.
                                if (isNonZero(Scyther.bamboo_available ? 1 : 0) && isNonZero(customModel)) {
                                    hoe = ScytherAPI.createCustomModelHarvesterHoe(main, ScytherAPI.getHoeMaterial(), maxUses, customModel, levelup_chance, level, harvesterLore, mode, main.configFile.getBoolean(strings[ints[35]]));
                                } else {
                                    hoe = ScytherAPI.createHarvesterHoe(main, ScytherAPI.getHoeMaterial(), maxUses, levelup_chance, level, harvesterLore, mode, main.configFile.getBoolean(strings[ints[36]]));
                                }
                                // When args[1] equals strings[35], the same hoe object is handed
                                // to every online player in turn.
                                if(isNonZero(args[ints[1]].equalsIgnoreCase(strings[ints[37]]) ? 1 : 0)) {
                                    for(Player onlinePlayers : Bukkit.getOnlinePlayers()) {
                                        NUtils.giveItem(onlinePlayers, hoe, chance);
                                        // Short-circuiting keeps args[6] from being read when
                                        // there are only six arguments; players are notified and a
                                        // sound plays unless exactly seven arguments are given and
                                        // args[6] equals strings[36].
                                        if(!intsEqual(args.length, ints[7]) || isZero(args[ints[6]].equalsIgnoreCase(strings[ints[38]]) ? 1 : 0)) {
                                            for (String s : main.configFile.getStringList(strings[ints[39]])) {
                                                // Tokens are replaced in a fixed order: the raw
                                                // count, the level name, then levelup_chance and
                                                // level as formatted by Scyther.nf.
                                                onlinePlayers.sendMessage(ChatColor.translateAlternateColorCodes((char) ints[19], s).replace(strings[ints[19]], args[ints[2]]).replace(strings[ints[40]], levelName).replace(strings[ints[41]], Scyther.nf.format(levelup_chance)).replace(strings[ints[42]], Scyther.nf.format(level)));
                                            }
                                            SoundFeedback.playSound(main, onlinePlayers, strings[ints[43]]);
                                        }
                                    }
                                    // The sender gets the strings[49] list normally, or the
                                    // strings[44] list when a seventh argument equal to
                                    // strings[43] is given.
                                    if(!intsEqual(args.length, ints[7]) || !isNonZero(args[ints[6]].equalsIgnoreCase(strings[ints[44]]) ? 1 : 0)) {
                                        for (String s : main.configFile.getStringList(strings[ints[50]])) {
                                            sender.sendMessage(ChatColor.translateAlternateColorCodes((char) ints[19], s).replace(strings[ints[51]], args[ints[2]]).replace(strings[ints[52]], levelName).replace(strings[ints[53]], Scyther.nf.format(levelup_chance)).replace(strings[ints[54]], Scyther.nf.format(level)));
                                        }
                                    } else {
                                        for (String s : main.configFile.getStringList(strings[ints[45]])) {
                                            sender.sendMessage(ChatColor.translateAlternateColorCodes((char) ints[19], s).replace(strings[ints[46]], args[ints[2]]).replace(strings[ints[47]], levelName).replace(strings[ints[48]], Scyther.nf.format(levelup_chance)).replace(strings[ints[49]], Scyther.nf.format(level)));
                                        }
                                    }
                                } else {
                                    // Single-target give; targetPlayer is the player resolved from
                                    // args[1] earlier.
                                    NUtils.giveItem(targetPlayer, hoe, chance);
                                    // Unless the seventh argument equals strings[54], the sender
                                    // gets a confirmation that includes the target's name, the
                                    // target gets its own message list, and a sound plays for the
                                    // target; otherwise only the sender is told.
                                    if(!intsEqual(args.length, ints[7]) || !isNonZero(args[ints[6]].equalsIgnoreCase(strings[ints[55]]) ? 1 : 0)) {
                                        for (String s : main.configFile.getStringList(strings[ints[62]])) {
                                            sender.sendMessage(ChatColor.translateAlternateColorCodes((char) ints[19], s).replace(strings[ints[63]], args[ints[2]]).replace(strings[ints[64]], targetPlayer.getName()).replace(strings[ints[65]], levelName).replace(strings[ints[66]], Scyther.nf.format(levelup_chance)).replace(strings[ints[67]], Scyther.nf.format(level)));
                                        }
                                        for (String s : main.configFile.getStringList(strings[ints[68]])) {
                                            targetPlayer.sendMessage(ChatColor.translateAlternateColorCodes((char) ints[19], s).replace(strings[ints[69]], args[ints[2]]).replace(strings[ints[70]], levelName).replace(strings[ints[71]], Scyther.nf.format(levelup_chance)).replace(strings[ints[72]], Scyther.nf.format(level)));
                                        }
                                        SoundFeedback.playSound(main, targetPlayer, strings[ints[73]]);
                                    } else {
                                        for(String s : main.configFile.getStringList(strings[ints[56]])) {
                                            sender.sendMessage(ChatColor.translateAlternateColorCodes((char) ints[19], s).replace(strings[ints[57]], args[ints[2]]).replace(strings[ints[58]], targetPlayer.getName()).replace(strings[ints[59]], levelName).replace(strings[ints[60]], Scyther.nf.format(levelup_chance)).replace(strings[ints[61]], Scyther.nf.format(level)));
                                        }
                                    }
                                }
                            } else {
                                for (String s : main.configFile.getStringList(strings[ints[74]])) {
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes((char) ints[19], s));
                                }
                            }
                        }
                        else {
                            for (String s : main.configFile.getStringList(strings[ints[75]])) {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes((char) ints[19], s));
                            }
                        }
                    }
                }
                else if(isZero(sender.hasPermission(strings[ints[78]]) ? 1 : 0)) {
                    for (String s : main.configFile.getStringList(strings[ints[79]])) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes((char) ints[19], s));
                    }
                }
            }
            else if(intsEqual(args.length, ints[1])) {
                String scytherCommand = args[ints[0]];
                if(isNonZero(scytherCommand.equalsIgnoreCase(strings[ints[80]]) ? 1 : 0)) {
                    if (isNonZero(sender.hasPermission(strings[ints[81]]) ? 1 : 0)) {
                        long startTime = System.nanoTime();
                        // These three plugin calls run in this order; the elapsed time covers all
                        // three.
                        main.startConfigHandler();
                        main.cache();
                        main.fetchHarvestLevelValues();
                        long elapsedTime = System.nanoTime() - startTime;
                        // toMillis truncates, so 12,700,000 nanoseconds reports 12; the value is
                        // inserted for the token strings[82].
                        int reload = (int) TimeUnit.NANOSECONDS.toMillis(elapsedTime);
                        for (String s : main.configFile.getStringList(strings[ints[82]])) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes((char) ints[19], s).replace(strings[ints[83]], Integer.toString(reload)));
                        }
                        return ints[0] != 0;
                    }
                }
                // Reached after a non-matching or unpermitted reload check, since that block has
                // no else.
                if(isNonZero(scytherCommand.equalsIgnoreCase(strings[ints[84]]) ? 1 : 0)) {
                    if (isNonZero(sender.hasPermission(strings[ints[85]]) ? 1 : 0)) {
                        // Scyther.update selects between two fixed message sets; the first one
                        // includes the current version, Scyther.latestUpdate and both download
                        // fields.
                        if (isNonZero(Scyther.update ? 1 : 0)) {
                            sender.sendMessage(strings[ints[86]]);
                            sender.sendMessage(strings[ints[87]]);
                            sender.sendMessage(strings[ints[88]] + main.version + strings[ints[89]] + Scyther.latestUpdate + strings[ints[90]]);
                            sender.sendMessage(strings[ints[91]] + Scyther.downloadLink);
                            sender.sendMessage(strings[ints[92]] + Scyther.downloadLink1);
                            sender.sendMessage(strings[ints[93]]);
                        }
                        else {
                            sender.sendMessage(strings[ints[94]]);
                            sender.sendMessage(strings[ints[95]] + main.version + strings[ints[96]]);
                            sender.sendMessage(strings[ints[97]]);
                        }
                        return ints[0] != 0;
                    }
                }
                // Shown when the single argument matched neither subcommand or its permission was
                // missing; the key is strings[97], since ints[98] is 97.
                for (String s : main.configFile.getStringList(strings[ints[98]])) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes((char) ints[19], s));
                }
            }
            else {
                // Argument counts from 2 to 5 end here with the strings[98] list.
                for (String s : main.configFile.getStringList(strings[ints[99]])) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes((char) ints[19], s));
                }
            }
        }
        return ints[0] != 0;
    }

    private static boolean isNotPositive(int int1) {
        return int1 <= 0;
    }


    /**
     * Fills 102 entries; ints[k] equals k for 0 to 18, k minus 1 for 20 to 24 and for 40 to 101,
     * and k minus 2 for 26 to 39, while ints[19] is 38 and ints[25] is -1. These values are
     * indices into strings or plain constants.
     */
    private static void initInts() {
        ints = new int[102];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 2;
        ints[3] = 3;
        // 0x74 ^ 0x70 evaluates to 4, so this entry follows the ints[k] = k pattern.
        ints[4] = 0x74 ^ 0x70;
        ints[5] = 5;
        ints[6] = 6;
        ints[7] = 7;
        ints[8] = 0xf8 ^ 0xf0;
        ints[9] = 9;
        ints[10] = 10;
        ints[11] = 11;
        ints[12] = 12;
        ints[13] = 13;
        ints[14] = 14;
        ints[15] = 15;
        ints[16] = 16;
        ints[17] = 17;
        ints[18] = 18;
        // 38 is used both as the color-code character cast at every translateAlternateColorCodes
        // call and as the strings index for slot 38.
        ints[19] = 38;
        // 0x1b ^ 8 evaluates to 19, the first entry offset by one from its own index.
        ints[20] = 0x1b ^ 8;
        ints[21] = 20;
        ints[22] = 21;
        ints[23] = 22;
        ints[24] = 23;
        // The only negative entry; it is assigned as the lore value, never used as an array index.
        ints[25] = -1;
        ints[26] = 24;
        ints[27] = 25;
        ints[28] = 26;
        ints[29] = 27;
        ints[30] = 28;
        ints[31] = 29;
        ints[32] = 30;
        ints[33] = 31;
        ints[34] = 32;
        ints[35] = 33;
        ints[36] = 34;
        ints[37] = 35;
        ints[38] = 36;
        ints[39] = 37;
        ints[40] = 39;
        ints[41] = 40;
        ints[42] = 41;
        ints[43] = 42;
        ints[44] = 43;
        ints[45] = 44;
        ints[46] = 45;
        ints[47] = 46;
        ints[48] = 47;
        ints[49] = 48;
        ints[50] = 49;
        ints[51] = 50;
        ints[52] = 51;
        ints[53] = 52;
        ints[54] = 53;
        ints[55] = 54;
        ints[56] = 55;
        ints[57] = 56;
        ints[58] = 57;
        ints[59] = 58;
        ints[60] = 59;
        ints[61] = 60;
        ints[62] = 61;
        ints[63] = 62;
        ints[64] = 63;
        ints[65] = 64;
        ints[66] = 65;
        ints[67] = 66;
        ints[68] = 67;
        ints[69] = 68;
        ints[70] = 69;
        ints[71] = 70;
        ints[72] = 71;
        ints[73] = 72;
        ints[74] = 73;
        ints[75] = 74;
        ints[76] = 75;
        ints[77] = 76;
        ints[78] = 77;
        ints[79] = 78;
        ints[80] = 79;
        ints[81] = 80;
        ints[82] = 81;
        ints[83] = 82;
        ints[84] = 83;
        ints[85] = 84;
        ints[86] = 85;
        ints[87] = 86;
        ints[88] = 87;
        ints[89] = 88;
        ints[90] = 89;
        ints[91] = 90;
        ints[92] = 91;
        ints[93] = 92;
        ints[94] = 93;
        ints[95] = 94;
        ints[96] = 95;
        ints[97] = 96;
        ints[98] = 97;
        ints[99] = 98;
        ints[100] = 99;
        ints[101] = 100;
    }
    private static boolean isZero(int int1) {
        return int1 == 0;
    }


    /**
     * Same steps as decryptDes, except that the full digest is used as the key without trimming;
     * failures are printed and yield null.
     */
    private static String decryptCipher(String strToDecrypt, String secret) {
        try {

            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(secret.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = digestOfPassword;
            SecretKeySpec key = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    /**
     * Used once, to require at least six arguments for the give path.
     */
    private static boolean isAtLeast(int int1, int int2) {
        return int1 >= int2;
    }


    static {initInts();
        // Placed after initInts in the same static block, because initStrings sizes and indexes
        // strings through ints.
        initStrings();}

    /**
     * Paired with isZero, it receives booleans converted to 1 or 0 by the ternaries in onCommand.
     */
    private static boolean isNonZero(int int1) {
        return int1 != 0;
    }


    /**
     * Base64-decodes str to UTF-8 text, then XORs each character with the key character at the
     * same position modulo the key length, so the key repeats: with a key of length 3, character 5
     * uses keys[2].
     */
    private static String xorDecode(String str, String key) {
        StringBuilder sb;
        str = new String(Base64.getDecoder().decode((str).getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        sb = new StringBuilder();
        char[] keys = key.toCharArray();
        // The counter starts at ints[0], which is 0, and advances once per decoded character.
        int i = ints[0];
        for (char c : str.toCharArray()) {
            sb.append((char) (c ^ keys[i % keys.length]));
            i++;
        }
        return String.valueOf(sb);
    }
}
