// Stand-in of the host: Fabric's client entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer {

	void onInitializeClient();
}
