// Stand-in: NMS v1_15_R1 (net.minecraft.server.v1_15_R1.EntityPlayer), compile-only, the members Adapter_1_15_R1 names.
package net.minecraft.server.v1_15_R1;

public class EntityPlayer {
  public PlayerConnection playerConnection;
}
