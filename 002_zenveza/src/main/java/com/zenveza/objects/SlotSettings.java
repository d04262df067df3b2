/*
 * Stores, per inventory click type, a list of action strings for one slot and runs them when that
 * click happens. runActions splits each string into a bracketed action name and its arguments.
 * Names listed in defaultActions are handled by performAction on the minion and player. Any other
 * name is passed out as a PerformItemActionsEvent so other listeners can handle it. The
 * setSlotKeys methods merge entries into the map, creating it first if it is null, and
 * removeSlotKey drops one click type.
 */
package com.zenveza.objects;

import com.zenveza.minions.events.PerformItemActionsEvent;
import com.zenveza.minions.maps.miniondata.TemporaryData;
import com.zenveza.minions.maps.miniondata.ThreadsHolder;
import com.zenveza.minions.messages.MessageSender;
import com.zenveza.minions.messages.Messages;
import com.zenveza.minions.methods.MinionEntityMethods;
import com.zenveza.minions.methods.NumberUtil;
import com.zenveza.minions.threads.MovementThread;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public class SlotSettings {

	/**
	 * Keyed by click type; each list runs in order, and a missing, null or empty list means the
	 * click does nothing.
	 */
	Map<ClickType, List<String>> actions;

	public SlotSettings(Map<ClickType, List<String>> actions) {
		this.actions = actions;
	}


	public Map<ClickType, List<String>> getActions() {
		return actions;
	}


	/**
	 * Adds or replaces the actions for one click type, keeping the entries for every other click
	 * type.
	 */
	public void setSlotKeys(ClickType key, List<String> value) {
		Map<ClickType, List<String>> keyValues = getActions();

		if (this.actions == null)
			keyValues = new HashMap<>();


		keyValues.put(key, value);

		this.actions = keyValues;
	}

	/**
	 * Copies every entry of the given map into the stored one, overwriting keys that already
	 * exist; the argument map itself is not kept.
	 */
	public void setSlotKeys(Map<ClickType, List<String>> actions) {
		Map<ClickType, List<String>> keyValues = getActions();

		if (this.actions == null)
			keyValues = new HashMap<>();

		for (Map.Entry<ClickType, List<String>> entry : actions.entrySet()) {
			ClickType key = entry.getKey();
			List<String> value = entry.getValue();

			keyValues.put(key, value);
		}

		this.actions = keyValues;
	}

	public void removeSlotKey(ClickType key){
		Map<ClickType, List<String>> keyValues = getActions();
		keyValues.remove(key);
		this.actions = keyValues;
	}

	public void runActions(ClickType click, Minion minion, Player player, Map<String, String> placeholders) {
		Map<ClickType, List<String>> actions = getActions();
		if (actions.containsKey(click) && (actions.get(click) != null && !actions.get(click).isEmpty())){
			for (String actionString : actions.get(click)) {
				// The first space-separated token, with its brackets stripped, names the action:
				// "[MESSAGE] &aHi" gives "MESSAGE".
				String action = actionString.split(" ")[0].replace("[", "").replace("]", "");
				// The arguments are what remains once that token and its following space are
				// removed, so "[MESSAGE] &aHi" gives "&aHi"; a string with no space keeps its
				// whole text as arguments.
				String actionArgs = actionString.replace(actionString.split(" ")[0]+" ", "");
				// contains is case-sensitive, so a lowercase name is not treated as built-in and
				// goes to the event even though performAction upper-cases its input.
				if (defaultActions.contains(action))
					performAction(minion, player, action, actionArgs, placeholders);
				else {
					PerformItemActionsEvent performItemActions = new PerformItemActionsEvent(player, minion, action, actionArgs,
						 	placeholders);
					Bukkit.getPluginManager().callEvent(performItemActions);
				}
			}
		}
	}

	/**
	 * Every name here must match a case in performAction, or it will do nothing.
	 */
	List<String> defaultActions = Arrays.asList(
		"MESSAGE",
		"CONSOLE_COMMAND",
		"SET_MOVEMENT_DELAY",
		"ADD_MOVEMENT_DELAY",
		"MINUS_MOVEMENT_DELAY",
		"SUBTRACT_MOVEMENT_DELAY",
		"NEXT_DIRECTION",
		"SET_DIRECTION",
		"TOGGLE_MINION",
		"LINK_CHEST",
		"LINK_FOOD_CHEST",
		"UNLINK_CHEST",
		"UNLINK_FOOD_CHEST"
	);

	/**
	 * Runs one built-in action, where action holds the argument text; actionType is upper-cased
	 * before matching, and an unmatched type falls through the switch with no effect.
	 */
	public void performAction(Minion minion, Player player, String actionType, String action, Map<String, String> placeholders){
		switch (actionType.toUpperCase()){
			case "MESSAGE":
				player.sendMessage(Messages.util().addColor(Messages.util().addPlaceHolders(action, placeholders)));
				break;
			case "CONSOLE_COMMAND":
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Messages.util().addPlaceHolders(action, placeholders));
				break;
			case "SET_MOVEMENT_DELAY":
				// A non-numeric argument leaves the delay unchanged.
				if (!NumberUtil.isNumber(action)) return;
				minion.setMovementDelay(NumberUtil.delayConverter(Integer.valueOf(action).intValue()));
				minion.setMovementDelayPlaceholder();
				break;
			case "ADD_MOVEMENT_DELAY":
				minion.setMovementDelay(minion.getMovementDelay()+NumberUtil.delayConverter(NumberUtil.toNumber(action)).intValue());
				minion.setMovementDelayPlaceholder();
				break;
			case "MINUS_MOVEMENT_DELAY":
			case "SUBTRACT_MOVEMENT_DELAY":
				// The delay never drops below 10: from a delay of 40, subtracting a converted 25
				// leaves 15, while subtracting a converted 35 would give 5, so 10 is set instead.
				if (minion.getMovementDelay()-NumberUtil.delayConverter(NumberUtil.toNumber(action)).intValue() > 10) {
					if (minion.getMovementDelay()-NumberUtil.delayConverter(NumberUtil.toNumber(action)).intValue() <= 1)
						minion.setMovementDelay(10);
					else minion.setMovementDelay(minion.getMovementDelay()-NumberUtil.delayConverter(NumberUtil.toNumber(action)).intValue());
				}else minion.setMovementDelay(10);
				// The placeholder is refreshed after both branches so the shown delay matches the
				// stored one.
				minion.setMovementDelayPlaceholder();
				break;
			case "NEXT_DIRECTION":
				MinionEntityMethods.setDirection(minion, null);
				break;
			case "SET_DIRECTION":
				MinionEntityMethods.setDirection(minion, action);
				break;
			case "TOGGLE_MINION":
				if (minion.isEnabled()){
					minion.setEnabled(false);
					minion.setPlaceHolder("%minion_enabled%", String.valueOf(false));
					// Disabling also removes the minion from the threads held by ThreadsHolder.
					ThreadsHolder.getInstance().removeMinionFromThreads(minion);
				}
				else {
					// A minion with both health and hunger at 0 cannot be re-enabled; the action
					// returns before any state changes.
					if (minion.getHealth() == 0 && minion.getHunger() == 0) return;
					minion.setEnabled(true);
					minion.setPlaceHolder("%minion_enabled%", String.valueOf(true));
					MovementThread mt = ThreadsHolder.getInstance().getMovementThread(minion);
					// The minion is added only when a movement thread exists and does not already
					// hold its delay, so it is never registered twice.
					if (mt != null && !mt.getMinionDelays().containsKey(minion))
						mt.addMinion(minion);

				}
				break;
			case "LINK_CHEST":
				TemporaryData.getInstance().startLinkingChest(player, "Link_Chest", minion, placeholders);
				break;
			case "LINK_FOOD_CHEST":
				TemporaryData.getInstance().startLinkingChest(player, "Link_Food_Chest", minion, placeholders);
				break;
			case "UNLINK_CHEST":
				// Nothing is sent or removed when no chest is linked; both unlink cases send the
				// same Unlink_Chest message.
				if (minion.getLinkedChest("Link_Chest") == null) return;
				MessageSender.sendMessageFromData(player, null, "Unlink_Chest", placeholders);
				minion.removeLinkedChest("Link_Chest");
				break;
			case "UNLINK_FOOD_CHEST":
				if (minion.getLinkedChest("Link_Food_Chest") == null) return;
				MessageSender.sendMessageFromData(player, null, "Unlink_Chest", placeholders);
				minion.removeLinkedChest("Link_Food_Chest");
				break;
		}
	}

}
