// Stand-in: Jobs Reborn API (ActionType), the kinds of job actions the plug-ins report.
package com.gamingmesh.jobs.container;

public enum ActionType {
    BREAK
}
