// Stand-in: NMS v1_16_R3 (net.minecraft.server.v1_16_R3.EntityPlayer), the server side of a player: its connection.
package net.minecraft.server.v1_16_R3;

public class EntityPlayer {
  public PlayerConnection playerConnection = new PlayerConnection();
}
