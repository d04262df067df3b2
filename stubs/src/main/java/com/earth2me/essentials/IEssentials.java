// Stand-in: EssentialsX API (IEssentials), the plug-in with its worth list.
package com.earth2me.essentials;

import org.bukkit.plugin.Plugin;

public interface IEssentials extends Plugin {

    Worth getWorth();
}
