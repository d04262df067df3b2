/*
 * Holds one level's settings as a mutable bean whose values can be read and written both through
 * the public fields and through the matching getters and setters, so either path sees the same
 * state.
 */
package dev.eldetro.scyther.levels;

import java.util.List;

import org.bukkit.Material;

public class ScytherLevels {

    /**
     * The boxed fields (this list, glow, requiredXP and sellMultiplier) stay null until set, while
     * the int fields default to 0; unboxing a null getter result throws, so callers need these set
     * first.
     */
    public List<String> commands;
    public Boolean glow;
    public Double requiredXP;
    /**
     * An unset multiplier reads as 0, not 1.
     */
    public int dropMultiplier;
    public Material material;
    public int customModelData;
    public Double sellMultiplier;

    public void setCommands(List<String> commands) {
        this.commands = commands;
    }

    public Double getSellMultiplier() {
        return sellMultiplier;
    }

    public Double getRequiredXP() {
        return requiredXP;
    }

    public void setDropMultiplier(int dropMultiplier) {
        this.dropMultiplier = dropMultiplier;
    }

    public List<String> getCommands() {
        return commands;
    }

    public Material getMaterial() {
        return material;
    }

    public void setCustomModelData(int customModelData) {
        this.customModelData = customModelData;
    }

    public void setRequiredXP(Double requiredXP) {
        this.requiredXP = requiredXP;
    }

    public int getCustomModelData() {
        return customModelData;
    }

    public void setGlow(Boolean glow) {
        this.glow = glow;
    }

    public Boolean getGlow() {
        return glow;
    }

    public void setSellMultiplier(Double sellMultiplier) {
        this.sellMultiplier = sellMultiplier;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public int getDropMultiplier() {
        return dropMultiplier;
    }

}
