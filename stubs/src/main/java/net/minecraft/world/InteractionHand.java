// Stand-in of the host: a hand.
package net.minecraft.world;

public enum InteractionHand {
	MAIN_HAND
}
