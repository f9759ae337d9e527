// Stand-in of the host: Fabric's event for the local player attacking an entity.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

@FunctionalInterface
public interface AttackEntityCallback {

	/**
	 * Always PASS, and all listeners run; Fabric returns the first non-PASS result.
	 */
	Event<AttackEntityCallback> EVENT = new Event<>(listeners -> (player, world, hand, entity, hitResult) -> {
		listeners.forEach(listener -> listener.interact(player, world, hand, entity, hitResult));
		return InteractionResult.PASS;
	});

	InteractionResult interact(Player player, Level world, InteractionHand hand, Entity entity, EntityHitResult hitResult);
}
