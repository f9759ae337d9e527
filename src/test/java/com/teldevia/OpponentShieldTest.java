/*
 * Drives one client session against an opponent three blocks east of the player and reads the
 * opponent-shield panel from the drawn frame. A countdown is expected only when an axe hit on an
 * entity still in the level is followed soon by the shield-break sound at its position, and then
 * it must lose one second per 20 ticks. Both tests share the game and the opponent.
 */
package com.teldevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The opponent's shield countdown, from the local player's hit and the shield-break sound that follows. */
class OpponentShieldTest {

	private static Minecraft game;
	private static LivingEntity opponent;

	@BeforeAll
	static void startGame() throws IOException {
		// With no saved file, TeldeViaConfig.get falls back to its defaults when it first reads.
		Files.deleteIfExists(Path.of("config", "teldevia.json"));
		game = new Minecraft();
		game.joinLevel();
		opponent = new LivingEntity(3, 64, 0);
		game.level.addEntity(opponent);
	}

	@Test
	void shieldBreakNearAnAxeHitStartsTheCountdown() {
		hit(Items.IRON_AXE, opponent);
		playAt(SoundEvents.SHIELD_BREAK, 3, 64, 0);
		// 5.0s is the full 100 ticks at 20 per second; 40 ticks later 60 remain, shown as 3.0s,
		// and after all 100 ticks nothing is drawn.
		assertShown("5.0s");
		ticks(40);
		assertShown("3.0s");
		ticks(60);
		assertEquals(List.of(), game.frame());
	}

	@Test
	void farLateAndOtherSoundsOtherWeaponsAndGoneTargetsStartNothing() {
		hit(Items.IRON_AXE, opponent);
		// Seven blocks from the opponent, the sound is not matched to the hit.
		playAt(SoundEvents.SHIELD_BREAK, 3, 64, 7);
		assertEquals(List.of(), game.frame());
		// Each case waits 40 ticks before the next, so a pending axe hit cannot pair with the next
		// case's sound.
		ticks(40);

		hit(Items.IRON_AXE, opponent);
		ticks(40);
		// The same sound, 40 ticks after the hit, comes too late.
		playAt(SoundEvents.SHIELD_BREAK, 3, 64, 0);
		assertEquals(List.of(), game.frame());

		hit(Items.IRON_AXE, opponent);
		playAt(new Holder<>(SoundEvents.EXPERIENCE_ORB_PICKUP), 3, 64, 0);
		assertEquals(List.of(), game.frame());
		ticks(40);

		hit(Items.IRON_SWORD, opponent);
		playAt(SoundEvents.SHIELD_BREAK, 3, 64, 0);
		assertEquals(List.of(), game.frame());

		LivingEntity gone = new LivingEntity(3, 64, 0);
		game.level.addEntity(gone);
		hit(Items.IRON_AXE, gone);
		// One tick after the target leaves the level, its earlier hit no longer counts.
		game.level.removeEntity(gone.getId());
		game.tick();
		playAt(SoundEvents.SHIELD_BREAK, 3, 64, 0);
		assertEquals(List.of(), game.frame());
	}

	private static void assertShown(String time) {
		List<String> frame = game.frame();
		// Index 5 must end with the time and index 6 with the label; the whole frame is printed
		// only on failure.
		assertTrue(frame.get(5).endsWith(time) && frame.get(6).endsWith("Opponent's shield"), frame::toString);
	}

	private static void hit(Item weapon, LivingEntity target) {
		game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(weapon));
		game.attack(target);
	}

	/** The server has the client play a sound in the level. */
	private static void playAt(Holder<SoundEvent> sound, double x, double y, double z) {
		game.level.playSeededSound(null, x, y, z, sound, SoundSource.PLAYERS, 1.0F, 1.0F, 0L);
	}

	private static void ticks(int count) {
		for (int i = 0; i < count; i++) {
			game.tick();
		}
	}
}
