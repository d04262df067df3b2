/*
 * Handles the plugin's command. With no arguments and a permission, it prints a fixed block of
 * lines plus the plugin version. With one argument, it either reruns file generation and caching
 * and reports the elapsed milliseconds, or prints update details kept as static fields on
 * DeluxeSellwands. With longer argument lists, it builds sellwand items through
 * DeluxeSellwandsAPI, using item settings read from main.configFile, and gives them to one player
 * or to all online players, dropping what does not fit. The command's texts, permission nodes and
 * config paths are read from the static strings table, indexed through the static inti table, and
 * both are filled once during class initialization.
 */
package dev.eldetro.dsw.commands;

import dev.eldetro.dsw.DeluxeSellwands;
import dev.eldetro.dsw.api.DeluxeSellwandsAPI;
import dev.eldetro.dsw.utils.NUtils;
import dev.eldetro.dsw.utils.SoundFeedback;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Every return in onCommand yields false, which Bukkit treats as an unsuccessful command, so the
 * server may also show the command's usage text from the plugin description after this handler's
 * own messages.
 */
@SuppressWarnings({"deprecation", "unused"})
public class DSWCommands implements CommandExecutor {

    // Plugin instance that supplies version, configFile, customModelDataAvailable, generateFiles
    // and cache to onCommand; it is set once by the constructor and never reassigned here.
    private DeluxeSellwands main;
    public DSWCommands(DeluxeSellwands main) {
        this.main = main;
    }

    // Lookup tables filled by the static initializer below
    private static int[] inti;
    // Sized from inti[109] in initStrings, so it can only be created after initNumbers has run.
    private static String[] strings;

    // Instance initializers run after class initialization, so the static block below has already
    // filled both tables when this lookup executes.
    String decimalPattern = strings[inti[0]];

    static {
        // The order matters: initStrings sizes its array with inti[109] and indexes every slot
        // through inti, and the decrypt helpers read inti[0], inti[2] and inti[8]. Calling it
        // first would hit a null inti array.
        initNumbers();
        initStrings();
    }

