// Stand-in of the host: the game's items that the mod and the host use.
package net.minecraft.world.item;

public final class Items {

	public static final Item SHIELD = new Item(0.0F);
	public static final Item IRON_AXE = new Item(5.0F);
	public static final Item IRON_SWORD = new Item(0.0F);

	private Items() {}
}
