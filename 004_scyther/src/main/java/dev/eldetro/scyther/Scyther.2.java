package dev.eldetro.scyther;
import dev.eldetro.scyther.config.CommentedConfiguration;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Scyther extends JavaPlugin {

    private int hookCount = sharedConstants[0];
    private int a;
    private long nt;
    public CommentedConfiguration configFile;
    public static boolean hookMCMMO;
    public static boolean hookShopGUIPlus;
    public static boolean hookASkyBlock;
    public static boolean hookAureliumSkills;
    public static boolean hookHolographicDisplays;
    public static boolean hookSuperBoosters;
    public static boolean hookJobsReborn;
    public static boolean hookAdvancedTowny;
    public static boolean hookEliteMasks;
    public static boolean hookSuperiorSkyblock2;

    // Two seconds after scheduling, looks for each supported plugin and enables its hook.
    private void checkHooks() {
        Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
            private static int[] intConstants;

            private static boolean isLessThan(int n, int n2) {
                return n < n2;
            }

            private static boolean isNonZero(int n) {
                return n != 0;
            }

            private static void initIntConstants() {
                intConstants = new int[60];
                intConstants[0] = (0x47 ^ 0x5c ^ (0x8f ^ 0xb4)) & (0x5d ^ 0x62 ^ (0x1b ^ 4) ^ -" ".length());
                intConstants[1] = " ".length();
                intConstants[2] = "  ".length();
                intConstants[3] = "   ".length();
                intConstants[4] = 119 + 9 - 114 + 127 ^ 50 + 38 - 13 + 62;
                intConstants[5] = 0x7c ^ 0x79;
                intConstants[6] = 0xbf ^ 0xb9;
                intConstants[7] = 0xc7 ^ 0xc0;
                intConstants[8] = 0x15 ^ 0x42 ^ (0xf0 ^ 0xaf);
                intConstants[9] = 0x41 ^ 0x13 ^ (0x9e ^ 0xc5);
                intConstants[10] = 0x2d ^ 0x6e ^ (0x30 ^ 0x79);
                intConstants[11] = 0xb6 ^ 0xbd;
                intConstants[12] = 0x16 ^ 0x1a;
                intConstants[13] = 0x57 ^ 0x5a;
                intConstants[14] = 0xda ^ 0xac ^ (0x39 ^ 0x41);
                intConstants[15] = 173 + 43 - 109 + 98 ^ 125 + 25 - 127 + 171;
                intConstants[16] = 0xc7 ^ 0x8a ^ (0x4f ^ 0x12);
                intConstants[17] = 0x43 ^ 0x31 ^ (0xcd ^ 0xae);
                intConstants[18] = 0x61 ^ 0x73;
                intConstants[19] = 1 + 7 - -109 + 98 ^ 154 + 135 - 221 + 128;
                intConstants[20] = 74 + 78 - 98 + 114 ^ 34 + 59 - -79 + 16;
                intConstants[21] = 0xa1 ^ 0xb4;
                intConstants[22] = 57 + 128 - 160 + 130 ^ 17 + 132 - 63 + 55;
                intConstants[23] = 0x6e ^ 0x79;
                intConstants[24] = 0x23 ^ 0x3b;
                intConstants[25] = 0x94 ^ 0x8d;
                intConstants[26] = 0x7a ^ 0x2d ^ (0x8a ^ 0xc7);
                intConstants[27] = 19 + 84 - 15 + 45 ^ 77 + 36 - 103 + 148;
                intConstants[28] = 3 ^ 0x1f;
                intConstants[29] = 126 + 58 - 56 + 14 ^ 6 + 84 - 74 + 131;
                intConstants[30] = 0x9b ^ 0xa5 ^ (0x65 ^ 0x45);
                intConstants[31] = 0x94 ^ 0x8b;
                intConstants[32] = 0x43 ^ 0x1f ^ (0xe3 ^ 0x9f);
                intConstants[33] = 0xb2 ^ 0x93;
                intConstants[34] = 0x1d ^ 0x3f;
                intConstants[35] = 0xb7 ^ 0x94;
                intConstants[36] = 74 + 99 - 93 + 94 ^ 3 + 109 - 65 + 91;
                intConstants[37] = 0x20 ^ 0x35 ^ (0x7d ^ 0x4d);
                intConstants[38] = 0xdd ^ 0x91 ^ (0xc0 ^ 0xaa);
                intConstants[39] = 0x9a ^ 0xbd;
                intConstants[40] = 0xca ^ 0xc7 ^ (0xba ^ 0x9f);
                intConstants[41] = 0x3f ^ 0x2e ^ (0x74 ^ 0x4c);
                intConstants[42] = 0x7b ^ 0x51;
                intConstants[43] = 0x5d ^ 0x53 ^ (0x9c ^ 0xb9);
                intConstants[44] = 0xb3 ^ 0x9f;
                intConstants[45] = 115 + 85 - 20 + 1 ^ 82 + 72 - 108 + 106;
                intConstants[46] = 0x2c ^ 2;
                intConstants[47] = 0x58 ^ 0x77;
                intConstants[48] = 0xf2 ^ 0xc2;
                intConstants[49] = 0x4c ^ 0x7d;
                intConstants[50] = 0xbe ^ 0x8c;
                intConstants[51] = 0x1b ^ 0x28;
                intConstants[52] = 145 + 97 - 137 + 43 ^ 99 + 75 - 28 + 14;
                intConstants[53] = 5 ^ 0x30;
                intConstants[54] = 61 + 11 - 39 + 128 ^ 73 + 74 - 140 + 144;
                intConstants[55] = 0x89 ^ 0xbe;
                intConstants[56] = 0x85 ^ 0xbd;
                intConstants[57] = 0 ^ 0x19 ^ (0x16 ^ 0x36);
                intConstants[58] = 102 + 44 - 135 + 155 ^ 14 + 15 - -37 + 90;
                intConstants[59] = 0x1a ^ 0x21;
            }

            private static boolean isNotNull(Object object) {
                return object != null;
            }

            static {
                initIntConstants();
                initDecodedStrings();
            }

            private static void initDecodedStrings() {
                decodedStrings = new String[intConstants[59]];
                decodedStrings[intConstants[0]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[1]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[2]] = decodeXor("", "");
                decodedStrings[intConstants[3]] = decodeXor("", "");
                decodedStrings[intConstants[4]] = decodeXor("", "");
                decodedStrings[intConstants[5]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[6]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[7]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[8]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[9]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[10]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[11]] = decodeXor("", "");
                decodedStrings[intConstants[12]] = decodeXor("", "");
                decodedStrings[intConstants[13]] = decodeXor("", "");
                decodedStrings[intConstants[14]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[15]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[16]] = decodeXor("", "");
                decodedStrings[intConstants[17]] = decodeXor("", "");
                decodedStrings[intConstants[18]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[19]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[20]] = decodeXor("", "");
                decodedStrings[intConstants[21]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[22]] = decodeXor("", "");
                decodedStrings[intConstants[23]] = decodeXor("", "");
                decodedStrings[intConstants[24]] = decodeXor("", "");
                decodedStrings[intConstants[25]] = decodeXor("", "");
                decodedStrings[intConstants[26]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[27]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[28]] = decodeXor("", "");
                decodedStrings[intConstants[29]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[30]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[31]] = decodeXor("", "");
                decodedStrings[intConstants[32]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[33]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[34]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[35]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[36]] = decodeXor("", "");
                decodedStrings[intConstants[37]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[38]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[39]] = decodeXor("", "");
                decodedStrings[intConstants[40]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[41]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[42]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[43]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[44]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[45]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[46]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[47]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[48]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[49]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[50]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[51]] = decodeXor("", "");
                decodedStrings[intConstants[52]] = decodeXor("", "");
                decodedStrings[intConstants[53]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[54]] = decryptWithDigestKey("", "");
                decodedStrings[intConstants[55]] = decodeXor("", "");
                decodedStrings[intConstants[56]] = decodeXor("", "");
                decodedStrings[intConstants[57]] = decryptDesTruncatedKey("", "");
                decodedStrings[intConstants[58]] = decryptWithDigestKey("", "");
            }

            @Override
            public void run() {
                Bukkit.getConsoleSender()
                        .sendMessage(decodedStrings[intConstants[0]]);
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[1]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[2]]).isEnabled() ? 1 : 0)) {
                    Scyther.this.nt = System.nanoTime();
                    hookASkyBlock = (intConstants[1] != 0);
                    Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                    Scyther.this.a = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                    Bukkit.getConsoleSender()
                            .sendMessage(new StringBuilder(decodedStrings[intConstants[3]])
                            .append(Scyther.this.a)
                            .append(decodedStrings[intConstants[4]])
                            .toString());

                    int hookCount = Scyther.this.hookCount;
                    Scyther.this.hookCount = hookCount + intConstants[1];
                }
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[5]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[6]]).isEnabled() ? 1 : 0)) {
                    Scyther.this.nt = System.nanoTime();
                    hookAdvancedTowny = (intConstants[1] != 0);
                    Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                    Scyther.this.a = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                    Bukkit.getConsoleSender()
                            .sendMessage(new StringBuilder(decodedStrings[intConstants[7]])
                            .append(Scyther.this.a)
                            .append(decodedStrings[intConstants[8]])
                            .toString());

                    int hookCount2 = Scyther.this.hookCount;
                    Scyther.this.hookCount = hookCount2 + intConstants[1];
                }
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[9]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[10]]).isEnabled() ? 1 : 0)) {
                    Scyther.this.nt = System.nanoTime();
                    hookSuperiorSkyblock2 = (intConstants[1] != 0);
                    Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                    Scyther.this.a = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                    Bukkit.getConsoleSender()
                            .sendMessage(new StringBuilder(decodedStrings[intConstants[11]])
                            .append(Scyther.this.a)
                            .append(decodedStrings[intConstants[12]])
                            .toString());

                    int hookCount3 = Scyther.this.hookCount;
                    Scyther.this.hookCount = hookCount3 + intConstants[1];
                }
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[13]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[14]]).isEnabled() ? 1 : 0)) {
                    if (isNonZero(Scyther.this.configFile.getBoolean(decodedStrings[intConstants[15]]) ? 1 : 0)) {
                        Scyther.this.nt = System.nanoTime();
                        hookMCMMO = (intConstants[1] != 0);
                        Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                        Scyther.this.a = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                        Bukkit.getConsoleSender()
                                .sendMessage(new StringBuilder(decodedStrings[intConstants[16]])
                                .append(Scyther.this.a)
                                .append(decodedStrings[intConstants[17]])
                                .toString());

                        int hookCount4 = Scyther.this.hookCount;
                        Scyther.this.hookCount = hookCount4 + intConstants[1];
                        "".length();
                        if ("  ".length() > "  ".length()) {
                            return;
                        }
                    } else {
                        hookMCMMO = (intConstants[0] != 0);
                        Bukkit.getConsoleSender()
                                .sendMessage(decodedStrings[intConstants[18]]);
                    }
                }
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[19]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[20]]).isEnabled() ? 1 : 0)) {
                    if (isNonZero(Scyther.this.configFile.getBoolean(decodedStrings[intConstants[21]]) ? 1 : 0)) {
                        Scyther.this.nt = System.nanoTime();
                        hookShopGUIPlus = (intConstants[1] != 0);
                        Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                        Scyther.this.a = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                        Bukkit.getConsoleSender()
                                .sendMessage(new StringBuilder(decodedStrings[intConstants[22]])
                                .append(Scyther.this.a)
                                .append(decodedStrings[intConstants[23]])
                                .toString());

                        int hookCount5 = Scyther.this.hookCount;
                        Scyther.this.hookCount = hookCount5 + intConstants[1];
                        "".length();
                        if ((0x95 ^ 0x91) == 0) {
                            return;
                        }
                    } else {
                        hookShopGUIPlus = (intConstants[0] != 0);
                        Bukkit.getConsoleSender()
                                .sendMessage(decodedStrings[intConstants[24]]);
                    }
                }
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[25]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[26]]).isEnabled() ? 1 : 0)) {
                    if (isNonZero(Scyther.this.configFile.getBoolean(decodedStrings[intConstants[27]]) ? 1 : 0)) {
                        Scyther.this.nt = System.nanoTime();
                        hookHolographicDisplays = (intConstants[1] != 0);
                        Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                        Scyther.this.a = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                        Bukkit.getConsoleSender()
                                .sendMessage(new StringBuilder(decodedStrings[intConstants[28]])
                                .append(Scyther.this.a)
                                .append(decodedStrings[intConstants[29]])
                                .toString());

                        int hookCount6 = Scyther.this.hookCount;
                        Scyther.this.hookCount = hookCount6 + intConstants[1];
                        "".length();
                        if (null != null) {
                            return;
                        }
                    } else {
                        hookHolographicDisplays = (intConstants[0] != 0);
                        Bukkit.getConsoleSender()
                                .sendMessage(decodedStrings[intConstants[30]]);
                    }
                }
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[31]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[32]]).isEnabled() ? 1 : 0)) {
                    if (isNonZero(Scyther.this.configFile.getBoolean(decodedStrings[intConstants[33]]) ? 1 : 0)) {
                        Scyther.this.nt = System.nanoTime();
                        hookJobsReborn = (intConstants[1] != 0);
                        Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                        Scyther.this.a = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                        Bukkit.getConsoleSender()
                                .sendMessage(new StringBuilder(decodedStrings[intConstants[34]])
                                .append(Scyther.this.a)
                                .append(decodedStrings[intConstants[35]])
                                .toString());

                        int hookCount7 = Scyther.this.hookCount;
                        Scyther.this.hookCount = hookCount7 + intConstants[1];
                        "".length();
                        if (("  ".length() & ~"  ".length()) > " ".length()) {
                            return;
                        }
                    } else {
                        hookJobsReborn = (intConstants[0] != 0);
                        Bukkit.getConsoleSender()
                                .sendMessage(decodedStrings[intConstants[36]]);
                    }
                }
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[37]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[38]]).isEnabled() ? 1 : 0)) {
                    if (isNonZero(Scyther.this.configFile.getBoolean(decodedStrings[intConstants[39]]) ? 1 : 0)) {
                        Scyther.this.nt = System.nanoTime();
                        hookAureliumSkills = (intConstants[1] != 0);
                        Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                        Scyther.this.a = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                        Bukkit.getConsoleSender()
                                .sendMessage(new StringBuilder(decodedStrings[intConstants[40]])
                                .append(Scyther.this.a)
                                .append(decodedStrings[intConstants[41]])
                                .toString());

                        int hookCount8 = Scyther.this.hookCount;
                        Scyther.this.hookCount = hookCount8 + intConstants[1];
                        "".length();
                        if (null != null) {
                            return;
                        }
                    } else {
                        hookAureliumSkills = (intConstants[0] != 0);
                        Bukkit.getConsoleSender()
                                .sendMessage(decodedStrings[intConstants[42]]);
                    }
                }
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[43]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[44]]).isEnabled() ? 1 : 0)) {
                    if (isNonZero(Scyther.this.configFile.getBoolean(decodedStrings[intConstants[45]]) ? 1 : 0)) {
                        Scyther.this.nt = System.nanoTime();
                        hookSuperBoosters = (intConstants[1] != 0);
                        Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                        Scyther.this.a = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                        Bukkit.getConsoleSender()
                                .sendMessage(new StringBuilder(decodedStrings[intConstants[46]])
                                .append(Scyther.this.a)
                                .append(decodedStrings[intConstants[47]])
                                .toString());

                        int hookCount9 = Scyther.this.hookCount;
                        Scyther.this.hookCount = hookCount9 + intConstants[1];
                        "".length();
                        if (((0x47 ^ 0x40) & ~(0x93 ^ 0x94)) != 0) {
                            return;
                        }
                    } else {
                        hookSuperBoosters = (intConstants[0] != 0);
                        Bukkit.getConsoleSender()
                                .sendMessage(decodedStrings[intConstants[48]]);
                    }
                }
                if (isNotNull(
                        Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[49]])) &&
                        isNonZero(
                                Bukkit.getServer().getPluginManager().getPlugin(decodedStrings[intConstants[50]]).isEnabled() ? 1 : 0)) {
                    if (isNonZero(Scyther.this.configFile.getBoolean(decodedStrings[intConstants[51]]) ? 1 : 0)) {
                        Scyther.this.nt = System.nanoTime();
                        hookEliteMasks = (intConstants[1] != 0);
                        Scyther.this.nt = System.nanoTime() - Scyther.this.nt;
                        Scyther.this.a = (int)TimeUnit.NANOSECONDS.toMillis(Scyther.this.nt);
                        Bukkit.getConsoleSender()
                                .sendMessage(new StringBuilder(decodedStrings[intConstants[52]])
                                .append(Scyther.this.a)
                                .append(decodedStrings[intConstants[53]])
                                .toString());

                        int hookCount10 = Scyther.this.hookCount;
                        Scyther.this.hookCount = hookCount10 + intConstants[1];
                        "".length();
                        if (null != null) {
                            return;
                        }
                    } else {
                        hookEliteMasks = (intConstants[0] != 0);
                        Bukkit.getConsoleSender()
                                .sendMessage(decodedStrings[intConstants[54]]);
                    }
                }
                // Summary line: number of hooks found, or a notice that none were found
                if (isNonZero(Scyther.this.hookCount)) {
                    Bukkit.getConsoleSender()
                            .sendMessage(new StringBuilder(decodedStrings[intConstants[55]])
                            .append(Integer.toString(Scyther.this.hookCount))
                            .append(decodedStrings[intConstants[56]])
                            .append(Scyther.this.a)
                            .append(decodedStrings[intConstants[57]])
                            .toString());
                    "".length();
                    if ("   ".length() < 0) {
                        return;
                    }
                } else {
                    Bukkit.getConsoleSender()
                            .sendMessage(decodedStrings[intConstants[58]]);
                }
            }

            // Key is the digest of the second argument cut down to 8 bytes for DES
            private static String decryptDesTruncatedKey(String string, String string2) {
                try {
                    SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
                    Cipher instance = Cipher.getInstance("DES");
                    instance.init(intConstants[2], secretKeySpec);
                    return new String(instance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
            }

            // Key is the full digest of the second argument
            private static String decryptWithDigestKey(String string, String string2) {
                try {
                    SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
                    Cipher instance = Cipher.getInstance("");
                    instance.init(intConstants[2], secretKeySpec);
                    return new String(instance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
            }

            // Base64-decodes the first argument and XORs it with the repeated key
            private static String decodeXor(final String s, final String s2) {
                final String string = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                final StringBuilder sb = new StringBuilder();

                int length = intConstants[0];
                final char[] charArray = s2.toCharArray();
                final char[] charArray2 = string.toCharArray();
                int length2 = charArray2.length;
                int i = intConstants[0];
                while (isLessThan(i, length2)) {
                    final char c = charArray2[i];
                    sb.append((char)(c ^ charArray[length % charArray.length]));
                    "".length();
                    ++length;
                    ++i;
                    "".length();
                    if ("  ".length() <= ((0x12 ^ 0x53) & ~(0x5d ^ 0x1c))) {
                        return null;
                    }
                }
                return String.valueOf(sb);
            }

            private static String[] decodedStrings;
        }, 40L);
        "".length();
    }
}
