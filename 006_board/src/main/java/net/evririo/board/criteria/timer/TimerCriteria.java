/*
 * Criterion of type "TIMER" whose check returns false for every user; its description reports
 * interval and sync as N/A.
 */
package net.evririo.board.criteria.timer;

import net.evririo.board.criteria.AbstractCriteria;
import net.evririo.board.user.KiteUser;

import org.bukkit.configuration.ConfigurationSection;

public class TimerCriteria extends AbstractCriteria {

    public TimerCriteria(ConfigurationSection config) {
        super("TIMER", config);
    }

    @Override
    public boolean isMet(KiteUser user) {
        return false;
    }

    @Override
    public String toString() {
        return "Timer (interval: N/A, sync: N/A)";
    }
}
