// Stand-in for the Minecraft server (NMS).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerListHeaderFooter {
	private final IChatBaseComponent a;
	private IChatBaseComponent b;

	public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent header) {
		a = header;
	}

	/**
	 * These getters exist only in this stub, not on the server's packet.
	 */
	public IChatBaseComponent getHeader() {
		return a;
	}

	public IChatBaseComponent getFooter() {
		return b;
	}
}
