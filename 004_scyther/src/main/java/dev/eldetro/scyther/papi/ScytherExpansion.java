/*
 * Serves PlaceholderAPI placeholders that report a player's crop harvest totals and a crop
 * leaderboard. onPlaceholderRequest compares the requested identifier, ignoring case, with strings
 * built at call time by decrypt, decryptDes or xorDecode, and returns the matching total from
 * main.cropTrackerMap. Leaderboard placeholders first call updateLeaders, which orders
 * main.cropTrackerTop by descending count and copies that key order into indexes; ranks and names
 * are then read by position from indexes.
 */
package dev.eldetro.scyther.papi;

import dev.eldetro.scyther.Scyther;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

public class ScytherExpansion extends PlaceholderExpansion {
    private Scyther main;
    /**
     * Highest count first, built by sortByValue; null until updateLeaders first runs and stale
     * between calls.
     */
    Map<UUID, Integer> sortedByCount;
    /**
     * Same UUID order as sortedByCount, so index 0 is first place and a UUID's index plus one is
     * its rank.
     */
    List<UUID> indexes;

    public ScytherExpansion(Scyther main) {
        this.main = main;
    } //PlaceholderAPI: Requirement for an expansion

    /**
     * Called on every leaderboard request, so the ranking reflects the counts at that moment; both
     * fields are replaced with new collections rather than edited.
     */
    public void updateLeaders() {
        sortedByCount = sortByValue(main.cropTrackerTop);
        indexes = new ArrayList<>(sortedByCount.keySet());
    }

    @Override
    public boolean canRegister() {
        return true;
    } //PlaceholderAPI: Used for ensuring internal requirements are completed

    @Override
    public boolean persist() {
        // Returning true asks PlaceholderAPI to keep this expansion registered when PlaceholderAPI
        // itself reloads.
        return true;
    }

    @Override
    public String getAuthor() {
        return decrypt("", "");
    } //PlaceholderAPI: Returns the author's name

    @Override
    public String getIdentifier() {
        return decrypt("", "");
    } //PlaceholderAPI: Unique ID of the expansion

    @Override
    public String getVersion() {
        return main.version;
    } //PlaceholderAPI: Version of the expansion

