/*
 * Pays out earnings that build up over time. startPayoutTask schedules a sync task every 20 ticks
 * that counts runs in the static counter. When the count reaches Scyther.payoutInterval, the task
 * resets the count and walks scyther.periodicalPayouts. Each online player with a positive balance
 * has it deposited through Scyther.econ, is sent the configured messages with the formatted
 * amount, and has the balance set back to 0.0. Every task this method schedules shares the one
 * counter.
 */
package dev.eldetro.scyther.tasks;

import dev.eldetro.scyther.Scyther;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PeriodicalPayoutsTask {
    private static int counter;
    
    public static void startPayoutTask(Scyther scyther) {
        // The fraction-digit limit is applied to Scyther.nf once here, before scheduling, so the
        // amounts in the payout messages use it.
        Scyther.nf.setMaximumFractionDigits(Scyther.maximumFractionDigits);
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(scyther, new Runnable() {
            @Override
            public void run() {
                // The inner intConstants[0] is 1; e.g. with payoutInterval 60, the payout happens
                // on the 60th run, and the reset to 0 makes the next cycle count another 60 runs.
                counter += intConstants[0];
                if (isEqual(counter, Scyther.payoutInterval)) {
                    counter = intConstants[1];
                    for (Map.Entry<UUID, Double> payouts : scyther.periodicalPayouts.entrySet()) {
                        // compareDoubles returns -1, 0 or 1, so zero and negative balances are
                        // skipped and only values above 0.0 are paid.
                        if (isNotPositive(compareDoubles(payouts.getValue(), 0.0))) {
                            continue;
                        }
                        // Bukkit.getPlayer gives null for an offline player; that balance is
                        // neither paid nor reset, so it waits for a later cycle.
                        Player player = Bukkit.getPlayer(payouts.getKey());
                        if (isNotNull(player)) {
                            Scyther.econ.depositPlayer(player, payouts.getValue());
                            for (String message : scyther.configFile.getStringList(strings[intConstants[1]])) {
                                // intConstants[2] holds the '&' character, passed as the
                                // colour-code prefix for translation.
                                player.sendMessage(ChatColor.translateAlternateColorCodes((char) intConstants[2], message.replace(strings[intConstants[0]], Scyther.nf.format(payouts.getValue()))));
                            }
                            // The key already exists, so this replaces its value rather than
                            // adding an entry.
                            scyther.periodicalPayouts.put(payouts.getKey(), 0.0);
                        }
                    }
                }
            }

            private static boolean isNull(final Object val) {
                return val == null;
            }
            private static boolean isNotNull(final Object val) {
                return !isNull(val);
            }
            private static boolean isNotZero(final int val) {
                return val != 0;
            }
            private static boolean isZero(final int val) {
                return isNotZero(val) ^ true;
            }
            private static boolean isEqual(final int n, final int m) {
                // n ^ m is zero exactly when both ints have identical bits, so this is plain
                // equality.
                return isZero(n ^ m);
            }
            private static int compareDoubles(final double val1, final double val2) {
                return val1 < val2 ? -1 : (val1 == val2) ? 0 : 1;
            }
            private static boolean isPositive(final int val) {
                return val > 0;
            }
            private static boolean isNotPositive(final int val) {
                return isPositive(val) ^ true;
            }
            private static String[] strings;
            private static int[] intConstants;
            private static void initIntConstants() {
                intConstants = new int[5];
                // Evaluates as (1 >>> 1) ^ 1 = 1, because >>> binds tighter than ^.
                intConstants[0] = 1 >>> 0x1 ^ 0x1;
                intConstants[1] = 0;
                intConstants[2] = '&';
                intConstants[3] = 1 << 0x1;
                // 8 is the number of MD5 digest bytes kept as the DES key, and 2 (intConstants[3])
                // is both the cipher mode given to init and the length of strings.
                intConstants[4] = 1 << 0x3;
            }
            // Decodes an obfuscated DES-encrypted string literal
            private static String decrypt(String string, String secret){
                try {
                    SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(intConstants[3], key);
                    return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            static {
                // Integers first: initStrings and decrypt index intConstants, which would still be
                // null otherwise.
                initIntConstants();
                initStrings();
            }
            private static void initStrings() {
                strings = new String[intConstants[3]];
                strings[intConstants[1]] = decrypt("p7TCI2+3Z3BA18f6FoZNVEMITnGaKZoxnTG9vI0HSBs=", "HWsLt");
                strings[intConstants[0]] = decrypt("ZJshnE3baV0=", "akERC");
            }
        }, 20L, 20L);
    }
    
    private static int[] intConstants;
    
    private static void initConstants() {
        intConstants = new int[1];
        intConstants[0] = 0;
    }
    
    static {
        initConstants();
        // The outer table must be filled before this read; counter starts at its single entry, 0.
        counter = intConstants[0];
    }
}
