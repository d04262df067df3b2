/*
 * Sends tab-list header/footer, sidebar objective, score and team packets to a player by reaching
 * server internals through reflection, with class names built from the running server's package
 * version. The constructor resolves all classes, fields and methods into static fields in groups,
 * and records each group that resolved as a capability in supportedFeatures. Every public send
 * method checks its capability first, builds a packet with the no-arg constructor, fills private
 * fields, and hands it to sendPacket. Text becomes a chat component through createChatComponent,
 * which splits colour codes into styled siblings when hex support loaded. A reflective failure
 * while sending removes the matching capability.
 */
package net.evririo.board.adapter.impl;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import net.evririo.board.adapter.ScoreboardAdapter;
import net.evririo.board.adapter.AdapterCapability;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ReflectiveFallbackAdapter implements ScoreboardAdapter {

    /**
     * The fourth dot-separated segment of the server class's package, i.e. the part after
     * org.bukkit.craftbukkit; loadNmsClass and the CraftPlayer lookup splice it into every class
     * name.
     */
    private static final String serverVersion = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
    /**
     * Per instance and mutable: the constructor adds a capability once its group of lookups
     * succeeds, and the send methods remove it after a reflective failure, which turns later calls
     * for that feature into no-ops.
     */
    private final Set<AdapterCapability> supportedFeatures = EnumSet.noneOf(AdapterCapability.class);

    /**
     * All reflective handles are static, so they are shared by every instance, and each new
     * instance's constructor assigns them again.
     */
    private static Class<?> craftPlayerClass;
    private static Method getHandleMethod;
    private static Method sendPacketMethod;
    private static Field playerConnectionField;

    private static Class<?> tabListPacketClass;
    private static Field tabHeaderField;
    private static Field tabFooterField;

    private static Class<?> objectivePacketClass;
    private static Field objectiveNameField;
    private static Field objectiveModeField;
    private static Field objectiveDisplayNameField;
    private static Field objectiveRenderTypeField;

    /**
     * Set by the constructor's loop to the render-type enum constant whose a() returns "integer";
     * sendObjective writes it into modes 0 and 2.
     */
    private static Object integerRenderType;

    private static Class<?> displayObjectivePacketClass;
    private static Field displayObjectiveNameField;
    private static Field displaySlotField;

    private static Class<?> scorePacketClass;
    private static Field scoreHolderField;
    private static Field scoreObjectiveField;
    private static Field scoreActionField;
    private static Field scoreValueField;
    /**
     * Enum constants chosen by name, ignoring case, from the action enum; sendScore uses
     * changeAction for mode 0 and removeAction for every other mode.
     */
    private static Object changeAction;
    private static Object removeAction;

    private static Class<?> teamPacketClass;
    private static Field teamNameField;
    private static Field teamModeField;
    private static Field teamPrefixField;
    private static Field teamSuffixField;
    private static Field teamVisibilityField;
    private static Field teamPlayersField;
    private static Field teamColorField;
    private static Field teamCollisionRuleField;
    private static Field teamFlagsField;

    private static Constructor<?> chatComponentConstructor;

    private static Method addSiblingMethod;
    private static Method setChatModifierMethod;
    /**
     * Maps each formatting character to its enum constant; createColoredComponent looks up the
     * character after a '§', and a character missing from the map is dropped.
     */
    private static final Map<Character, Object> formatCodesByChar = new HashMap<>();
    private static Method isFormatMethod;

    /**
     * The base style every colour starts from, so a new colour code discards any bold or similar
     * flags added before it.
     */
    private static Object defaultModifier;
    private static Method setHexColorMethod;
    private static Method setColorMethod;
    private static Method setExtrasMethod;

    private static Method hexColorParseMethod;

    /**
     * The first two groups rethrow their exception, so without packet sending or text components
     * no instance is built; the later groups only log and leave their capability out.
     */
    public ReflectiveFallbackAdapter(Logger logger) throws ClassNotFoundException, NoSuchFieldException,
            NoSuchMethodException {
        // Load basic reflection classes and methods.
        try {
            Class<?> packet = loadNmsClass("Packet");
            Class<?> entityPlayer = loadNmsClass("EntityPlayer");
            Class<?> playerConnection = loadNmsClass("PlayerConnection");
            craftPlayerClass = Class.forName("org.bukkit.craftbukkit." + serverVersion + ".entity.CraftPlayer");
            getHandleMethod = craftPlayerClass.getMethod("getHandle");
            sendPacketMethod = playerConnection.getMethod("sendPacket", packet);
            playerConnectionField = findField(entityPlayer, "playerConnection");
        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException e) {
            logger.warning("Failed to load required classes and/or methods via reflection.");
            throw e;
        }

        // Load chat components.
        Class<?> chatComponent;
        try {
            chatComponent = loadNmsClass("ChatComponentText");
            chatComponentConstructor = chatComponent.getConstructor(String.class);
            // Reached once ChatComponentText(String) resolves, so any constructed instance reports
            // this capability.
            supportedFeatures.add(AdapterCapability.UNLIMITED_CHARACTERS);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            logger.warning("Failed to load required chat component classes via reflection.");
            throw e;
        }

        // Setup hexadecimal colour support.
        try {
            Class<?> enumChatFormat = loadNmsClass("EnumChatFormat");
            Class<?> chatBaseComponentClass = loadNmsClass("IChatBaseComponent");
            Field charField = findField(enumChatFormat, "character");

            // Map all chat formatting codes by their respective char.
            for (Object constant : enumChatFormat.getEnumConstants()) {
                // The enum's own character field is read from each constant, so the map keys match
                // what the server itself uses.
                char character = (char) charField.get(constant);
                formatCodesByChar.put(character, constant);
            }

            isFormatMethod = enumChatFormat.getMethod("isFormat");

            Class<?> chatHexColorClass = loadNmsClass("ChatHexColor");
            hexColorParseMethod = chatHexColorClass.getDeclaredMethod("a", String.class);

            Class<?> chatModifierClass = loadNmsClass("ChatModifier");
            addSiblingMethod = chatComponent.getMethod("addSibling", chatBaseComponentClass);
            setChatModifierMethod = chatComponent.getMethod("setChatModifier", chatModifierClass);
            setHexColorMethod = chatModifierClass.getMethod("setColor", chatHexColorClass);
            setColorMethod = chatModifierClass.getMethod("setColor", enumChatFormat);
            // A zero-length array is built only to obtain the array class of the enum, which
            // getMethod needs to find the method taking that array.
            Class<?> extrasClass = Array.newInstance(enumChatFormat, 0).getClass();
            setExtrasMethod = chatModifierClass.getMethod("a", extrasClass);
            // A static field is read with a null receiver.
            defaultModifier = chatModifierClass.getField("a").get(null);
            supportedFeatures.add(AdapterCapability.HEXADECIMAL_COLORS);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException | NoSuchMethodException e) {
            logger.warning("Failed to load necessary reflection components for advanced chat colour features.");
            logger.warning("Hexadecimal colours have been disabled.");
            // Construction continues; without HEXADECIMAL_COLORS, createChatComponent builds every
            // text as one plain component, colour codes left in the string.
            e.printStackTrace();
        }

        // Load tablist fields.
        try {
            tabListPacketClass = loadNmsClass("PacketPlayOutPlayerListHeaderFooter");
            tabHeaderField = findField(tabListPacketClass, "header");
            tabFooterField = findField(tabListPacketClass, "footer");
            supportedFeatures.add(AdapterCapability.PLAYER_LIST);
        } catch (ClassNotFoundException | NoSuchFieldException e) {
            logger.warning("Failed to load necessary reflection components for tablist.");
            e.printStackTrace();
        }

        // Load scoreboard packet classes and fields.
        try {
            objectivePacketClass = loadNmsClass("PacketPlayOutScoreboardObjective");
            objectiveNameField = findField(objectivePacketClass, "a");
            objectiveModeField = findField(objectivePacketClass, "d");
            objectiveDisplayNameField = findField(objectivePacketClass, "b");
            objectiveRenderTypeField = findField(objectivePacketClass, "c");

            @SuppressWarnings("rawtypes")
            Class<? extends Enum> enumScoreboardHealthDisplay = (Class<? extends Enum>) loadNmsClass("IScoreboardCriteria$EnumScoreboardHealthDisplay");
            Method names = enumScoreboardHealthDisplay.getMethod("a");

            // No break, so if several constants matched, the last one would be kept; if none
            // matches, integerRenderType stays null.
            for (Object obj : enumScoreboardHealthDisplay.getEnumConstants()) {
                if (names.invoke(obj).equals("integer")) {
                    integerRenderType = obj;
                }
            }

            displayObjectivePacketClass = loadNmsClass("PacketPlayOutScoreboardDisplayObjective");
            displayObjectiveNameField = findField(displayObjectivePacketClass, "b");
            displaySlotField = findField(displayObjectivePacketClass, "a");

            scorePacketClass = loadNmsClass("PacketPlayOutScoreboardScore");
            scoreHolderField = findField(scorePacketClass, "a");
            scoreObjectiveField = findField(scorePacketClass, "b");
            scoreActionField = findField(scorePacketClass, "d");
            scoreValueField = findField(scorePacketClass, "c");

            Class<?> scoreboardAction = loadNmsClass("ScoreboardServer$Action");

            // Only public enum constants are examined, compared case-insensitively against CHANGE
            // and REMOVE.
            for (Field field : scoreboardAction.getFields()) {
                if (field.isEnumConstant()) {
                    if (field.getName().equalsIgnoreCase("CHANGE")) {
                        changeAction = field.get(null);
                    } else if (field.getName().equalsIgnoreCase("REMOVE")) {
                        removeAction = field.get(null);
                    }
                }
            }

            teamPacketClass = loadNmsClass("PacketPlayOutScoreboardTeam");
            teamNameField = findField(teamPacketClass, "a");
            teamModeField = findField(teamPacketClass, "i");
            teamFlagsField = findField(teamPacketClass, "b");
            teamPrefixField = findField(teamPacketClass, "c");
            teamSuffixField = findField(teamPacketClass, "d");
            teamVisibilityField = findField(teamPacketClass, "e");
            teamColorField = findField(teamPacketClass, "g");
            teamCollisionRuleField = findField(teamPacketClass, "j");
            teamPlayersField = findField(teamPacketClass, "h");
            // Added only after every objective, display, score and team lookup above succeeded;
            // any one failure leaves all four scoreboard methods and sendTeam inert.
            supportedFeatures.add(AdapterCapability.SCOREBOARD);
        } catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException | NoSuchFieldException
                | ClassNotFoundException e) {
            // Unlike the other groups this failure is printed without a logger warning.
            e.printStackTrace();
        }
    }

    @Override
    public Set<AdapterCapability> getDescription() {
        // Returns the live set, so capabilities later removed by a failed send show up in what
        // callers already hold.
        return this.supportedFeatures;
    }

    @Override
    public void setHeaderFooter(Player player, String header, String footer) {
        if (!supports(AdapterCapability.PLAYER_LIST)) {
            return;
        }

        try {
            Object packet = tabListPacketClass.newInstance();
            tabHeaderField.set(packet, createChatComponent(header));
            tabFooterField.set(packet, createChatComponent(footer));
            sendPacket(player, packet);
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
            // One failed send disables the tab list for every later call on this instance, not
            // only for this player.
            supportedFeatures.remove(AdapterCapability.PLAYER_LIST);
            e.printStackTrace();
        }
    }

    @Override
    public void sendObjective(Player player, String internalName, byte mode, String displayName) {
        if (!supports(AdapterCapability.SCOREBOARD)) {
            return;
        }
        try {
            Object objective = objectivePacketClass.newInstance();
            objectiveNameField.set(objective, internalName);
            objectiveModeField.set(objective, mode);

            // Modes 0 and 2 carry a display name and render type; any other mode sends just the
            // name and mode.
            if (mode == 0 || mode == 2) {
                objectiveDisplayNameField.set(objective, createChatComponent(displayName));
                objectiveRenderTypeField.set(objective, integerRenderType);
            }

            sendPacket(player, objective);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
            supportedFeatures.remove(AdapterCapability.SCOREBOARD);
            e.printStackTrace();
        }
    }

    @Override
    public void sendDisplayObjective(Player player, String name) {
        if (!supports(AdapterCapability.SCOREBOARD)) {
            return;
        }
        try {
            Object packet = displayObjectivePacketClass.newInstance();
            displayObjectiveNameField.set(packet, name);
            // The display slot is always written as byte 1; no parameter selects another slot.
            displaySlotField.set(packet, (byte) 1);
            sendPacket(player, packet);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
            supportedFeatures.remove(AdapterCapability.SCOREBOARD);
            e.printStackTrace();
        }
    }

    @Override
    public void sendScore(Player player, String entryName, byte mode, String objectiveName, int value) {
        if (!supports(AdapterCapability.SCOREBOARD)) {
            return;
        }
        try {
            Object packet = scorePacketClass.newInstance();
            scoreHolderField.set(packet, entryName);
            scoreObjectiveField.set(packet, objectiveName);
            // Mode 0 sends the change action with the value; any other mode sends the remove
            // action and leaves the value field at the packet's default.
            scoreActionField.set(packet, mode == 0 ? changeAction : removeAction);

            if (mode == 0) {
                scoreValueField.set(packet, value);
            }
            sendPacket(player, packet);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
            supportedFeatures.remove(AdapterCapability.SCOREBOARD);
            e.printStackTrace();
        }
    }

    private void sendTeam(Player player, byte mode, String team, String prefix, String suffix, String entry) {
        if (!supports(AdapterCapability.SCOREBOARD)) {
            return;
        }
        try {
            Object teamPacket = teamPacketClass.newInstance();
            teamNameField.set(teamPacket, team);
            teamModeField.set(teamPacket, mode);
            // Modes 0 and 2 are what createTeam and updateTeam pass, so only those write prefix,
            // suffix and visibility; removeTeam's null prefix and suffix are never read.
            if (mode == 0 || mode == 2) {
                teamPrefixField.set(teamPacket, createChatComponent(prefix));
                teamSuffixField.set(teamPacket, createChatComponent(suffix));
                teamVisibilityField.set(teamPacket, "always");
            }
            // Mutates the collection the new packet already holds in that field. Modes 3 and 4 both
            // list the entry, which the client adds to or removes from the team; other modes leave it untouched.
            if (mode == 3 || mode == 4) {
                @SuppressWarnings("unchecked")
                Collection<String> players = (Collection<String>) teamPlayersField.get(teamPacket);

                players.add(entry);
            }
            sendPacket(player, teamPacket);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
            e.printStackTrace();
            supportedFeatures.remove(AdapterCapability.SCOREBOARD);
        }
    }

    @Override
    public void createTeam(Player player, String team, String prefix, String suffix) {
        sendTeam(player, (byte) 0, team, prefix, suffix, null);
    }

    @Override
    public void updateTeam(Player player, String team, String newPrefix, String newSuffix) {
        sendTeam(player, (byte) 2, team, newPrefix, newSuffix, null);
    }

    @Override
    public void removeTeam(Player player, String team) {
        sendTeam(player, (byte) 1, team, null, null, null);
    }

    @Override
    public void addTeamEntry(Player player, String team, byte mode, String entry) {
        // The caller's mode is passed straight through; only 3 or 4 put the entry into the
        // packet's player collection.
        sendTeam(player, mode, team, null, null, entry);
    }

    private void sendPacket(Player player, Object packet) throws IllegalAccessException, InvocationTargetException {
        // Player to CraftPlayer to its server-side handle to that handle's connection field, then
        // the connection's sendPacket; a Player that is not a CraftPlayer makes the cast throw
        // ClassCastException.
        Object handle = getHandleMethod.invoke(craftPlayerClass.cast(player));
        Object connection = playerConnectionField.get(handle);
        sendPacketMethod.invoke(connection, packet);
    }

    private static Class<?> loadNmsClass(String className) throws ClassNotFoundException {
        // Resolves a class under net.minecraft.server.<serverVersion>, so a changed package layout
        // surfaces here as ClassNotFoundException.
        return Class.forName("net.minecraft.server." + serverVersion + "." + className);
    }

    private static Field findField(Class<?> clazz, String field) throws NoSuchFieldException {
        // getDeclaredField sees only fields declared on that exact class, not inherited ones;
        // setAccessible lets the send methods write private packet fields.
        Field fieldReference = clazz.getDeclaredField(field);
        fieldReference.setAccessible(true);
        return fieldReference;
    }

    private Object createChatComponent(String text) throws IllegalAccessException, InstantiationException,
            InvocationTargetException {
        // Only text containing the hex marker is split into styled siblings; everything else,
        // including legacy colour codes, goes into one component.
        if (supports(AdapterCapability.HEXADECIMAL_COLORS) && text.contains("§x")) {
            return createColoredComponent(text);
        }
        return chatComponentConstructor.newInstance(text);
    }

    private Object createColoredComponent(String text) throws IllegalAccessException, InstantiationException,
            InvocationTargetException {
        /*
         * A '§' followed by 'x' starts a hexadecimal colour sequence. The next 12
         * characters alternate between a '§' symbol and a hex digit; the six digits
         * are read from every second position to form the colour.
         */
        Object parentComponent = chatComponentConstructor.newInstance("");
        // modifier is the style applied to the text gathered so far, and each flush attaches it to
        // the pending text before it changes.
        Object modifier = defaultModifier;
        StringBuilder textBuilder = new StringBuilder();

        for (int i = 0; i < text.length(); i++) {
            char character = text.charAt(i);
            // A '§' at the end of the text is kept as a literal character.
            if (character != '§' || text.length() <= i + 1) {
                textBuilder.append(character);
                continue;
            }

            character = text.charAt(++i);

            // Needs 12 more characters: for "§x§f§f§0§0§0§0Hi", i is 1 at the 'x', digits are read
            // at 3, 5, 7, 9, 11 and 13 giving "#ff0000", i becomes 13, and the loop resumes at
            // 'H'.
            if (character == 'x' && text.length() > i + 12) {
                flushBuilder(textBuilder, parentComponent, modifier);
                StringBuilder colorCode = new StringBuilder();

                for (int k = 2; k <= 12; k += 2) {
                    colorCode.append(text.charAt(i + k));
                }

                Object hexColor = parseHexColor("#" + colorCode.toString());
                // Built from defaultModifier, so earlier format flags do not carry over to the new
                // colour.
                modifier = setHexColorMethod.invoke(defaultModifier, hexColor);
                i += 12;
            } else {
                // A code with no map entry is skipped, so both the '§' and its character vanish
                // from the output.
                Object format = getFormatCode(character);

                if (format == null) {
                    continue;
                }

                boolean isFormat = (boolean) isFormatMethod.invoke(format);

                // Colour codes flush pending text and restart from the default style; format codes
                // stack onto the current modifier without flushing, so text gathered before them
                // takes the format too.
                if (!isFormat) {
                    flushBuilder(textBuilder, parentComponent, modifier);
                    modifier = setColorMethod.invoke(defaultModifier, format);
                } else {
                    Object extraContent = Array.newInstance(format.getClass(), 1);
                    Array.set(extraContent, 0, format);
                    modifier = setExtrasMethod.invoke(modifier, extraContent);
                }
            }
        }

        // Emits whatever text follows the last code; the parent itself holds only the empty string
        // and carries the pieces as siblings.
        flushBuilder(textBuilder, parentComponent, modifier);
        return parentComponent;
    }

    private Object getFormatCode(char original) {
        return formatCodesByChar.get(original);
    }

    private Object parseHexColor(String hexColor) {
        try {
            // Static method, hence the null receiver; a failure is printed and yields null, which
            // is then passed to setColor.
            return hexColorParseMethod.invoke(null, hexColor);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void flushBuilder(StringBuilder textBuilder, Object parent, Object modifier) throws IllegalAccessException,
            InstantiationException, InvocationTargetException {
        // Empty runs, such as two codes in a row, add no sibling.
        if (textBuilder.length() == 0) {
            return;
        }

        Object textComponent = chatComponentConstructor.newInstance(textBuilder.toString());
        setChatModifierMethod.invoke(textComponent, modifier);
        addSiblingMethod.invoke(parent, textComponent);
        // Clearing the builder lets the next run start empty while the same builder is reused.
        textBuilder.setLength(0);
    }
}
