/*
 * Runs before the client level handles a positioned sound and forwards only the sound holder and
 * coordinates to OpponentShieldTracker.onWorldSound, dropping the source entity, category, volume,
 * pitch and seed.
 */
package com.teldevia.mixin;

import com.teldevia.OpponentShieldTracker;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Hands every sound that the client level plays at a position to {@link OpponentShieldTracker}. */
@Mixin(ClientLevel.class)
public abstract class ClientLevelMixin {

	/**
	 * The descriptor picks the overload with an entity, three doubles, a sound holder, a category,
	 * two floats and a seed; the handler's parameters follow the same order, then the
	 * CallbackInfo.
	 */
	@Inject(
			method = "playSeededSound(Lnet/minecraft/world/entity/Entity;DDDLnet/minecraft/core/Holder;"
					+ "Lnet/minecraft/sounds/SoundSource;FFJ)V",
			at = @At("HEAD"))
	private void teldevia$onPlaySeededSound(Entity source, double x, double y, double z, Holder<SoundEvent> sound,
			SoundSource soundSource, float volume, float pitch, long seed, CallbackInfo info) {
		OpponentShieldTracker.onWorldSound(sound, x, y, z);
	}
}
