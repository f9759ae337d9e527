// Stand-in of the host: a living entity.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {

	public LivingEntity(double x, double y, double z) {
		super(x, y, z);
	}
}
