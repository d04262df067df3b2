// Stand-in: NMS v1_7_R4 (net.minecraft.server.v1_7_R4.EntityPlayer), compile-only, the members the auction packets name.
package net.minecraft.server.v1_7_R4;

public class EntityPlayer {
  public PlayerConnection playerConnection;
}
