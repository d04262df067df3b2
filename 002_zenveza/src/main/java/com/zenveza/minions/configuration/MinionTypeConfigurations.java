/*
 * Holds a shared two-level registry: minion type name, then config type name, then its
 * YamlConfiguration. DisplayConfigurations fills it through updateConfig under "DISPLAY". getYaml
 * uppercases the type before lookup, while getConfigMap and isConfigInMap match the name exactly
 * as given.
 */
package com.zenveza.minions.configuration;

import com.zenveza.minions.Core;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

public class MinionTypeConfigurations {

    Core core = Core.getInstance();

    public static MinionTypeConfigurations instance;
    public static MinionTypeConfigurations getInstance(){
        if (instance == null) instance = new MinionTypeConfigurations();
        return instance;
    }

    /**
     * Outer keys are minion type names, stored uppercase by updateConfig; inner keys are config
     * names such as "item".
     */
    Map<String, Map<String, YamlConfiguration>> minionTypeConfigs = new HashMap<>();

    public void addConfigsToMinionType(String minionType, Map<String, YamlConfiguration> configs){
        minionTypeConfigs.put(minionType, configs);
    }

    public YamlConfiguration getYaml(String minionType, String configType){
        Map<String, YamlConfiguration> configs = getConfigMap(minionType.toUpperCase());
        if (configs != null && configs.containsKey(configType)){
            return configs.get(configType);
        }
        return null;
    }

    public Map<String, YamlConfiguration> getConfigMap(String minionType){
        if (minionTypeConfigs.containsKey(minionType)){
            return minionTypeConfigs.get(minionType);
        }
        return null;
    }

    /**
     * A null config is ignored. The lookup uses the name as given, but the store uses it
     * uppercased: updateConfig("display", ...) therefore misses an existing "DISPLAY" map and
     * replaces it with a new map holding only this config.
     */
    public void updateConfig(String minionType, String configType, YamlConfiguration config){
        if (config != null){
            Map<String, YamlConfiguration> configs = getConfigMap(minionType);
            if (configs != null){
                configs.put(configType, config);
                minionTypeConfigs.put(minionType.toUpperCase(), configs);
            } else {
                Map<String, YamlConfiguration> configTypes = new HashMap<>();
                configTypes.put(configType, config);
                minionTypeConfigs.put(minionType.toUpperCase(),configTypes);
            }
        }
    }

    /**
     * Both the minion type and the config type must match exactly; a type present with no map also
     * gives false.
     */
    public boolean isConfigInMap(String minionType, String configType){
        if (!minionTypeConfigs.containsKey(minionType))return false;
        Map<String, YamlConfiguration> configs = getConfigMap(minionType);
        if (configs != null){
            if (!configs.containsKey(configType))return false;
        }
        else return false;
        return true;
    }

    /**
     * The live map is returned, so changes made by the caller change the registry.
     */
    public Map<String, Map<String, YamlConfiguration>> getMinionTypeConfigs() {
        return this.minionTypeConfigs;
    }
}
