// Stand-in of the host: an item.
package net.minecraft.world.item;

public class Item {

	public final float secondsToDisableBlocking;

	public Item(float secondsToDisableBlocking) {
		this.secondsToDisableBlocking = secondsToDisableBlocking;
	}
}
