/*
 * Runs the plugin on a server started in a temporary folder from target/classes and drives it
 * through console commands. Entities are spawned or joined, killed, and the drop list in the kill
 * reply is compared with the expected one. Each test starts its own server, and stop shuts it down
 * after each test.
 */
package com.drasatra.drops;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CustomDropsTest {
  @TempDir Path dir;
  private CraftServer server;

  private String killed(String type) {
    String spawned = server.run("spawn " + type + " 0 64 0");
    // The spawn reply carries the entity id between the first '#' and " at ", and the kill command
    // takes that id.
    String id = spawned.substring(spawned.indexOf('#') + 1, spawned.indexOf(" at "));
    return server.run("kill " + id).trim();
  }

  @AfterEach void stop() {
    server.stop();
  }

  @Test void eachConfiguredMobDropsItsItemAndGolemsOnlyOneIngot() {
    server = CraftServer.start(dir.toFile(), new File("target/classes"));
    // The config only exists if the plugin's enable step ran saveDefaultConfig.
    assertEquals(true, new File(dir.toFile(), "plugins/CustomDrops/config.yml").exists());
    // The greedy ".*died; " removes everything up to the last "died; ", so only the "drops: [...]"
    // part is compared.
    assertEquals("drops: [IRON_INGOT x1, DIAMOND x1]", killed("ZOMBIE").replaceAll(".*died; ", ""));
    assertEquals("drops: [IRON_INGOT x1, GOLD_INGOT x1]", killed("SKELETON").replaceAll(".*died; ", ""));
    assertEquals("drops: [IRON_INGOT x1]", killed("IRON_GOLEM").replaceAll(".*died; ", ""));
    assertEquals("drops: [IRON_INGOT x1]", killed("COW").replaceAll(".*died; ", ""));
  }

  @Test void aDeadPlayerDropsTheInventory() {
    server = CraftServer.start(dir.toFile(), new File("target/classes"));
    server.run("join Steve");
    server.run("give Steve DIAMOND_SWORD");
    assertEquals("drops: [DIAMOND_SWORD x1]", server.run("kill Steve").trim().replaceAll(".*died; ", ""));
  }
}
