// Stand-in of the host: the game client, with the host's part of a running game.
package net.minecraft.client;

import java.util.List;

import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;

public class Minecraft {

	private static Minecraft instance;

	public LocalPlayer player;
	public ClientLevel level;
	public final Gui gui = new Gui();
	public final Font font = new Font();
	private final SoundManager soundManager = new SoundManager();

	/** Starts the game: each mod's English texts are loaded and its client entrypoints run. */
	public Minecraft() {
		instance = this;
		for (JsonObject mod : FabricLoader.getInstance().getAllMods()) {
			String lang = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
			for (JsonObject texts : FabricLoader.readAll(lang)) {
				texts.entrySet().forEach(text -> Component.LANGUAGE.put(text.getKey(), text.getValue().getAsString()));
			}
		}
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
				.forEach(ClientModInitializer::onInitializeClient);
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	/** Joins a level holding the local player. */
	public void joinLevel() {
		level = new ClientLevel();
		player = new LocalPlayer(0, 64, 0);
		level.addEntity(player);
	}

	public void tick() {
		if (player != null) {
			player.getCooldowns().tick();
		}
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	/** Draws the HUD elements in order, then the open screen, and returns what was drawn. */
	public List<String> frame() {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		for (HudElement element : HudElementRegistry.ELEMENTS) {
			element.extractRenderState(graphics, runsNormally -> 0.0F);
		}
		if (gui.screen() != null) {
			gui.screen().extractRenderState(graphics, 0, 0, 0.0F);
		}
		return graphics.lines;
	}

	/** The local player's attack on an entity, as a left click does. */
	public void attack(Entity target) {
		AttackEntityCallback.EVENT.invoker()
				.interact(player, level, InteractionHand.MAIN_HAND, target, new EntityHitResult(target));
	}
}
