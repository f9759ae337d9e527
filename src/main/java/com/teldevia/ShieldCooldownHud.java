package com.teldevia;

import java.util.Locale;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * HUD showing the remaining shield regeneration time as stacked panels: one for the local
 * player's own shield and one for a tracked opponent's shield.
 *
 * <p>The own-shield readout is taken from the vanilla item cooldown of the shield.
 */
public final class ShieldCooldownHud implements HudElement {

	static final int PADDING = 6;
	static final int ICON_SIZE = 16;
	/**
	 * The badge extends (22 - 16) / 2 = 3 px beyond the icon on each side.
	 */
	static final int BADGE_SIZE = ICON_SIZE + 6;
	static final int BAR_HEIGHT = 3;
	static final int TEXT_GAP = 2;
	static final float TEXT_SCALE = 1.7F;
	/** Overall GUI scale of the widget (0.55 = 55%). */
	static final float UI_SCALE = 0.55F;
	/** Vertical gap between the two stacked shield rows. */
	static final int ROW_GAP = 4;

	// Colors are interpolated between a broken (deep red) color and a ready (bright green) one.
	private static final int COLOR_BROKEN_R = 232, COLOR_BROKEN_G = 74, COLOR_BROKEN_B = 74;
	private static final int COLOR_READY_R = 120, COLOR_READY_G = 224, COLOR_READY_B = 122;

	private static ItemStack shieldStack;
	/**
	 * This is per instance and remembers whether the own panel was visible on the previous frame.
	 */
	private boolean ownWasShowing;

	private static ItemStack shieldStack() {
		if (shieldStack == null) {
			shieldStack = new ItemStack(Items.SHIELD);
		}
		return shieldStack;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		Minecraft mc = Minecraft.getInstance();
		LocalPlayer player = mc.player;
		if (player == null) {
			return;
		}

		ItemCooldowns cooldowns = player.getCooldowns();
		float partialTick = deltaTracker.getGameTimeDeltaPartialTick(false);
		float ownPercentLeft = cooldowns.isOnCooldown(shieldStack())
				? cooldowns.getCooldownPercent(shieldStack(), partialTick)
				: 0.0F;
		// A percent of exactly 0 hides the own panel, and that same transition triggers the ready
		// sound.
		boolean showOwn = ownPercentLeft > 0.0F;

		// Play the ready sound on the falling edge of the own-shield panel's visibility.
		if (ownWasShowing && !showOwn) {
			playReadySound(mc);
		}
		ownWasShowing = showOwn;

		boolean showOpponent = OpponentShieldTracker.isActive();
		if (!showOwn && !showOpponent) {
			return;
		}

		Font font = mc.font;
		TeldeViaConfig config = TeldeViaConfig.get();
		// The whole widget is scaled, so hudX and hudY are unscaled coordinates; the drag screen
		// divides by UI_SCALE for the same reason.
		graphics.pose().pushMatrix();
		graphics.pose().scale(UI_SCALE);
		int rowY = config.hudY;
		if (showOwn) {
			// Seconds left is the remaining fraction times the estimated total, e.g. 0.5 of 3.0 s
			// gives 1.5 s. The 0.05 floor keeps the readout from collapsing to zero.
			float totalSeconds = Math.max(OwnShieldTracker.getTotalSeconds(), 0.05F);
			float secondsLeft = ownPercentLeft * totalSeconds;
			float healed = 1.0F - ownPercentLeft;
			String label = Component.translatable("hud.teldevia.regenerating").getString();
			rowY += drawPanel(graphics, font, config.hudX, rowY, secondsLeft, healed, label);
		} else {
			// Keep opponent vertical position stable even when player shield is not displayed.
			rowY += standardRowHeight(font);
		}
		// The gap is added even when the own panel is hidden, matching the placeholder height
		// above.
		rowY += ROW_GAP;
		if (showOpponent) {
			float secondsLeft = OpponentShieldTracker.getSecondsLeft();
			float healed = 1.0F - OpponentShieldTracker.getPercentLeft();
			String label = Component.translatable("hud.teldevia.opponent_regenerating").getString();
			drawPanel(graphics, font, config.hudX, rowY, secondsLeft, healed, label);
		}
		graphics.pose().popMatrix();
	}

