// Stand-in of the host: a player's item cooldowns, counted in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {

	/** Per item: ticks left and ticks in all. */
	private final Map<Item, int[]> cooldowns = new HashMap<>();

	public void addCooldown(ItemStack stack, int ticks) {
		cooldowns.put(stack.getItem(), new int[] {ticks, ticks});
	}

	public void tick() {
		cooldowns.values().removeIf(cooldown -> --cooldown[0] <= 0);
	}

	public boolean isOnCooldown(ItemStack stack) {
		return cooldowns.containsKey(stack.getItem());
	}

	/** The fraction of the cooldown left, 0 when there is none. */
	public float getCooldownPercent(ItemStack stack, float partialTick) {
		int[] cooldown = cooldowns.get(stack.getItem());
		return cooldown == null ? 0.0F : Math.max(0.0F, (cooldown[0] - partialTick) / cooldown[1]);
	}
}