    /**
     * The checks run in a fixed order and the first identifier that matches decides the result.
     */
    public String onPlaceholderRequest(Player player, String identifier) {

        //Check if the player is null (anything requiring player ID will be untrackable)
        if (player == null) {
            return decrypt("", "");
        }

        if (identifier.equalsIgnoreCase(decryptDes("", ""))) {
            return Integer.toString(main.cropTrackerMap.get(player.getUniqueId().toString()).getTotalCanes());
        }

        if (identifier.equalsIgnoreCase(decrypt("", ""))) {
            return Integer.toString(main.cropTrackerMap.get(player.getUniqueId().toString()).getTotalCarrots());
        }

        if (identifier.equalsIgnoreCase(decryptDes("", ""))) {
            return Integer.toString(main.cropTrackerMap.get(player.getUniqueId().toString()).getTotalPotatoes());
        }

        if (identifier.equalsIgnoreCase(decrypt("", ""))) {
            return Integer.toString(main.cropTrackerMap.get(player.getUniqueId().toString()).getTotalWheat());
        }

        if (identifier.equalsIgnoreCase(decryptDes("", ""))) {
            return Integer.toString(main.cropTrackerMap.get(player.getUniqueId().toString()).getTotalNetherwarts());
        }

        if (identifier.equalsIgnoreCase(decryptDes("", ""))) {
            return Integer.toString(main.cropTrackerMap.get(player.getUniqueId().toString()).getTotalCocoabeans());
        }

        if (identifier.equalsIgnoreCase(xorDecode("", ""))) {
            return Integer.toString(main.cropTrackerMap.get(player.getUniqueId().toString()).getTotalBeetroots());
        }

        if (identifier.equalsIgnoreCase(decryptDes("", ""))) {
            return Integer.toString(main.cropTrackerMap.get(player.getUniqueId().toString()).getTotalBerries());
        }

        if (identifier.equalsIgnoreCase(xorDecode("", ""))) {
            return Integer.toString(main.cropTrackerMap.get(player.getUniqueId().toString()).getTotalPumpkins());
        }

        if (identifier.equalsIgnoreCase(decrypt("", ""))) {
            return Integer.toString(main.cropTrackerMap.get(player.getUniqueId().toString()).getTotalMelons());
        }

        if (identifier.equalsIgnoreCase(decrypt("", ""))) {
            return Integer.toString(main.cropTrackerMap.get(player.getUniqueId().toString()).getTotalBamboo());
        }

        if (identifier.equalsIgnoreCase(xorDecode("", ""))) {
            return Integer.toString(main.cropTrackerMap.get(player.getUniqueId().toString()).getTotalHoneycombs());
        }

        if (identifier.equalsIgnoreCase(xorDecode("", ""))) {
            return Integer.toString(main.cropTrackerMap.get(player.getUniqueId().toString()).getTotalAll());
        }

        //Player's position in the leaderboard (1-based)
        if (identifier.equalsIgnoreCase(xorDecode("", ""))) {
            updateLeaders();
            // indexOf gives -1 for a UUID not in the leaderboard, so after the increment the
            // result is 0; the player at index 2 gets "3".
            int playerIndex = indexes.indexOf(player.getUniqueId());
            playerIndex++;
            return Integer.toString(playerIndex);
        }

        //Leaderboard entry: the place is taken from the identifier
        if (identifier.contains(xorDecode("", ""))) {
            updateLeaders();
            // The rank is the third piece of the split identifier; if that piece is not a number,
            // Integer.parseInt throws NumberFormatException.
            int place = Integer.parseInt(identifier.split(xorDecode("", ""))[2]);
            // A rank past the end of the list returns a decoded string instead of an entry lookup.
            if (place > indexes.size()) {
                return decrypt("", "");
            }

            if (identifier.endsWith(xorDecode("", ""))) {
                // Ranks are 1-based and list positions 0-based, so rank 1 reads indexes.get(0),
                // the top entry.
                place--;
                return main.uuidNames.get(indexes.get(place));
            }

            if (identifier.endsWith(decryptDes("", ""))) {
                place--;
                // The count is read from cropTrackerTop with the UUID at that position, not from
                // sortedByCount.
                return Integer.toString(main.cropTrackerTop.get(indexes.get(place)));
            }
        }

        // Reached when no check matches, or when a leaderboard identifier ends with neither
        // suffix.
        return null;
    }

    /**
     * Hashes the secret with MessageDigest to get the key bytes, Base64-decodes the input and
     * decrypts it with Cipher. Any failure prints the stack trace and returns null. Since
     * equalsIgnoreCase(null) is false, a null from here makes that check fail.
     */
    private static String decrypt(String strToDecrypt, String secret) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Base64-decodes the input to a UTF-8 string, then XORs each character with the secret,
     * cycling through it. With a 3-character secret, character 4 (i = 3) uses secretChars[0]
     * again. j always equals i.
     */
    private static String xorDecode(String strToDecrypt, String secret) {
        String encodedString = new String(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decryptedString = new StringBuilder();

        //Converts the given secret to a char array
        char[] secretChars = secret.toCharArray();

        //Iterate over each character of the string to decrypt
        for (int i = 0, j = 0; i < encodedString.toCharArray().length; i++, j++) {
            //Append the new character to the decrypted string
            decryptedString.append((char) (encodedString.toCharArray()[i] ^ secretChars[j % secretChars.length]));
        }
        return String.valueOf(decryptedString);
    }

    // Decrypts a DES encoded string
    private static String decryptDes(String strToDecrypt, String secret)
    {
        try
        {
            // Arrays.copyOf cuts the digest to its first 8 bytes because a DES key is 8 bytes
            // long.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sorts the entries by value, largest first. LinkedHashMap keeps that order, which
     * updateLeaders relies on. Because the source keys are already unique, the merge function that
     * keeps the first value never runs.
     */
    public static Map<UUID, Integer> sortByValue(Map<UUID, Integer> hm)
    {
        return hm.entrySet()
                .stream()
                .sorted(Map.Entry.<UUID, Integer>comparingByValue()
                        .reversed())
                .collect(Collectors.toMap(Map.Entry::getKey,
                        Map.Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new));
    }

}
