// Stand-in of the host: the result of an interaction.
package net.minecraft.world;

public enum InteractionResult {
	PASS
}
