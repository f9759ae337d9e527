// Stand-in of the host: a key mapping; each press of its key queues one click.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class KeyMapping {

	/** The registered key mappings by name, as the controls screen lists them. */
	public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

	private final String name;
	private int key;
	private int clickCount;

	public KeyMapping(String name, int key, Category category) {
		this.name = name;
		this.key = key;
	}

	public String getName() {
		return name;
	}

	/** Binds the mapping to a key, as the user does in the controls screen. */
	public void setKey(int key) {
		this.key = key;
	}

	/** A press of a key. */
	public static void click(int key) {
		for (KeyMapping mapping : ALL.values()) {
			if (mapping.key == key) {
				mapping.clickCount++;
			}
		}
	}

	public boolean consumeClick() {
		if (clickCount == 0) {
			return false;
		}
		clickCount--;
		return true;
	}

	public record Category(Identifier id) {
		public static Category register(Identifier id) {
			return new Category(id);
		}
	}
}
