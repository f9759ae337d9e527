package com.teldevia;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-side entrypoint: registers the shield cooldown HUD, the own/opponent shield trackers and
 * the keybinding that opens the HUD drag screen.
 */
public final class TeldeViaClient implements ClientModInitializer {

	private static final Logger LOGGER = LoggerFactory.getLogger(TeldeVia.MOD_ID);

	/**
	 * Keybinding that toggles the "move HUD" drag screen. {@linkplain InputConstants#UNKNOWN}
	 * (unbound) by default so it never collides with an existing key.
	 */
	private static KeyMapping moveHudKey;

	@Override
	public void onInitializeClient() {
		// Register the cooldown HUD and trackers first, then the keybinding — isolated so a
		// failure there can never take out the HUD.
		HudElementRegistry.addLast(TeldeVia.id("shield_cooldown"), new ShieldCooldownHud());
		OwnShieldTracker.register();
		OpponentShieldTracker.register();

		try {
			registerMoveHudKey();
		} catch (Throwable throwable) {
			LOGGER.warn(
					"Shield Return: could not register the move-HUD keybinding; the cooldown HUD itself is unaffected.",
					throwable);
		}
	}

	/** Registers the unbound-by-default key that opens the HUD drag screen. */
	private static void registerMoveHudKey() {
		KeyMapping.Category category =
				KeyMapping.Category.register(TeldeVia.id(TeldeVia.MOD_ID));
		moveHudKey = KeyMappingHelper.registerKeyMapping(
				new KeyMapping("key.teldevia.move_hud", InputConstants.UNKNOWN.getValue(), category));
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// The loop drains every press queued since the last tick. Each press toggles, so two
			// presses in one tick open and then close the screen.
			while (moveHudKey.consumeClick()) {
				toggleDragScreen(client);
			}
		});
	}

	private static void toggleDragScreen(Minecraft client) {
		// Any screen other than the drag screen, including none, is replaced by a new drag screen.
		if (client.gui.screen() instanceof ShieldHudDragScreen) {
			client.gui.screen().onClose();
		} else {
			client.gui.setScreen(new ShieldHudDragScreen());
		}
	}
}
