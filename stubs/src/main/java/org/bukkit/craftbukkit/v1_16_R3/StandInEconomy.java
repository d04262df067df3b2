// Stand-in: the economy plug-in behind Vault: balances in memory, by player UUID.
package org.bukkit.craftbukkit.v1_16_R3;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class StandInEconomy implements Economy {
  private final Map<UUID, Double> balances = new ConcurrentHashMap<>();

  private static UUID id(String playerName) {
    return Bukkit.getOfflinePlayer(playerName).getUniqueId();
  }

  @Override public boolean isEnabled() {
    return true;
  }

  @Override public String getName() {
    return "StandInEconomy";
  }

  @Override public String format(double amount) {
    return String.format(Locale.ROOT, "$%,.2f", amount);
  }

  @Override public String currencyNamePlural() {
    return "dollars";
  }

  @Override public String currencyNameSingular() {
    return "dollar";
  }

  @Override public boolean hasAccount(OfflinePlayer player) {
    return true;
  }

  @Override public boolean hasAccount(String playerName) {
    return true;
  }

  @Override public double getBalance(OfflinePlayer player) {
    return balances.getOrDefault(player.getUniqueId(), 0.0);
  }

  @Override public double getBalance(String playerName) {
    return balances.getOrDefault(id(playerName), 0.0);
  }

  @Override public boolean has(OfflinePlayer player, double amount) {
    return getBalance(player) >= amount;
  }

  @Override public boolean has(String playerName, double amount) {
    return getBalance(playerName) >= amount;
  }

  @Override public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
    return change(player.getUniqueId(), amount, false);
  }

  @Override public EconomyResponse withdrawPlayer(String playerName, double amount) {
    return change(id(playerName), amount, false);
  }

  @Override public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
    return change(player.getUniqueId(), amount, true);
  }

  @Override public EconomyResponse depositPlayer(String playerName, double amount) {
    return change(id(playerName), amount, true);
  }

  @Override public boolean createPlayerAccount(OfflinePlayer player) {
    balances.putIfAbsent(player.getUniqueId(), 0.0);
    return true;
  }

  private synchronized EconomyResponse change(UUID id, double amount, boolean deposit) {
    double balance = balances.getOrDefault(id, 0.0);
    if (amount < 0 || Double.isNaN(amount)) {
      return new EconomyResponse(0, balance, ResponseType.FAILURE,
          deposit ? "Cannot deposit negative funds" : "Cannot withdraw negative funds");
    }
    if (!deposit && balance < amount) {
      return new EconomyResponse(0, balance, ResponseType.FAILURE, "Insufficient funds");
    }
    double after = deposit ? balance + amount : balance - amount;
    balances.put(id, after);
    return new EconomyResponse(amount, after, ResponseType.SUCCESS, null);
  }

  /** Sets a balance, for the console verb money. */
  public void setBalance(UUID id, double amount) {
    balances.put(id, amount);
  }
}