    // Fills 110 slots with constant integer expressions; onCommand and the helpers use these
    // entries as argument indexes, string-table indexes, comparison bounds and a colour-code
    // character instead of literals.
    private static void initNumbers() {
        inti = new int[110];
        inti[0] = (0xe6 ^ 0xb2) & ~(0x63 ^ 0x37);
        // These three entries come from string lengths, so inti[1] is 1, inti[2] is 2 and inti[3]
        // is 3. onCommand uses them as argument positions args[1] to args[3], and inti[2] is also
        // the mode passed to Cipher.init, where 2 equals Cipher.DECRYPT_MODE.
        inti[1] = " ".length();
        inti[2] = "  ".length();
        inti[3] = "   ".length();
        inti[4] = 0xc3 ^ 0xb9 ^ (0x35 ^ 0x4b);
        inti[5] = 0x98 ^ 0x9d;
        inti[6] = 0xa1 ^ 0x8a ^ (0xa4 ^ 0x89);
        inti[7] = 0x3b ^ 0x3c;
        inti[8] = 0xa1 ^ 0xa9;
        inti[9] = 0x6b ^ 0x62;
        inti[10] = 0x47 ^ 0x4d;
        inti[11] = 131 + 68 - 93 + 31 ^ 32 + 105 - 56 + 49;
        inti[12] = 0xdf ^ 0xb5 ^ (0x79 ^ 0x1f);
        inti[13] = 0x1b ^ 0x16;
        inti[14] = 0x72 ^ 0x7c;
        inti[15] = 0x76 ^ 0x79;
        inti[16] = 0x4e ^ 0x68;
        inti[17] = 0x9a ^ 0x8a;
        inti[18] = 0x37 ^ 0x1e ^ (0x39 ^ 1);
        inti[19] = 0x37 ^ 0x25;
        inti[20] = 0xa9 ^ 0xba;
        inti[21] = 0x71 ^ 0x6a ^ (6 ^ 9);
        inti[22] = 0xb3 ^ 0xa6;
        inti[23] = 0x3c ^ 0x2a;
        inti[24] = 0x43 ^ 0x54;
        inti[25] = 0x75 ^ 0x6d;
        inti[26] = 0xc ^ 0x2a ^ (0x49 ^ 0x76);
        inti[27] = 0xc9 ^ 0xb1 ^ (0x28 ^ 0x4a);
        inti[28] = 0x68 ^ 0x73;
        inti[29] = 0xa ^ 0x16;
        inti[30] = 0x5f ^ 0x1d ^ (0xfd ^ 0xa2);
        inti[31] = 136 + 27 - 41 + 58 ^ 29 + 23 - -46 + 72;
        inti[32] = 0x8c ^ 0x93;
        inti[33] = 7 ^ 0x27;
        inti[34] = 0x3d ^ 0x5a ^ (0x2f ^ 0x69);
        inti[35] = 0x3d ^ 0x7d ^ (0x43 ^ 0x21);
        inti[36] = 0x6e ^ 0x69 ^ (0x7f ^ 0x5b);
        inti[37] = 0x47 ^ 0x50 ^ (0xb5 ^ 0x86);
        inti[38] = 0x70 ^ 9 ^ (7 ^ 0x5b);
        inti[39] = 1 + 41 - -24 + 73 ^ 4 + 109 - -31 + 28;
        inti[40] = 0x16 ^ 0x3e;
        inti[41] = 0x21 ^ 0x33 ^ (0x5d ^ 0x66);
        inti[42] = 0x1a ^ 0x30;
        inti[43] = 0x7f ^ 0x54;
        inti[44] = 0x2e ^ 2;
        inti[45] = 53 + 31 - 25 + 96 ^ 97 + 118 - 183 + 150;
        inti[46] = 0x14 ^ 0x3a;
        // Negating the length of a one-space string gives -1. onCommand passes this value as
        // sellAmount when the amount argument matches the keyword in strings[inti[46]].
        inti[47] = -" ".length();
        inti[48] = 7 ^ 0x30 ^ (0x61 ^ 0x79);
        inti[49] = 0x87 ^ 0xb7;
        inti[50] = 0x8b ^ 0xba;
        inti[51] = 0xf ^ 0x3d;
        inti[52] = 9 ^ 0x50 ^ (0xaf ^ 0xc5);
        inti[53] = 0x9c ^ 0xa8;
        inti[54] = 173 + 43 - 159 + 120 ^ 19 + 5 - -75 + 33;
        inti[55] = 0xb ^ 0x4f ^ (0x2c ^ 0x5e);
        inti[56] = 0x98 ^ 0xaf;
        inti[57] = 0x6e ^ 0x56;
        inti[58] = 0xa7 ^ 0x9e;
        inti[59] = 0xa6 ^ 0xaa ^ (0xa1 ^ 0x97);
        inti[60] = 0x42 ^ 0x4c ^ (0x64 ^ 0x51);
        inti[61] = 0x5d ^ 0x3b ^ (0xd4 ^ 0x8e);
        inti[62] = 0x5f ^ 0x62;
        inti[63] = 0x83 ^ 0xbd;
        inti[64] = 0x35 ^ 1 ^ (0x98 ^ 0x93);
        inti[65] = 0x38 ^ 0x78;
        inti[66] = 0x39 ^ 0x78;
        inti[67] = 0x95 ^ 0xc5 ^ (0x28 ^ 0x3a);
        inti[68] = 0x3c ^ 0x7f;
        inti[69] = 0xa0 ^ 0x84 ^ (0xd1 ^ 0xb1);
        inti[70] = 0x54 ^ 0x5d ^ (0x89 ^ 0xc5);
        inti[71] = 0x43 ^ 5;
        inti[72] = 15 + 88 - 26 + 139 ^ 153 + 51 - 139 + 94;
        inti[73] = 0xd5 ^ 0xbf ^ (0x95 ^ 0xb7);
        inti[74] = 0x1e ^ 0x57;
        inti[75] = 0x5b ^ 0x76 ^ (0xe4 ^ 0x83);
        inti[76] = 0x2a ^ 0x61;
        inti[77] = 0x20 ^ 0x6c;
        inti[78] = 57 + 7 - 28 + 102 ^ 166 + 8 - 108 + 133;
        inti[79] = 0x13 ^ 0x5d;
        inti[80] = 0x46 ^ 0x4a ^ (0x3a ^ 0x79);
        inti[81] = 0xca ^ 0x9a;
        inti[82] = 41 + 41 - -53 + 76 ^ 7 + 115 - 101 + 109;
        inti[83] = 0x17 ^ 0x79 ^ (0x2b ^ 0x17);
        inti[84] = 0x7b ^ 0x28;
        inti[85] = 92 + 140 - 81 + 103 ^ 89 + 130 - 119 + 70;
        inti[86] = 26 + 80 - -88 + 41 ^ 129 + 166 - 151 + 46;
        inti[87] = 0x91 ^ 0xc7;
        inti[88] = 0xd ^ 0x6f ^ (0xb4 ^ 0x81);
        inti[89] = 0x66 ^ 0x7d ^ (0xd1 ^ 0x92);
        inti[90] = 0xea ^ 0xb3;
        inti[91] = 0x16 ^ 0x75 ^ (0x45 ^ 0x7c);
        inti[92] = 0x67 ^ 0x3c;
        inti[93] = 0x37 ^ 0x6b;
        inti[94] = 0x66 ^ 0x16 ^ (0x2f ^ 2);
        inti[95] = 0x71 ^ 0x2f;
        inti[96] = 0x20 ^ 0x7f;
        inti[97] = 113 + 82 - 96 + 128 ^ 88 + 99 - 175 + 119;
        inti[98] = 0x6b ^ 0xa;
        inti[99] = 51 + 87 - -73 + 22 ^ 54 + 23 - -24 + 38;
        inti[100] = 0x56 ^ 0xa ^ (0x98 ^ 0xa7);
        inti[101] = 0x33 ^ 0x57;
        inti[102] = 0xcc ^ 0xc5 ^ (0x68 ^ 4);
        inti[103] = 0x4b ^ 0x2d;
        inti[104] = 0xfd ^ 0x9a;
        inti[105] = 0x57 ^ 0x3f;
        inti[106] = 0x49 ^ 0x20;
        inti[107] = 9 ^ 0x69 ^ (0x40 ^ 0x4a);
        inti[108] = 0xfe ^ 0x95;
        inti[109] = 0xe7 ^ 0x8b;
    }