	private static void playReadySound(Minecraft mc) {
		if (TeldeViaConfig.get().soundEnabled) {
			mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.EXPERIENCE_ORB_PICKUP, 1.0F));
		}
	}

	/**
	 * Draws one shield panel (badge · remaining-time text · progress bar) with its top-left at
	 * {@code (panelX, panelY)} and returns the total panel height so the caller can stack another
	 * panel beneath it. The panel is sized to its content (padding, a fixed-size icon badge, the
	 * text column, and a progress bar).
	 */
	static int drawPanel(
			GuiGraphicsExtractor graphics,
			Font font,
			int panelX,
			int panelY,
			float secondsLeft,
			float healed,
			String label) {
		int statusColor = lerpColor(healed);
		// Locale.ROOT keeps the decimal separator a dot whatever the system locale is.
		String timeText = String.format(Locale.ROOT, "%.1fs", secondsLeft);

		// With the standard 9-px font, 9 * 1.7 = 15.3, which rounds to 15.
		int scaledLineHeight = Math.round(font.lineHeight * TEXT_SCALE);
		int textBlockHeight = scaledLineHeight + TEXT_GAP + font.lineHeight;
		// In that case the text block is 15 + 2 + 9 = 26, taller than the 22-px badge, so the text
		// sets the content height.
		int contentHeight = Math.max(BADGE_SIZE, textBlockHeight);
		int textWidth = Math.round(font.width(timeText) * TEXT_SCALE);
		int labelWidth = font.width(label);
		int contentWidth = BADGE_SIZE + PADDING + Math.max(textWidth, labelWidth);
		int panelWidth = PADDING * 2 + contentWidth;
		// Padding around the content and the bar, plus 4 px extra height.
		int panelHeight = PADDING * 2 + contentHeight + BAR_HEIGHT + 4;

		// One-pixel border for definition, then the dark body tile and a subtle top-highlight sheen.
		graphics.fill(panelX - 1, panelY - 1, panelX + panelWidth + 1, panelY + panelHeight + 1, 0xFF3A2C10);
		graphics.fill(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xC8101014);
		graphics.fill(panelX + 1, panelY + 1, panelX + panelWidth - 1, panelY + 2, 0x40FFFFFF);

		// Icon badge, pulsing when less than 0.75 seconds remain.
		int badgeX = panelX + PADDING;
		// The badge is centered vertically in the content area; with a content height of 26, it
		// sits 2 px lower.
		int badgeY = panelY + PADDING + (contentHeight - BADGE_SIZE) / 2;
		int badgeAlpha = 0xB0;
		if (secondsLeft < 0.75F) {
			// The factor swings between 0.5 and 1.0, so alpha 0xB0 (176) pulses between 88 and
			// 176.
			double pulse = 0.75D + 0.25D * Math.sin(System.currentTimeMillis() / 60.0D);
			badgeAlpha = (int) (badgeAlpha * pulse);
		}
		graphics.fill(
				badgeX, badgeY, badgeX + BADGE_SIZE, badgeY + BADGE_SIZE, (badgeAlpha << 24) | statusColor);
		int iconX = badgeX + (BADGE_SIZE - ICON_SIZE) / 2;
		int iconY = badgeY + (BADGE_SIZE - ICON_SIZE) / 2;
		graphics.item(shieldStack(), iconX, iconY);

		// Text column: vertically-centered time + label to the right of the icon.
		int textX = badgeX + BADGE_SIZE + PADDING;
		int textBlockY = panelY + PADDING + (contentHeight - textBlockHeight) / 2;
		graphics.pose().pushMatrix();
		graphics.pose().translate(textX, textBlockY);
		// Translating before scaling keeps the text anchor in panel coordinates while only the
		// glyphs grow.
		graphics.pose().scale(TEXT_SCALE);
		graphics.text(font, timeText, 0, 0, 0xFF000000 | statusColor, true);
		graphics.pose().popMatrix();
		// The label is drawn unscaled, directly under the scaled time line.
		graphics.text(font, label, textX, textBlockY + scaledLineHeight + TEXT_GAP, 0xFFBFBFBF, false);

		// Thin progress bar along the bottom of the panel that fills as the shield heals.
		int barX = panelX + PADDING;
		int barY = panelY + panelHeight - PADDING - BAR_HEIGHT;
		int barWidth = panelWidth - PADDING * 2;
		graphics.fill(barX, barY, barX + barWidth, barY + BAR_HEIGHT, 0x66000000);
		// With a 100-px bar and healed at 0.4, 40 px are filled. A zero width skips the fill
		// entirely.
		int filledWidth = Math.round(barWidth * healed);
		if (filledWidth > 0) {
			graphics.fill(barX, barY, barX + filledWidth, barY + BAR_HEIGHT, 0xFF000000 | statusColor);
		}

		return panelHeight;
	}

	/** Height of one shield panel, as returned by {@link #drawPanel}. */
	static int standardRowHeight(Font font) {
		// This must mirror the height formula in drawPanel; the hidden-row spacing and the drag
		// hit area both rely on it.
		int scaledLineHeight = Math.round(font.lineHeight * TEXT_SCALE);
		int textBlockHeight = scaledLineHeight + TEXT_GAP + font.lineHeight;
		int contentHeight = Math.max(BADGE_SIZE, textBlockHeight);
		return PADDING * 2 + contentHeight + BAR_HEIGHT + 4;
	}

	private static int lerpColor(float t) {
		// Clamping keeps each channel between the broken and ready endpoints.
		t = Math.max(0.0F, Math.min(1.0F, t));
		int r = Math.round(COLOR_BROKEN_R + (COLOR_READY_R - COLOR_BROKEN_R) * t);
		int g = Math.round(COLOR_BROKEN_G + (COLOR_READY_G - COLOR_BROKEN_G) * t);
		int b = Math.round(COLOR_BROKEN_B + (COLOR_READY_B - COLOR_BROKEN_B) * t);
		return (r << 16) | (g << 8) | b;
	}
}
