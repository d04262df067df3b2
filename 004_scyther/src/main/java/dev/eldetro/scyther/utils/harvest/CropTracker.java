/*
 * Stores one running count per crop type plus a separate overall count, all held for code
 * elsewhere that reads and writes them through the getters and setters. Every counter starts at
 * zero and only changes when its setter stores a new value. The setters store values as given,
 * with no range check and no link between counters, so a caller that changes one crop count must
 * also update the overall count itself.
 */
package dev.eldetro.scyther.utils.harvest;

import dev.eldetro.scyther.Scyther;

public class CropTracker {

    /**
     * Plain int counters, so a negative value passed to a setter is kept as is, and a count pushed
     * past Integer.MAX_VALUE by a caller wraps to a negative number.
     */
    private int totalPotatoes, totalPumpkins, totalWheat, totalBeetroots;
    private int totalHoneycombs, totalMelons, totalBerries, totalBamboo;
    private int totalCanes, totalNetherwarts, totalCarrots, totalAll, totalCocoabeans;

    private Scyther main;

    public int getTotalBeetroots() {
        return this.totalBeetroots;
    }

    public int getTotalBerries() {
        return this.totalBerries;
    }

    public int getTotalPotatoes() {
        return this.totalPotatoes;
    }

    public int getTotalBamboo() {
        return this.totalBamboo;
    }

    public void setTotalPotatoes(int totalPotatoes) {
        this.totalPotatoes = totalPotatoes;
    }

    public void setTotalWheat(int totalWheat) {
        this.totalWheat = totalWheat;
    }

    /**
     * Returns the stored overall field, not a sum of the per-crop counters, so it only reflects
     * what was last passed to setTotalAll.
     */
    public int getTotalAll() {
        return this.totalAll;
    }

    public int getTotalCocoabeans() {
        return this.totalCocoabeans;
    }

    public void setTotalMelons(int totalMelons) {
        this.totalMelons = totalMelons;
    }

    public int getTotalCarrots() {
        return this.totalCarrots;
    }

    public int getTotalCanes() {
        return this.totalCanes;
    }

    public void setTotalCanes(int totalCanes) {
        this.totalCanes = totalCanes;
    }

    public void setTotalBeetroots(int totalBeetroots) {
        this.totalBeetroots = totalBeetroots;
    }

    public void setTotalHoneycombs(int totalHoneycombs) {
        this.totalHoneycombs = totalHoneycombs;
    }

    /**
     * Only keeps the plugin reference; no counter is set here, so all of them begin at Java's
     * default of zero.
     */
    public CropTracker(Scyther instance) {
        this.main = instance;
    }

    public void setTotalCocoabeans(int totalCoco) {
        this.totalCocoabeans = totalCoco;
    }

    public void setTotalBerries(int totalBerries) {
        this.totalBerries = totalBerries;
    }

    public void setTotalNetherwarts(int totalNetherWarts) {
        this.totalNetherwarts = totalNetherWarts;
    }

    public void setTotalPumpkins(int totalPumpkins) {
        this.totalPumpkins = totalPumpkins;
    }

    public int getTotalNetherwarts() {
        return this.totalNetherwarts;
    }

    public int getTotalPumpkins() {
        return this.totalPumpkins;
    }

    public void setTotalBamboo(int totalBamboo) {
        this.totalBamboo = totalBamboo;
    }

    public int getTotalHoneycombs() {
        return this.totalHoneycombs;
    }

    public int getTotalWheat() {
        return this.totalWheat;
    }

    public int getTotalMelons() {
        return this.totalMelons;
    }

    /**
     * Replaces the overall count outright; nothing here recomputes it from the per-crop fields or
     * checks that it matches them.
     */
    public void setTotalAll(int totalAll) {
        this.totalAll = totalAll;
    }

    public void setTotalCarrots(int totalCarrots) {
        this.totalCarrots = totalCarrots;
    }
}
