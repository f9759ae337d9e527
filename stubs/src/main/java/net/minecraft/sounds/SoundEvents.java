// Stand-in of the host: the game's sounds that the mod uses.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {

	public static final Holder<SoundEvent> SHIELD_BREAK =
			new Holder<>(new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", "item.shield.break")));
	public static final SoundEvent EXPERIENCE_ORB_PICKUP =
			new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", "entity.experience_orb.pickup"));

	private SoundEvents() {}
}
