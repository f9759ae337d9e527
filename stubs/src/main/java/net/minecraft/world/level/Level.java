// Stand-in of the host: a level.
package net.minecraft.world.level;

public class Level {

	public boolean isClientSide() {
		return false;
	}
}
