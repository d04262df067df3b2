// Stand-in: Vault API (net.milkbowl.vault.economy.Economy), members the plug-ins call.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

/**
 * Only part of Vault's Economy; implementing just these won't satisfy Vault's interface.
 */
public interface Economy {
  boolean isEnabled();

  String getName();

  String format(double amount);

  String currencyNamePlural();

  String currencyNameSingular();

  boolean hasAccount(OfflinePlayer player);

  boolean hasAccount(String playerName);

  double getBalance(OfflinePlayer player);

  double getBalance(String playerName);

  boolean has(OfflinePlayer player, double amount);

  boolean has(String playerName, double amount);

  EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);

  EconomyResponse withdrawPlayer(String playerName, double amount);

  EconomyResponse depositPlayer(OfflinePlayer player, double amount);

  EconomyResponse depositPlayer(String playerName, double amount);

  boolean createPlayerAccount(OfflinePlayer player);
}
