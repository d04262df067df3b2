/*
 * Static helpers that turn stored text back into objects: a location written as world_x_y_z_yaw
 * with its dots stored as pipes, and a JSON string parsed into a JSONObject.
 */
package com.zenveza.minions.methods;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class ConversionMethods {
    public static Location getLocationFromString(String string) {
        // Pipes become dots first, so a stored "64|5" parses as 64.5; pitch is always set to 0.
        String edit = string.replace("|", ".");
        String world = edit.split("_")[0];
        double x = Double.valueOf(edit.split("_")[1]);
        double y = Double.valueOf(edit.split("_")[2]);
        double z = Double.valueOf(edit.split("_")[3]);
        double yaw = Double.valueOf(edit.split("_")[4]);
        return new Location(Bukkit.getWorld(world), x, y, z, (float)yaw, 0);
    }

    public static JSONObject parseString(String string) {
        try {
            return (JSONObject) new JSONParser().parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On malformed JSON the stack trace is printed and null comes back, so callers must check
        // for null.
        return null;
    }
}
