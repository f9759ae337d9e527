// Stand-in of the host: a player, with the item in the main hand and the item cooldowns.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;

public class Player extends LivingEntity {

	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private ItemStack mainHand;

	public Player(double x, double y, double z) {
		super(x, y, z);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		mainHand = stack;
	}

	/** How long the weapon in the main hand disables a shield it hits. */
	public float getSecondsToDisableBlocking() {
		return mainHand == null ? 0.0F : mainHand.getItem().secondsToDisableBlocking;
	}

	public ItemCooldowns getCooldowns() {
		return cooldowns;
	}
}
