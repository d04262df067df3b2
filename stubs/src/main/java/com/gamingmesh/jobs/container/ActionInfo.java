// Stand-in: Jobs Reborn API (ActionInfo), an action a player did for his jobs.
package com.gamingmesh.jobs.container;

public interface ActionInfo {
    ActionType getType();
}
