package com.teldevia;

import net.minecraft.resources.Identifier;

/** Shared identifiers and helpers. */
public final class TeldeVia {

	public static final String MOD_ID = "teldevia";

	private TeldeVia() {}

	public static Identifier id(String path) {
		// For example, id("shield_cooldown") becomes teldevia:shield_cooldown.
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
