// Stand-in for the Minecraft server (NMS).
package net.minecraft.server.v1_8_R3;

import java.util.*;

public class PlayerConnection {
	public final List<Object> packets = new ArrayList<>();

	public void sendPacket(Object packet) {
		packets.add(packet);
	}
}
