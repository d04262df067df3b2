package fr.galdedex.zauctionhouse.zcore.utils.builder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Named cooldowns per player, each kept as the time in milliseconds when it ends.
 */
public class CooldownBuilder {

	private static Map<String, Map<UUID, Long>> cooldowns = new HashMap<>();

	public static Map<UUID, Long> getCreatedCooldown(String name) {
		return cooldowns.computeIfAbsent(name, key -> new HashMap<>());
	}

	public static boolean isCooldown(String name, Player player) {
		Long end = getCreatedCooldown(name).get(player.getUniqueId());
		return end != null && end > System.currentTimeMillis();
	}

	/**
	 * Milliseconds left, 0 when there is no running cooldown.
	 */
	public static long getCooldownPlayerLong(String name, Player player) {
		Long end = getCreatedCooldown(name).get(player.getUniqueId());
		return end == null ? 0 : Math.max(0, end - System.currentTimeMillis());
	}

	public static void addCooldown(String name, Player player, int seconds) throws IOException {
		getCreatedCooldown(name).put(player.getUniqueId(), System.currentTimeMillis() + seconds * 1000L);
	}

}