    // Each slot is filled by one of three helpers. decryptCipher and decryptDes catch every
    // exception and return null, so a failing slot holds null instead of stopping class loading.
    // decryptXor catches nothing, so an exception from it escapes the static block and the class
    // fails to initialize with ExceptionInInitializerError.
    private static void initStrings() {
        strings = new String[inti[109]];
        strings[inti[0]] = decryptCipher("", "");
        strings[inti[1]] = decryptCipher("", "");
        strings[inti[2]] = decryptCipher("", "");
        strings[inti[3]] = decryptCipher("", "");
        strings[inti[4]] = decryptDes("", "");
        strings[inti[5]] = decryptXor("", "");
        strings[inti[6]] = decryptXor("", "");
        strings[inti[7]] = decryptCipher("", "");
        strings[inti[8]] = decryptXor("", "");
        strings[inti[9]] = decryptCipher("", "");
        strings[inti[10]] = decryptCipher("", "");
        strings[inti[11]] = decryptCipher("", "");
        strings[inti[12]] = decryptDes("", "");
        strings[inti[13]] = decryptXor("", "");
        strings[inti[14]] = decryptXor("", "");
        strings[inti[15]] = decryptCipher("", "");
        strings[inti[17]] = decryptDes("", "");
        strings[inti[18]] = decryptDes("", "");
        strings[inti[19]] = decryptXor("", "");
        strings[inti[20]] = decryptCipher("", "");
        strings[inti[21]] = decryptXor("", "");
        strings[inti[22]] = decryptDes("", "");
        strings[inti[23]] = decryptXor("", "");
        strings[inti[24]] = decryptCipher("", "");
        strings[inti[25]] = decryptDes("", "");
        strings[inti[26]] = decryptDes("", "");
        strings[inti[27]] = decryptCipher("", "");
        strings[inti[28]] = decryptXor("", "");
        strings[inti[29]] = decryptCipher("", "");
        strings[inti[30]] = decryptXor("", "");
        strings[inti[31]] = decryptDes("", "");
        strings[inti[32]] = decryptDes("", "");
        strings[inti[33]] = decryptCipher("", "");
        strings[inti[34]] = decryptCipher("", "");
        strings[inti[35]] = decryptXor("", "");
        strings[inti[36]] = decryptCipher("", "");
        strings[inti[37]] = decryptCipher("", "");
        strings[inti[38]] = decryptCipher("", "");
        // Slot inti[16] is assigned here, out of sequence. Each assignment is independent, so the
        // position only matters in that it runs before onCommand reads this slot as a config path.
        strings[inti[16]] = decryptDes("", "");
        strings[inti[39]] = decryptCipher("", "");
        strings[inti[40]] = decryptCipher("", "");
        strings[inti[41]] = decryptXor("", "");
        strings[inti[42]] = decryptXor("", "");
        strings[inti[43]] = decryptXor("", "");
        strings[inti[44]] = decryptXor("", "");
        strings[inti[45]] = decryptDes("", "");
        strings[inti[46]] = decryptCipher("", "");
        strings[inti[48]] = decryptDes("", "");
        strings[inti[49]] = decryptCipher("", "");
        strings[inti[50]] = decryptCipher("", "");
        strings[inti[51]] = decryptXor("", "");
        strings[inti[52]] = decryptXor("", "");
        strings[inti[53]] = decryptXor("", "");
        strings[inti[54]] = decryptDes("", "");
        strings[inti[55]] = decryptDes("", "");
        strings[inti[56]] = decryptCipher("", "");
        strings[inti[57]] = decryptDes("", "");
        strings[inti[58]] = decryptXor("", "");
        strings[inti[59]] = decryptCipher("", "");
        strings[inti[60]] = decryptXor("", "");
        strings[inti[61]] = decryptDes("", "");
        strings[inti[62]] = decryptCipher("", "");
        strings[inti[63]] = decryptCipher("", "");
        strings[inti[64]] = decryptCipher("", "");
        strings[inti[65]] = decryptXor("", "");
        strings[inti[66]] = decryptXor("", "");
        strings[inti[67]] = decryptDes("", "");
        strings[inti[68]] = decryptXor("", "");
        strings[inti[69]] = decryptXor("", "");
        strings[inti[70]] = decryptXor("", "");
        strings[inti[71]] = decryptXor("", "");
        strings[inti[72]] = decryptCipher("", "");
        strings[inti[73]] = decryptDes("", "");
        strings[inti[74]] = decryptXor("", "");
        strings[inti[75]] = decryptDes("", "");
        strings[inti[76]] = decryptDes("", "");
        strings[inti[77]] = decryptCipher("", "");
        strings[inti[78]] = decryptDes("", "");
        strings[inti[79]] = decryptCipher("", "");
        strings[inti[80]] = decryptXor("", "");
        strings[inti[81]] = decryptCipher("", "");
        strings[inti[82]] = decryptCipher("", "");
        strings[inti[83]] = decryptDes("", "");
        strings[inti[84]] = decryptDes("", "");
        strings[inti[85]] = decryptXor("", "");
        strings[inti[86]] = decryptCipher("", "");
        strings[inti[87]] = decryptXor("", "");
        strings[inti[88]] = decryptXor("", "");
        strings[inti[89]] = decryptDes("", "");
        strings[inti[90]] = decryptDes("", "");
        strings[inti[91]] = decryptXor("", "");
        strings[inti[92]] = decryptCipher("", "");
        strings[inti[93]] = decryptCipher("", "");
        strings[inti[94]] = decryptDes("", "");
        strings[inti[95]] = decryptDes("", "");
        strings[inti[96]] = decryptCipher("", "");
        strings[inti[97]] = decryptDes("", "");
        strings[inti[98]] = decryptCipher("", "");
        strings[inti[99]] = decryptCipher("", "");
        strings[inti[100]] = decryptDes("", "");
        strings[inti[101]] = decryptDes("", "");
        strings[inti[102]] = decryptDes("", "");
        strings[inti[103]] = decryptXor("", "");
        strings[inti[104]] = decryptCipher("", "");
        strings[inti[105]] = decryptDes("", "");
        strings[inti[106]] = decryptXor("", "");
        strings[inti[107]] = decryptCipher("", "");
        strings[inti[108]] = decryptXor("", "");
    }

