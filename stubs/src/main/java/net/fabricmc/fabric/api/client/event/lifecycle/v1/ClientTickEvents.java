// Stand-in of the host: Fabric's client tick event.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientTickEvents {

	/** Fired by the game at the end of each client tick. */
	public static final Event<EndTick> END_CLIENT_TICK =
			new Event<>(listeners -> client -> listeners.forEach(listener -> listener.onEndTick(client)));

	private ClientTickEvents() {}

	@FunctionalInterface
	public interface EndTick {
		void onEndTick(Minecraft client);
	}
}
