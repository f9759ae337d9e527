// Stand-in of the host: a text, translated through the loaded mods' English texts.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public final class Component {

	/** Filled by the game at start. */
	public static final Map<String, String> LANGUAGE = new HashMap<>();

	private final String key;

	private Component(String key) {
		this.key = key;
	}

	public static Component translatable(String key) {
		return new Component(key);
	}

	public String getString() {
		return LANGUAGE.getOrDefault(key, key);
	}
}
