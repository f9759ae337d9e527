// Stand-in of the host: the frame's time since the last tick.
package net.minecraft.client;

@FunctionalInterface
public interface DeltaTracker {

	float getGameTimeDeltaPartialTick(boolean runsNormally);
}
