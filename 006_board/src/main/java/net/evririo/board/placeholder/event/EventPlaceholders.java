package net.evririo.board.placeholder.event;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.evririo.board.placeholder.PlaceholderHook;
import net.evririo.board.user.KiteUser;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * A core hook for using event reflection for any property in the event class of the
 * event that was triggered.
 */
public class EventPlaceholders implements PlaceholderHook {

    // Reg-ex pattern used for catching placeholders
    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("(?<=\\{event\\.)(.*?)(?=})");

    // Stored events in a thread safe map
    private static final Map<UUID, Event> events = new ConcurrentHashMap<>();
    /**
     * One reader per event class and path, shared by all players; unlike events this is a plain
     * HashMap.
     */
    private static final Map<String, EventPropertyReader> readers = new HashMap<>();

    /**
     * Replaces any earlier event for the player, so only the latest is kept.
     */
    public static void setEvent(Player player, Event event) {
        events.put(player.getUniqueId(), event);
    }

    public static void clearEvent(KiteUser user) {
        events.remove(user.getPlayer().getUniqueId());
    }

    @Override
    public String getName() {
        return "Event Placeholders (Internal)";
    }

    @Override
    public String applyPlaceholders(String string, KiteUser user) {
        Matcher matcher = PLACEHOLDER_PATTERN.matcher(string);
        Player player = user.getPlayer();

        while (matcher.find()) {
            // The prefix and braces sit in lookarounds, so group() is just the path, e.g.
            // "{event.getEventName}" gives "getEventName". The matcher keeps scanning the original
            // text, so reassigning string does not disturb it.
            string = string.replace("{event." + matcher.group() + "}", this.resolveEvent(matcher.group(), player));
        }

        return string;
    }

    private String resolveEvent(String path, Player player) {
        Event event = events.get(player.getUniqueId());
        // No stored event for this player makes every event placeholder empty.
        if (event == null) {
            return "";
        }

        // Lookup existing reader; its cached methods fit one event class only
        String key = event.getClass().getName() + ":" + path;
        EventPropertyReader propertyReader = readers.get(key);

        // If not setup, create a new one
        if (propertyReader == null) {
            propertyReader = new EventPropertyReader(path);
            readers.put(key, propertyReader);
        }

        try {
            // Invoke value
            return propertyReader.getValue(event);
        } catch (InvocationTargetException | IllegalAccessException | NoSuchMethodException ex) {
            // Failed lookups also render as empty text.
            ex.printStackTrace();
            return "";
        }
    }
}
