// Stand-in for the Minecraft server (NMS).
package net.minecraft.server.v1_8_R3;

import com.google.gson.*;

public class IChatBaseComponent {
	private final String text;

	IChatBaseComponent(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public static class ChatSerializer {
		public static IChatBaseComponent a(String json) {
			// Unlike the server's parser, only the top-level text is kept.
			return new IChatBaseComponent(new Gson().fromJson(json, JsonObject.class).get("text").getAsString());
		}
	}
}
