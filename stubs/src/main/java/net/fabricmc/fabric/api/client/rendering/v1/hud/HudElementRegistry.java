// Stand-in of the host: Fabric's HUD element registry, in drawing order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public final class HudElementRegistry {

	public static final List<HudElement> ELEMENTS = new ArrayList<>();

	private HudElementRegistry() {}

	public static void addLast(Identifier id, HudElement element) {
		ELEMENTS.add(element);
	}
}
