/*
 * Drives one player's animated lines as a repeating Bukkit task. The constructor advances every
 * animation once, and each run advances those whose shouldUpdate accepts the current tick, then
 * moves the tick forward. Cancelling also clears every line.
 */
package net.evririo.board.display;

import java.math.BigInteger;
import java.util.List;

import net.evririo.board.display.animation.Animation;
import net.evririo.board.display.animation.frame.CyclingAnimation;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Represents a single board of animations for a user, which is run
 * periodically to advance its animations.
 *
 */
public class Board extends BukkitRunnable {

    protected final Player player;

    private final List<Animation> animations;

    protected long tick;
    protected int period;

    public Board(Player player, List<Animation> animations) {
        this.animations = animations;

        this.player = player;

        // This first advance gives each line its text before any run happens.
        for (Animation anim : this.animations)
            anim.advance();

        // Determine the optimal period for this timer
        this.period = this.computePeriod();
    }

    @Override
    public void run() {
        // If the player is missing or has left, the task ends, and cancel clears the lines.
        if (this.player == null || !this.player.isOnline()) {
            this.cancel();
            return;
        }

        for (Animation anim : this.animations) {
            if (anim.shouldUpdate(tick)) {
                anim.advance();
            }
        }

        // The tick grows by the period rather than by one.
        this.tick += this.period;
    }

    @Override
    public void cancel() {
        super.cancel();

        for (Animation anim : this.animations) {
            anim.getLine().clear();
        }
    }

    protected List<Animation> getAnimations() {
        return this.animations;
    }

    protected Player getPlayer() {
        return this.player;
    }

    public int getPeriod() {
        return this.period;
    }

    /**
     * Takes the gcd of all cycling intervals, starting from 0 because gcd(x, 0) = x. For example,
     * intervals 4 and 6 give 2, so ticks 0, 2, 4, 6 reach every multiple of both. Static
     * animations are skipped.
     */
    private int computePeriod() {
        int result = 0;

        for (Animation anim : this.animations) {
            if (anim instanceof CyclingAnimation) {
                CyclingAnimation anim2 = (CyclingAnimation) anim;
                result = this.gcd(anim2.getPeriod(), result);
            }
        }

        return result;
    }

    protected int gcd(int a, int b) {
        return BigInteger.valueOf(a).gcd(BigInteger.valueOf(b)).intValue();
    }

}
