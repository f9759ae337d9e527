package com.teldevia;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;

/**
 * Detects when <em>another</em> player's shield gets disabled and counts down its regeneration.
 *
 * <p>When the local player attacks a living entity with a weapon that can disable blocking, the
 * target and that weapon's {@code getSecondsToDisableBlocking()} are remembered for a short window.
 * If a {@code SHIELD_BREAK} sound then plays close to the target's position within that window, a
 * client-side countdown of that many seconds is started.
 */
public final class OpponentShieldTracker {

	/** Window after a swing within which a {@code SHIELD_BREAK} sound is accepted as the result. */
	private static final int CONFIRM_WINDOW_TICKS = 40;
	/** Max squared distance between the swing target and the resulting {@code SHIELD_BREAK} sound. */
	private static final double CONFIRM_DISTANCE_SQ = 6.0 * 6.0;

	/**
	 * -1 means no swing is pending. The target's position is captured once, at swing time, and
	 * does not follow the target afterwards.
	 */
	private static int pendingEntityId = -1;
	private static float pendingDisableSeconds;
	private static int pendingTicksLeft;
	private static double pendingX;
	private static double pendingY;
	private static double pendingZ;

	/**
	 * -1 means no countdown is running. Only one opponent is tracked at a time, so a newly
	 * confirmed break replaces the current countdown.
	 */
	private static int activeEntityId = -1;
	private static float totalTicks;
	private static float ticksLeft;

	private OpponentShieldTracker() {}

	public static void register() {
		// Each qualifying swing overwrites the previous pending one, so only the most recent
		// target can be confirmed. PASS lets the attack and any other callbacks proceed unchanged.
		// A local world's server fires this too, for every player's attack, so only the client's counts.
		AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
			if (world.isClientSide() && entity instanceof LivingEntity target) {
				float disableSeconds = player.getSecondsToDisableBlocking();
				// A weapon that returns 0 leaves any earlier pending swing untouched.
				if (disableSeconds > 0) {
					pendingEntityId = target.getId();
					pendingDisableSeconds = disableSeconds;
					pendingTicksLeft = CONFIRM_WINDOW_TICKS;
					pendingX = target.getX();
					pendingY = target.getY();
					pendingZ = target.getZ();
				}
			}
			return InteractionResult.PASS;
		});

		ClientTickEvents.END_CLIENT_TICK.register(OpponentShieldTracker::tick);
	}

	/**
	 * Called whenever a sound plays in the world at a position. Only a shield-break sound that
	 * arrives while a swing is pending and close to the pending target starts a countdown; anything
	 * else is ignored.
	 */
	public static void onWorldSound(Holder<SoundEvent> sound, double x, double y, double z) {
		// The comparison is on the underlying SoundEvent, not on the holder instance.
		if (pendingEntityId == -1 || sound.value() != SoundEvents.SHIELD_BREAK.value()) {
			return;
		}
		double dx = x - pendingX;
		double dy = y - pendingY;
		double dz = z - pendingZ;
		// Squared distance avoids a square root. A sound 4 blocks across and 4 up gives 32, which
		// is within 36.
		if (dx * dx + dy * dy + dz * dz > CONFIRM_DISTANCE_SQ) {
			return;
		}
		activeEntityId = pendingEntityId;
		// Seconds are converted at 20 ticks each, so 5.0 s becomes 100 ticks. The one-tick floor
		// keeps getPercentLeft from dividing by zero.
		totalTicks = Math.max(pendingDisableSeconds * 20.0F, 1.0F);
		ticksLeft = totalTicks;
		// Clearing the pending swing stops a second break sound from restarting the same
		// countdown.
		pendingEntityId = -1;
	}

	private static void tick(Minecraft client) {
		if (pendingEntityId != -1) {
			ClientLevel level = client.level;
			// Staleness guard: drop the pending swing once the target is no longer a living entity
			// in the current level.
			boolean stillPresent =
					level != null && level.getEntity(pendingEntityId) instanceof LivingEntity;
			if (!stillPresent) {
				pendingEntityId = -1;
			} else if (--pendingTicksLeft <= 0) {
				pendingEntityId = -1;
			}
		}

		// The countdown runs on ticks alone and never checks whether the tracked entity still
		// exists.
		if (activeEntityId != -1 && ticksLeft > 0) {
			ticksLeft -= 1.0F;
			if (ticksLeft <= 0) {
				activeEntityId = -1;
			}
		}
	}

	public static boolean isActive() {
		return activeEntityId != -1;
	}

	public static float getSecondsLeft() {
		// 30 ticks left reads as 1.5 s.
		return ticksLeft / 20.0F;
	}

	/** Fraction of the opponent's shield delay remaining. */
	public static float getPercentLeft() {
		// totalTicks is still 0 before the first countdown, so this guards that case.
		return totalTicks <= 0 ? 0.0F : ticksLeft / totalTicks;
	}
}
