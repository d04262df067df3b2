package dev.eldetro.scyther.utils.harvest;

import dev.eldetro.scyther.Scyther;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class ScytherTaxes {

  static Boolean debug;
  public static int getTaxPercentage(Player player) {
    int percentage = 0;
    if (Scyther.taxDecider.equalsIgnoreCase(stringConstants[0])) {
      percentage = getPermissionMin(stringConstants[1], player);
    } else if (Scyther.taxDecider.equalsIgnoreCase(stringConstants[2])) {
      percentage = getPermissionMax(stringConstants[3], player);
    }
    return percentage;
  }

  public static Double moneyAfterTaxing(Double base, Player player) {

    if (Scyther.taxDecider.equalsIgnoreCase(stringConstants[4])) {

      if(debug) player.sendMessage(stringConstants[5]);

      int taxPercentage = getPermissionMin(stringConstants[6], player);

      if(debug) player.sendMessage(stringConstants[7] + taxPercentage);

      Double taxedMoney = (base * taxPercentage) / 100;

      if(debug) player.sendMessage(stringConstants[8] + taxedMoney);

      return base - taxedMoney;
    }
    else if (Scyther.taxDecider.equalsIgnoreCase(stringConstants[9])) {

      if(debug) player.sendMessage(stringConstants[10]);

      int taxPercentage = getPermissionMax(stringConstants[11], player);

      if(debug) player.sendMessage(stringConstants[12] + taxPercentage);

      Double taxedMoney = (base * taxPercentage) / 100;

      if(debug) player.sendMessage(stringConstants[13] + taxedMoney);

      return base - taxedMoney;

    } else {return base;}
  }

  // Lowest numeric suffix among the player's permissions that start with the prefix.
  private static int getPermissionMin(String prefix, Player player) {
    if(
            player.isOp()) {
      return 0;
    }

    // Starts above any parsed value so the first number found replaces it
    AtomicInteger minPermission = new AtomicInteger(Integer.MAX_VALUE);
    // Adds all the permissions to a list
    List<String> permissions = player.getEffectivePermissions().stream()
            // Leaves out permissions set to false
            .filter(PermissionAttachmentInfo::getValue)
            // Gets all the permission strings
            .map(PermissionAttachmentInfo::getPermission)
            // Makes it case-insensitive
            .map(String::toLowerCase)
            // Filters out any permissions that don't have the prefix
            .filter(perm -> perm.startsWith(prefix))
            // Removes the prefix from each permission
            .map(perm -> perm.replace(prefix, stringConstants[14]))
            .toList();
    // A marker permission pins the result to 999; a value of -1 or 999 stops further parsing
    for (String perm : permissions) {
      if(perm.equalsIgnoreCase(stringConstants[15])) {
        minPermission.set(999);
        break;
      }
      else if (minPermission.get() == -1 || minPermission.get() == 999) {
        continue;
      }
      try {
        int amount = Integer.parseInt(perm);
        if(amount < minPermission.get()) minPermission.set(amount);
      } catch (NumberFormatException ignored) {}
    }

    if(minPermission.get() == Integer.MAX_VALUE) {
      return 0;
    }
    return minPermission.get();
  }


  // Highest numeric suffix among the player's permissions that start with the prefix.
  private static int getPermissionMax(String prefix, Player player) {
    // Checks if the player is op
    if(
            player.isOp()) {
      return 0;
    }
    // Starts the maximum at zero
    AtomicInteger maxPermission = new AtomicInteger(0);
    // Adds all the permissions to a list
    List<String> permissions = player.getEffectivePermissions().stream()
            // Leaves out permissions set to false
            .filter(PermissionAttachmentInfo::getValue)
            // Gets all the permission strings
            .map(PermissionAttachmentInfo::getPermission)
            // Makes it case-insensitive
            .map(String::toLowerCase)
            // Filters out any permissions that don't have the prefix
            .filter(perm -> perm.startsWith(prefix))
            // Removes the prefix from each permission
            .map(perm -> perm.replace(prefix, stringConstants[16]))
            .toList();
    // A marker permission pins the result to 999; a value of -1 or 999 stops further parsing
    for (String perm : permissions) {
      if(perm.equalsIgnoreCase(stringConstants[17])) {
        maxPermission.set(999);
        break;
      } else if (maxPermission.get() == -1 || maxPermission.get() == 999) {
        continue;
      }
      try {
        int amount = Integer.parseInt(perm);
        if(amount > maxPermission.get()) maxPermission.set(amount);
      } catch (NumberFormatException ignored) {}
    }
    return maxPermission.get();
  }


  private static String decryptDes(String data, String key) {
    try {
      MessageDigest sha = MessageDigest.getInstance("");
      byte[] keyBytes = Arrays.copyOf(sha.digest(key.getBytes(StandardCharsets.UTF_8)), 8);
      SecretKeySpec desKey = new SecretKeySpec(keyBytes, "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(Cipher.DECRYPT_MODE, desKey);
      byte[] decodedBytes = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
      byte[] decryptedBytes = cipher.doFinal(decodedBytes);
      return new String(decryptedBytes, StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  private static String xorDecode(String data, String key) {
    data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder result = new StringBuilder();
    char[] keyArray = key.toCharArray();
    for (int i = 0, j = 0; i < data.length(); i++, j++) {
      result.append((char) (data.toCharArray()[i] ^ keyArray[j % keyArray.length]));
    }
    return String.valueOf(result);
  }

  private static String decryptWithDigestKey(String data, String key) {
    try {
      MessageDigest digest = MessageDigest.getInstance("");
      byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
      SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
      Cipher cipher = Cipher.getInstance("");
      cipher.init(Cipher.DECRYPT_MODE, keySpec);
      byte[] decodedData = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
      byte[] decryptedData = cipher.doFinal(decodedData);
      return new String(decryptedData, StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  private static boolean isTrue(int value) {
    return value != 0;
  }

  private static boolean isEqual(int a, int b) {
    return a == b;
  }

  private static boolean isNotEqual(int a, int b) {
    return a != b;
  }

  private static boolean isLess(int a, int b) {
    return a < b;
  }

  private static boolean isGreater(int a, int b) {
    return a > b;
  }

  private static int[] intConstants;
  private static String[] stringConstants;

  static {
    initIntConstants();
    initStringConstants();
    debug = intConstants[0] != 0;
  }

  private static void initIntConstants() {
    intConstants = new int[22];
    intConstants[0] = 0;
    intConstants[1] = 1;
    intConstants[2] = 2 ;
    intConstants[3] = 3;
    intConstants[4] = 4 ;
    intConstants[5] = 5 ;
    intConstants[6] = 6;
    intConstants[7] = 7 ;
    intConstants[8] = 8;
    intConstants[9] = 9 ;
    intConstants[10] = 10 ;
    intConstants[11] = 11 ;
    intConstants[12] = 12 ;
    intConstants[13] = 13;
    intConstants[14] = 2147483647 ;
    intConstants[15] = 14 ;
    intConstants[16] = 15;
    intConstants[17] = 999 ;
    intConstants[18] = -1 ;
    intConstants[19] = 16;
    intConstants[20] = 17 ;
    intConstants[21] = 18 ;
  }

  private static void initStringConstants() {
    stringConstants = new String[18];
    stringConstants[0] = xorDecode("", "");
    stringConstants[1] = decryptWithDigestKey("", "");
    stringConstants[2] = xorDecode("", "");
    stringConstants[3] = decryptWithDigestKey("", "");
    stringConstants[4] = xorDecode("", "");
    stringConstants[5] = decryptWithDigestKey("", "");
    stringConstants[6] = decryptDes("", "");
    stringConstants[7] = xorDecode("", "");
    stringConstants[8] = decryptWithDigestKey("", "");
    stringConstants[9] = decryptDes("", "");
    stringConstants[10] = decryptWithDigestKey("", "");
    stringConstants[11] = xorDecode("", "");
    stringConstants[12] = decryptDes("", "");
    stringConstants[13] = decryptDes("", "");
    stringConstants[14] = xorDecode("", "");
    stringConstants[15] = decryptDes("", "");
    stringConstants[16] = decryptWithDigestKey("", "");
    stringConstants[17] = decryptWithDigestKey("", "");
  }
}