    // Only a command whose name equals strings[inti[1]], ignoring case, is handled; any other
    // command skips the whole block and reaches the final return.
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase(strings[inti[1]])) {
            // The argument-free info screen is gated by its own permission, strings[inti[2]]. It
            // prints slots inti[3] through inti[13] in order, with main.version appended to the
            // second line.
            if (args.length == inti[0] && sender.hasPermission(strings[inti[2]])) {
                sender.sendMessage(strings[inti[3]]);
                sender.sendMessage(strings[inti[4]] + main.version);
                sender.sendMessage(strings[inti[5]]);
                sender.sendMessage(strings[inti[6]]);
                sender.sendMessage(strings[inti[7]]);
                sender.sendMessage(strings[inti[8]]);
                sender.sendMessage(strings[inti[9]]);
                sender.sendMessage(strings[inti[10]]);
                sender.sendMessage(strings[inti[11]]);
                sender.sendMessage(strings[inti[12]]);
                sender.sendMessage(strings[inti[13]]);
                return false;

            } else if (!sender.hasPermission(strings[inti[14]])) {
                // Reached when the info screen did not apply and the sender lacks
                // strings[inti[14]]. Because this check comes before any argument count test, it
                // stops every other subcommand for such senders.
                for (String message : main.configFile.getStringList(strings[inti[15]])) {
                    // The colour-code marker given to translateAlternateColorCodes is the
                    // character with code inti[16]; every config message in this method is
                    // translated with that same marker.
                    sender.sendMessage(ChatColor.translateAlternateColorCodes((char) inti[16], message));
                }
                return false;
            } else if (args.length == inti[1]) {
                // With exactly one argument, args[0] selects between two subcommands by
                // case-insensitive match, and each has its own permission check.
                if (args[inti[0]].equalsIgnoreCase(strings[inti[17]])) {
                    if (!sender.hasPermission(strings[inti[18]])) {
                        for (String message : main.configFile.getStringList(strings[inti[21]])) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes((char) inti[16], message));
                        }
                        return false;
                    }
                    // cache runs after generateFiles, and both are timed together with nanoTime.
                    // toMillis truncates, so 12,345,678 ns is reported as 12 ms. The cast to int
                    // only loses data for durations beyond about 24 days.
                    long startTime = System.nanoTime();
                    main.generateFiles();
                    main.cache();
                    long endTime = System.nanoTime();
                    long totalTime = endTime - startTime;
                    int time = (int) TimeUnit.NANOSECONDS.toMillis(totalTime);
                    for (String message : main.configFile.getStringList(strings[inti[19]])) {
                        // Colour codes are translated before the placeholder strings[inti[20]] is
                        // replaced with the millisecond count, so the inserted digits are never
                        // read as colour codes.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes((char) inti[16], message).replace(strings[inti[20]],
                                Integer.toString(time)));
                    }
                } else if (args[inti[0]].equalsIgnoreCase(strings[inti[22]])) {
                    // A sender without strings[inti[23]] gets the config message list at
                    // strings[inti[36]] and nothing else.
                    if (!sender.hasPermission(strings[inti[23]])) {
                        for (String message : main.configFile.getStringList(strings[inti[36]])) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes((char) inti[16], message));
                        }
                        return false;
                    }
                    // DeluxeSellwands.update is a static flag set elsewhere. When it is true, the
                    // sender sees the running version, DeluxeSellwands.latestUpdate and both
                    // download links; otherwise only the running version is shown.
                    if (DeluxeSellwands.update) {
                        sender.sendMessage(strings[inti[24]]);
                        sender.sendMessage(strings[inti[25]]);
                        sender.sendMessage(strings[inti[26]] + main.version + strings[inti[27]] +
                                DeluxeSellwands.latestUpdate + strings[inti[28]]);
                        sender.sendMessage(strings[inti[29]] + DeluxeSellwands.downloadLink);
                        sender.sendMessage(strings[inti[30]] + DeluxeSellwands.downloadLink1);
                        sender.sendMessage(strings[inti[31]]);
                    } else {
                        // Shown when the static update flag is false; it reports main.version
                        // between two fixed slots.
                        sender.sendMessage(strings[inti[32]]);
                        sender.sendMessage(strings[inti[33]] + main.version + strings[inti[34]]);
                        sender.sendMessage(strings[inti[35]]);
                    }
                }
            }

            // Single-argument calls that do not return above also reach this test. Calls too short
            // for it, or senders without strings[inti[37]], go to the else branch at the end.
            // Inside, args[1] names the recipient, args[2] the stack count, args[3] the price and
            // args[inti[4]] the sell amount.
            if ((args.length >= inti[5]) && sender.hasPermission(strings[inti[37]])) {
                // If no online player matches args[1], a not-found message is sent unless args[1]
                // equals strings[inti[38]]. Processing continues with target still null only when
                // args[1] equals strings[inti[40]].
                Player target = Bukkit.getPlayer(args[inti[1]]);
                if (target == null) {
                    if (!args[inti[1]].equalsIgnoreCase(strings[inti[38]])) {
                        for (String message : main.configFile.getStringList(strings[inti[16]])) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes((char) inti[16], message).replace(strings[inti[39]],
                                    args[inti[1]]));
                        }
                    }
                    if (!args[inti[1]].equalsIgnoreCase(strings[inti[40]])) {
                        return false;
                    }
                }

                // args[2] is only checked here; it is parsed into amount later, inside the give
                // branch.
                if (!NUtils.isInt(args[inti[2]])) {
                    for (String message : main.configFile.getStringList(strings[inti[41]])) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes((char) inti[16], message));
                    }
                    return false;
                }
                // The price is validated with parseDouble but kept as typed, so placeholders show
                // exactly what the sender entered, for example "1.50", while the API receives the
                // parsed 1.5.
                String sellPrice = args[inti[3]];
                try {
                    Double.parseDouble(sellPrice);
                } catch (NumberFormatException exception) {
                    for (String message : main.configFile.getStringList(strings[inti[42]])) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes((char) inti[16], message));
                    }
                    return false;
                }
                int sellAmount = inti[0];
                String displayAmount = args[inti[4]];
                // Unless the amount argument equals strings[inti[43]], it must pass NUtils.isInt
                // and be greater than inti[0]; each failure sends its own config message list and
                // stops.
                if (!displayAmount.equalsIgnoreCase(strings[inti[43]])) {
                    if (!NUtils.isInt(displayAmount)) {
                        for (String message : main.configFile.getStringList(strings[inti[44]])) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes((char) inti[16], message));
                        }
                        return false;
                    }
                    if (Integer.parseInt(displayAmount) <= inti[0]) {
                        for (String message : main.configFile.getStringList(strings[inti[45]])) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes((char) inti[16], message));
                        }
                        return false;
                    }
                }

                // A keyword match sets sellAmount to -1 and takes the display text from the config
                // path strings[inti[48]]. Otherwise the parse and reformat normalise the text:
                // "007" parses to 7 and is shown as "7".
                if (displayAmount.equalsIgnoreCase(strings[inti[46]])) {
                    sellAmount = inti[47];
                    displayAmount = main.configFile.getString(strings[inti[48]]);
                } else {
                    sellAmount = Integer.parseInt(displayAmount);
                    displayAmount = Integer.toString(sellAmount);
                }

                // Items are created only when args[0] equals strings[inti[49]]. Any other first
                // argument passes all the checks above, gives nothing and falls through to return
                // false.
                if (args[inti[0]].equalsIgnoreCase(strings[inti[49]])) {
                    // Each loop iteration below creates and adds one wand, so amount is the number
                    // of wand stacks each recipient receives.
                    int amount = Integer.parseInt(args[inti[2]]);
                    if (args[inti[1]].equalsIgnoreCase(strings[inti[50]])) {
                        // The custom-model item is used only when the server reports custom model
                        // data support and the config integer at strings[inti[51]] differs from
                        // inti[0]; otherwise the plain createSellWand path runs.
                        if (main.customModelDataAvailable && main.configFile.getInt(strings[inti[51]]) != inti[0]) {
                            for (Player player : Bukkit.getOnlinePlayers()) {
                                for (int i = inti[0]; i < amount; i++) {
                                    // Bukkit's addItem returns the stacks that did not fit, keyed
                                    // by argument position. Dropping each one at the player's
                                    // location means a full inventory still receives every wand,
                                    // on the ground.
                                    Map<Integer, ItemStack> Rest = player.getInventory().addItem
                                            (DeluxeSellwandsAPI.createCustomModelSellWand(main,
                                                    Material.valueOf(main.configFile.getString(strings[inti[52]])),
                                                    main.configFile.getInt(strings[inti[53]]),
                                                    main.configFile.getInt(strings[inti[54]]),
                                                    Double.parseDouble(sellPrice), sellAmount,
                                                    main.configFile.getBoolean(strings[inti[55]])));
                                    for (Map.Entry<Integer, ItemStack> entry : Rest.entrySet()) {
                                        player.getWorld().dropItem(player.getLocation(), entry.getValue());
                                    }
                                }

                                // The sound plays once per player, after all of that player's
                                // wands, and before the quiet check, so silenced recipients still
                                // hear it.
                                SoundFeedback.playSound(main, player, strings[inti[56]]);
                                // When exactly inti[6] arguments are given and args[inti[5]]
                                // equals strings[inti[57]], the recipient's chat message is
                                // skipped and the loop moves to the next player.
                                if (args.length == inti[6] && args[inti[5]].equalsIgnoreCase(strings[inti[57]])) {
                                    continue;
                                }
                                // Placeholders are replaced in a fixed order: amount, player name,
                                // displayAmount, then the raw price text. A placeholder that
                                // appears inside an earlier replacement value would also be
                                // substituted.
                                for (String message : main.configFile.getStringList(strings[inti[58]])) {
                                    player.sendMessage(ChatColor.translateAlternateColorCodes((char) inti[16], message).replace(strings[inti[59]],
                                            Integer.toString(amount)).replace(strings[inti[60]], player.getName()).
                                            replace(strings[inti[61]], displayAmount).replace(strings[inti[62]], sellPrice));
                                }
                            }
                        } else {
                            // Same per-player flow as the custom-model branch, but createSellWand
                            // takes one config integer instead of two.
                            for (Player player : Bukkit.getOnlinePlayers()) {
                                for (int i = inti[0]; i < amount; i++) {
                                    Map<Integer, ItemStack> Rest = player.getInventory().addItem
                                            (DeluxeSellwandsAPI.createSellWand(main,
                                                    Material.valueOf(main.configFile.getString(strings[inti[63]])),
                                                    main.configFile.getInt(strings[inti[64]]),
                                                    Double.parseDouble(sellPrice), sellAmount,
                                                    main.configFile.getBoolean(strings[inti[65]])));
                                    for (Map.Entry<Integer, ItemStack> entry : Rest.entrySet()) {
                                        player.getWorld().dropItem(player.getLocation(), entry.getValue());
                                    }
                                }

                                SoundFeedback.playSound(main, player, strings[inti[66]]);
                                if (args.length == inti[6] && args[inti[5]].equalsIgnoreCase(strings[inti[67]])) {
                                    continue;
                                }
                                for (String message : main.configFile.getStringList(strings[inti[68]])) {
                                    player.sendMessage(ChatColor.translateAlternateColorCodes((char) inti[16], message).replace(strings[inti[69]],
                                            Integer.toString(amount)).replace(strings[inti[70]], player.getName()).
                                            replace(strings[inti[71]], displayAmount).replace(strings[inti[72]], sellPrice));
                                }
                            }
                        }
                        // The sender's summary depends on the same extra-argument test used to
                        // silence recipients, so a quiet give also picks a different sender
                        // message list.
                        if ((args.length == inti[6]) && args[inti[5]].equalsIgnoreCase(strings[inti[73]])) {
                            for (String message : main.configFile.getStringList(strings[inti[74]])) {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes((char) inti[16], message).
                                        replace(strings[inti[75]], Integer.toString(amount)).replace(strings[inti[76]],
                                        displayAmount).replace(strings[inti[77]], sellPrice));
                            }
                        } else {
                            for (String message : main.configFile.getStringList(strings[inti[78]])) {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes((char) inti[16], message).
                                        replace(strings[inti[79]], Integer.toString(amount)).replace(strings[inti[80]],
                                        displayAmount).replace(strings[inti[81]], sellPrice));
                            }
                        }
                    } else {
                        // Single-recipient give: target is the player resolved from args[1], and
                        // leftovers are dropped at that player's location the same way as in the
                        // all-players path.
                        if (main.customModelDataAvailable && main.configFile.getInt(strings[inti[82]]) != inti[0]) {
                            for (int i = inti[0]; i < amount; i++) {
                                Map<Integer, ItemStack> Rest = target.getInventory().addItem
                                        (DeluxeSellwandsAPI.createCustomModelSellWand(main,
                                                Material.valueOf(main.configFile.getString(strings[inti[83]])),
                                                main.configFile.getInt(strings[inti[84]]),
                                                main.configFile.getInt(strings[inti[85]]),
                                                Double.parseDouble(sellPrice), sellAmount,
                                                main.configFile.getBoolean(strings[inti[86]])));
                                for (Map.Entry<Integer, ItemStack> entry : Rest.entrySet()) {
                                    target.getWorld().dropItem(target.getLocation(), entry.getValue());
                                }
                            }
                        } else {
                            for (int i = inti[0]; i < amount; i++) {
                                Map<Integer, ItemStack> Rest = target.getInventory().addItem
                                        (DeluxeSellwandsAPI.createSellWand(main,
                                                Material.valueOf(main.configFile.getString(strings[inti[87]])),
                                                main.configFile.getInt(strings[inti[88]]), Double.parseDouble(sellPrice),
                                                sellAmount, main.configFile.getBoolean(strings[inti[89]])));
                                for (Map.Entry<Integer, ItemStack> entry : Rest.entrySet()) {
                                    target.getWorld().dropItem(target.getLocation(), entry.getValue());
                                }
                            }
                        }

                        // With the quiet argument, only the sender is told; the target gets
                        // neither a message nor a sound. This differs from the all-players path,
                        // where the sound still plays.
                        if (args.length == inti[6] && args[inti[5]].equalsIgnoreCase(strings[inti[90]])) {
                            for (String message : main.configFile.getStringList(strings[inti[91]])) {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes((char) inti[16], message).replace(strings[inti[92]],
                                        Integer.toString(amount)).replace(strings[inti[93]], target.getName()).
                                        replace(strings[inti[94]], displayAmount).replace(strings[inti[95]], sellPrice));
                            }
                        } else {
                            for (String message : main.configFile.getStringList(strings[inti[96]])) {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes((char) inti[16], message).
                                        replace(strings[inti[97]], Integer.toString(amount)).replace(strings[inti[98]],
                                        target.getName()).replace(strings[inti[99]], displayAmount).
                                        replace(strings[inti[100]], sellPrice));
                            }
                            // Without the quiet argument, the target gets its own message list
                            // after the sender's, followed by the sound.
                            for (String message : main.configFile.getStringList(strings[inti[101]])) {
                                target.sendMessage(ChatColor.translateAlternateColorCodes((char) inti[16], message).
                                        replace(strings[inti[102]], Integer.toString
                                                (amount)).replace(strings[inti[103]], target.getName()).
                                        replace(strings[inti[104]], displayAmount).replace(strings[inti[105]], sellPrice));
                            }
                            SoundFeedback.playSound(main, target, strings[inti[106]]);
                        }
                    }
                }
            } else {
                // Reached when the argument count is below inti[5] or the sender lacks
                // strings[inti[37]]. It only produces output if the sender also lacks
                // strings[inti[107]].
                if (!sender.hasPermission(strings[inti[107]])) {
                    for (String message : main.configFile.getStringList(strings[inti[108]])) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes((char) inti[16], message));
                    }
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isEqual(int num1, int num2) {
        return num1 == num2;
    }

    private static boolean isGreaterOrEqual(int num1, int num2) {
        return num1 >= num2;
    }

    private static boolean isLessThan(int num1, int num2) {
        return num1 < num2;
    }

    // The bound is inti[0], not a literal, so the result depends on initNumbers having already
    // run.
    private static boolean isNonPositive(int num) {
        return num <= inti[0];
    }

    // Compares with inti[0], so it too needs the number table to be filled first.
    private static boolean isNonZero(int num) {
        return !(num == inti[0]);
    }

    private static boolean isZero(int num) {
        return !(num != inti[0]);
    }

    // Decrypts a Base64 string with a cipher keyed by the full digest of the key text
    private static String decryptCipher(String str, String str2) {
        // The digest of the key text is used whole as the key bytes. The Base64 input is decoded
        // to bytes, decrypted by doFinal, and read back as UTF-8. Any failure in digest, key,
        // cipher setup or padding is printed and turned into null.
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(str2.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(digestOfPassword, "");
            Cipher cipher = Cipher.getInstance("");
            // inti[2] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set up to reverse
            // the encryption.
            cipher.init(inti[2], key);
            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts a Base64 string with DES keyed by the first 8 bytes of the key text's digest
    private static String decryptDes(String str, String str2) {
        // Same steps as decryptCipher, except Arrays.copyOf shortens the digest to its first
        // inti[8] bytes before building the DES key; DES key specs take 8 bytes.
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(str2.getBytes(StandardCharsets.UTF_8));
            digestOfPassword = Arrays.copyOf(digestOfPassword, inti[8]);
            SecretKeySpec secretKey = new SecretKeySpec(digestOfPassword, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(inti[2], secretKey);
            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached after a caught exception, so callers get null for any failure.
        return null;
    }

    // Decodes a Base64 string and XORs it with the repeating key text
    private static String decryptXor(String str, String myKey) {
        // The Base64 bytes are read as UTF-8 text before XOR. The key is applied to UTF-16 chars,
        // not raw bytes, so a multi-byte UTF-8 sequence is combined with a single key char.
        // Nothing is caught here.
        String decryptedString = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] key = myKey.toCharArray();
        int i = inti[0];
        char[] ch = decryptedString.toCharArray();
        // i and j advance together, so i always equals j, and i % key.length cycles the key. With
        // a two-char key, positions 0, 1, 2, 3 use key chars 0, 1, 0, 1.
        for (int j = inti[0], ch_length = ch.length; isLessThan(j, ch_length); j++, i++) {
            char decryptedChar = (char) (ch[j] ^ key[i % key.length]);
            sb.append(decryptedChar);
        }
        return String.valueOf(sb);
    }
}
