/*
 * Writes a config with the HUD at (201, 101) and the ready sound off, starts one client session,
 * then checks the own-shield countdown, the ready sound, the move-HUD key with its drag screen,
 * and what closing that screen writes. The tests share the game, the key binding and the
 * TeldeViaConfig instance, so a setting changed in one test stays for the rest.
 */
package com.teldevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The own-shield HUD, the ready sound, the move-HUD key, the drag screen and the saved config. */
class ShieldHudTest {

	private static final Path CONFIG = Path.of("config", "teldevia.json");
	private static final int KEY_M = 77;
	private static Minecraft game;

	@BeforeAll
	static void startGame() throws IOException {
		// Saved before the start: the HUD at (201, 101), the ready sound off.
		Files.createDirectories(CONFIG.getParent());
		// Written before the game starts, so the first TeldeViaConfig.get reads these values
		// instead of the defaults.
		Files.writeString(CONFIG, "{\"hudX\": 201, \"hudY\": 101, \"soundEnabled\": false}");
		game = new Minecraft();
		game.joinLevel();
		// The mapping is in KeyMapping.ALL only after the constructor has run the mod's client
		// entrypoint.
		KeyMapping.ALL.get("key.teldevia.move_hud").setKey(KEY_M);
	}

	@Test
	void ownPanelShowsTheMeasuredTimeLeft() {
		game.player.getCooldowns().addCooldown(new ItemStack(Items.SHIELD), 100);
		ticks(20);
		// 80 of 100 ticks left: 4.0 s, in a colour a fifth of the way from red to green.
		List<String> frame = game.frame();
		assertTrue(frame.get(5).endsWith("#FFD26854 4.0s") && frame.get(6).endsWith("Shield regenerating"), frame::toString);
		// 20 plus 80 ticks finishes the 100-tick cooldown, after which no line is drawn.
		ticks(80);
		assertEquals(List.of(), game.frame());
	}

	@Test
	void readySoundPlaysWhenThePanelGoesUnlessTurnedOff() {
		runCooldown();
		// The file turned the sound off, so the first cooldown ends silently; the second, after
		// turning it on in memory only, plays exactly one orb-pickup sound.
		assertEquals(List.of(), game.getSoundManager().played);
		TeldeViaConfig.get().soundEnabled = true;
		runCooldown();
		assertEquals(List.of(SoundEvents.EXPERIENCE_ORB_PICKUP), game.getSoundManager().played);
	}

	@Test
	void moveHudKeyOpensAndClosesTheDragScreen() {
		press();
		assertInstanceOf(ShieldHudDragScreen.class, game.gui.screen());
		press();
		assertNull(game.gui.screen());
		assertEquals("Move shield HUD", Component.translatable("key.teldevia.move_hud").getString());
		assertEquals("TeldeVia", Component.translatable("key.category.teldevia.teldevia").getString());
	}

	@Test
	void dragMovesTheHudWithinTheScreenAndClosingItWithTheKeySavesIt() throws IOException {
		press();
		Screen screen = game.gui.screen();
		List<String> frame = game.frame();
		// The hint, then the preview at the saved place scaled by 0.55, less its border.
		assertTrue(frame.get(0).endsWith("Drag the shield HUD; Esc saves"), frame::toString);
		assertTrue(frame.get(1).startsWith("fill 110.0,55.0 ") && frame.get(16).endsWith("Opponent's shield"));
		// (111, 56) falls on the preview drawn from (110, 55); true means the screen handled the
		// click.
		assertTrue(screen.mouseClicked(new MouseButtonEvent(111, 56), false));
		// A drag ending up-left of the screen would give a negative x; the HUD is held at 0.
		screen.mouseDragged(new MouseButtonEvent(-20, -20), -131, -76);
		assertEquals(0, TeldeViaConfig.get().hudX);
		// The mouse ends at (61, 34.5); divided by the 0.55 preview scale that is about (110.9,
		// 62.7), and the file records 110 and 62.
		screen.mouseDragged(new MouseButtonEvent(61, 34.5), 81, 54.5);
		// Closing with the move key rather than Esc still saves; the file is parsed directly to
		// check what was written.
		press();
		assertNull(game.gui.screen());
		JsonObject saved = JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
		assertEquals(110, saved.get("hudX").getAsInt());
		assertEquals(62, saved.get("hudY").getAsInt());
	}

	/** A 10-tick cooldown, with a frame while it runs and one after. */
	private static void runCooldown() {
		game.player.getCooldowns().addCooldown(new ItemStack(Items.SHIELD), 10);
		game.frame();
		ticks(10);
		game.frame();
	}

	private static void press() {
		// The click is only queued on the mapping; it takes effect when a tick follows.
		KeyMapping.click(KEY_M);
		game.tick();
	}

	private static void ticks(int count) {
		for (int i = 0; i < count; i++) {
			game.tick();
		}
	}
}
