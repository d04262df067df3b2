package net.evririo.board.display.animation.frame;

import java.util.List;

import net.evririo.board.animation.AnimationProvider;
import net.evririo.board.animation.AnimationType;
import net.evririo.board.display.Line;
import net.evririo.board.display.animation.Animation;
import net.evririo.board.group.animation.Frame;
import net.evririo.board.placeholder.PlaceholderManager;
import net.evririo.board.user.KiteUser;

import org.bukkit.ChatColor;

/**
 * A line using multiple frames to create an animation
 *
 */
public class CyclingAnimation implements Animation {

    /** Provider for named animations and frames */
    private final AnimationProvider provider;

    /** Manager for placeholder values */
    private final PlaceholderManager placeholders;

    /** Configured frame backing this animation */
    private final Frame frameConfig;

    /** The line receiver for the animation */
    private final Line line;

    /** User this animation is for */
    private final KiteUser user;

    /**
     * Whether the provider represents this frame as Dynamic
     */
    private final boolean dynamic;

    /**
     * Whether or not this frame requires placeholder parsing
     */
    private final boolean parsePlaceholders;

    /**
     * Used frames
     */
    private List<String> frames;

    /**
     * Current index
     */
    private int index;

    public CyclingAnimation(Line line, Frame frameConfig, KiteUser user, AnimationProvider provider, PlaceholderManager placeholders) {
        this.provider = provider;
        this.placeholders = placeholders;

        this.user = user;
        this.line = line;
        this.frameConfig = frameConfig;
        // Type and placeholder presence are decided once from the configured lines; re-resolved
        // frames do not change them.
        this.dynamic = provider.getType(frameConfig.getLines()) == AnimationType.DYNAMIC;
        this.parsePlaceholders = placeholders.hasAnyPlaceholder(frameConfig.getLines());

        // Frames are resolved once here; a dynamic animation resolves them again each time its
        // cycle wraps.
        this.frames = provider.resolveFrames(frameConfig.getLines(), user);
    }

    @Override
    public boolean shouldUpdate(long tick) {
        // Update whenever the tick is a multiple of the frame interval
        if (tick % this.frameConfig.getInterval() == 0) {
            return true;
        }

        return false;
    }

    @Override
    public void advance() {
        // If we've reached the end of the animation, return to 0
        if (this.index == this.frames.size() - 1) {
            this.index = 0;

            // If we have reached the end of a dynamic animation, we need to
            // re-resolve the animation frame values, as this may have changed.
            if (this.dynamic) {
                this.frames = this.provider.resolveFrames(this.frameConfig.getLines(), this.user);
            }

        } else {
            this.index++;
        }

        // Set the line text to the current animation frame
        String text = this.frames.get(this.index);

        // Check if this frame should be parsed for placeholders
        if (this.parsePlaceholders) {
            // Placeholders are applied on every advance, so their values refresh even when the
            // frame index does not change.
            text = this.placeholders.applyPlaceholders(text, this.user);
        }

        // Translation runs after placeholders, so '&' codes inside placeholder values also become
        // colors.
        this.line.setText(ChatColor.translateAlternateColorCodes('&', text));
    }

    @Override
    public Line getLine() {
        return this.line;
    }

    /**
     * Gets the period (in ticks) of this animation frame.
     */
    public int getPeriod() {
        // Board uses this to compute its shared step.
        return this.frameConfig.getInterval();
    }

}
