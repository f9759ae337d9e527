// Stand-in of the host: an entity at a position.
package net.minecraft.world.entity;

/**
 * Holds a counter-assigned id and a fixed position, unlike the game's entities, which can move.
 */
public class Entity {

	private static int nextId;

	private final int id = nextId++;
	private final double x;
	private final double y;
	private final double z;

	public Entity(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getId() {
		return id;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}
}
