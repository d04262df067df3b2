package net.evririo.board.display;

import java.util.ArrayList;
import java.util.List;

import net.evririo.board.animation.AnimationProvider;
import net.evririo.board.adapter.ScoreboardAdapter;
import net.evririo.board.display.animation.Animation;
import net.evririo.board.display.animation.frame.CyclingAnimation;
import net.evririo.board.display.animation.frame.StaticAnimation;
import net.evririo.board.display.section.Section;
import net.evririo.board.display.section.SectionBoard;
import net.evririo.board.display.section.SectionLine;
import net.evririo.board.display.team.PrettyNumberLine;
import net.evririo.board.display.team.TeamLine;
import net.evririo.board.configuration.internal.GlobalConfiguration;
import net.evririo.board.group.Group;
import net.evririo.board.group.GroupType;
import net.evririo.board.group.animation.Frame;
import net.evririo.board.group.impl.ScoreboardGroup;
import net.evririo.board.group.impl.TablistGroup;
import net.evririo.board.placeholder.PlaceholderManager;
import net.evririo.board.user.KiteUser;

/**
 * Helper class for creating {@link Board} classes as per configuration.
 *
 */
public final class BoardFactory {

    private final ScoreboardAdapter adapter;
    private final AnimationProvider provider;
    private final PlaceholderManager placeholders;

    /**
     * Shared by every board this factory builds, so ids are unique only per factory; see nextId
     * for the wrap rule.
     */
    private int nextIdCounter = 0;

    public BoardFactory(ScoreboardAdapter adapter, AnimationProvider provider, PlaceholderManager placeholders) {
        this.adapter = adapter;
        this.provider = provider;
        this.placeholders = placeholders;
    }

    /**
     * Creates a {@link Board} for the given user as per the settings of the
     * provided group.
     *
     * @param user user to create board for
     * @param group group to source settings from
     * @return board instance for user with given settings (null if {@code
     * group} was null).
     */
    public Board createBoard(KiteUser user, Group group) {
        // A null group yields a null board, which callers must handle.
        if (group == null) return null;

        // Any type other than TABLIST is cast to ScoreboardGroup, so the group object must
        // actually be one.
        if (group.getType() == GroupType.TABLIST) {
            return createSectionBoard(user, (TablistGroup) group);
        } else {
            return createSidebarBoard(user, (ScoreboardGroup) group);
        }
    }

    /**
     * Creates a sidebar scoreboard animation board as per the settings of the
     * provided group.
     *
     * @param user user to create for
     * @param group scoreboard group to source settings from
     */
    private Board createSidebarBoard(KiteUser user, ScoreboardGroup group) {
        // Create (unique) id for this board
        String id = this.nextId();

        // The title animation goes first, and its TeamLine sends the objective named id before any
        // PrettyNumberLine sends scores against that id.
        List<Animation> animations = new ArrayList<>();

        // Create animations for the title
        animations.add(this.createAnimation(new TeamLine(user.getPlayer(), this.adapter, id), group.getTitle(), user));

        int index = 0;
        // Scores count down from the number of lines, so with 5 lines the first gets 5 and the
        // last gets 1, keeping the configured order from top to bottom.
        int score = group.getLines().getFrames().size();

        for (Frame frame : group.getLines().getFrames()) {
            //Apply pretty numbers if enabled.
            if (GlobalConfiguration.ENABLE_PRETTY_NUMBERS) {
                // When enabled, this overwrites the countdown on every pass, so every line gets
                // the same score.
                score = GlobalConfiguration.PRETTY_NUMBER;
            }

            // index picks both the team suffix and the color entry, so it must stay below 16, the
            // size of PrettyNumberLine's color list.
            animations.add(this.createAnimation(new PrettyNumberLine(user.getPlayer(), this.adapter, index, score, id), frame, user));

            index++;
            score--;
        }

        // Ensure that the user has the objective displaying
        this.adapter.sendDisplayObjective(user.getPlayer(), id);

        return new Board(user.getPlayer(), animations);
    }

    /**
     * Creates a tablist board for the given user.
     *
     * @param user user to create for
     * @param group tablist group to source settings from
     */
    private Board createSectionBoard(KiteUser user, TablistGroup group) {
        List<Animation> animations = new ArrayList<>();

        // Create animations for each header frame
        for (Frame frame : group.getHeader().getFrames())
            animations.add(this.createAnimation(new SectionLine(Section.HEADER), frame, user));

        // Create animations for each footer frame
        for (Frame frame : group.getFooter().getFrames())
            animations.add(this.createAnimation(new SectionLine(Section.FOOTER), frame, user));

        return new SectionBoard(user.getPlayer(), this.adapter, animations);
    }

    /**
     * Computes the next available Board Id.
     *
     * @return unique object name
     */
    private String nextId() {
        // Wrap before the post-increment could overflow, so the counter never goes negative. Ids
        // repeat after Integer.MAX_VALUE boards. For example, counter 255 gives "KB-ff".
        if (this.nextIdCounter == Integer.MAX_VALUE) this.nextIdCounter = 0;

        // Returns the next kite board id
        return "KB-" + Integer.toHexString(this.nextIdCounter++);
    }

    /**
     * Creates an animation for the given frame, on the given line.
     *
     * This method will be used to create all animations (static or dynamic).
     *
     * @param line line to place animation onto
     * @param frame frame to determine animation interval
     * @param user user to create animation for
     * @return animation instance
     */
    public Animation createAnimation(Line line, Frame frame, KiteUser user) {
        // If this frame only has one line that is neither a provided
        // animation nor contains a placeholder, its text never changes
        if (frame.getLines().size() == 1) {
            String text = frame.getLines().get(0);

            if (!this.provider.isProvided(text) && !this.placeholders.hasPlaceholder(text)) {
                // Only this single-line plain-text case skips cycling. A frame with two or more
                // lines is always cycled, even if its text never changes.
                return new StaticAnimation(line, frame);
            }
        }

        // If there any animations or placeholders we'll go the standard route
        return new CyclingAnimation(line, frame, user, this.provider, this.placeholders);
    }

}
