package com.teldevia;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Estimates the total length of the local player's own shield cooldown.
 *
 * <p>The item cooldown API only exposes the fraction remaining, not the total duration, so this
 * tracker counts the ticks elapsed since the cooldown started and derives the total from the
 * elapsed ticks and the fraction remaining.
 */
public final class OwnShieldTracker {

	/**
	 * Created on the first tick that has a player and reused after that; the cooldown lookup only
	 * needs its item.
	 */
	private static ItemStack shieldStack;
	private static boolean onCooldown;
	private static int elapsedTicks;
	/** Best estimate of the player's own shield cooldown in ticks; 60 until calibrated. */
	private static float totalTicks = 60.0F;

	private OwnShieldTracker() {}

	public static void register() {
		ClientTickEvents.END_CLIENT_TICK.register(OwnShieldTracker::tick);
	}

	private static void tick(Minecraft client) {
		LocalPlayer player = client.player;
		if (player == null) {
			// Leaving the world clears the edge state, so a cooldown seen after rejoining is
			// measured from a fresh start.
			onCooldown = false;
			return;
		}
		if (shieldStack == null) {
			shieldStack = new ItemStack(Items.SHIELD);
		}
		ItemCooldowns cooldowns = player.getCooldowns();
		boolean nowOnCooldown = cooldowns.isOnCooldown(shieldStack);
		if (nowOnCooldown && !onCooldown) {
			// On the rising edge, elapsed is reset so each cooldown is measured from its own first
			// tick.
			elapsedTicks = 0;
		}
		if (nowOnCooldown) {
			// The cooldowns tick before this end-of-tick callback, so this tick has already elapsed.
			elapsedTicks++;
			float percentLeft = cooldowns.getCooldownPercent(shieldStack, 0.0F);
			// percentLeft = 1 - e/T with e > 0 here, so a trusted sample needs percentLeft < 1
			// (some real progress) — otherwise the estimate would be Infinity.
			if (percentLeft < 0.999F) {
				// After 10 ticks with 0.8 left, 10 / 0.2 gives 50 ticks. The last estimate is kept
				// after the cooldown ends.
				totalTicks = elapsedTicks / (1.0F - percentLeft);
			}
		}
		onCooldown = nowOnCooldown;
	}

	public static float getTotalSeconds() {
		// The uncalibrated 60 ticks reads as 3.0 s.
		return totalTicks / 20.0F;
	}
}
