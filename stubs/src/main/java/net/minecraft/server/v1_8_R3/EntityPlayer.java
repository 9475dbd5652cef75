// Stand-in for the Minecraft server (NMS).
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
	public final PlayerConnection playerConnection = new PlayerConnection();
}
