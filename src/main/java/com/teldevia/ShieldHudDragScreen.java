package com.teldevia;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public final class ShieldHudDragScreen extends Screen {

	private final TeldeViaConfig config = TeldeViaConfig.get();
	private boolean dragging;
	private double dragOffsetX;
	private double dragOffsetY;

	public ShieldHudDragScreen() {
		super(Component.translatable("gui.teldevia.move_hud"));
	}

	@Override
	public boolean isPauseScreen() {
		// The game keeps running while the HUD is being positioned.
		return false;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		// Hint near the top of the screen.
		Component hint = Component.translatable("gui.teldevia.move_hud.hint");
		graphics.centeredText(font, hint, width / 2, 10, 0xFFFFFFFF);

		// Preview both rows (player + opponent, with sample countdowns) exactly where they render
		// in the real HUD, using the same shared layout & scale, so what you drag is what you get.
		graphics.pose().pushMatrix();
		graphics.pose().scale(ShieldCooldownHud.UI_SCALE);
		int rowY = config.hudY;
		rowY += ShieldCooldownHud.drawPanel(
				graphics, font, config.hudX, rowY, 3.0F, 0.40F,
				Component.translatable("hud.teldevia.regenerating").getString());
		rowY += ShieldCooldownHud.ROW_GAP;
		ShieldCooldownHud.drawPanel(
				graphics, font, config.hudX, rowY, 1.5F, 0.70F,
				Component.translatable("hud.teldevia.opponent_regenerating").getString());
		graphics.pose().popMatrix();
	}

	// The HUD lives in scaled space, so convert positions by UI_SCALE when hit-testing/dragging.
	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
		if (isInsideHud(event.x(), event.y())) {
			dragging = true;
			// The offset between the cursor and the panel origin is in screen pixels, so the panel
			// does not jump to the cursor on grab.
			dragOffsetX = event.x() - config.hudX * ShieldCooldownHud.UI_SCALE;
			dragOffsetY = event.y() - config.hudY * ShieldCooldownHud.UI_SCALE;
			return true;
		}
		return super.mouseClicked(event, doubled);
	}

	@Override
	public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
		if (dragging) {
			// Screen pixels are divided by UI_SCALE to get back to HUD coordinates; a cursor at
			// 110 with zero offset gives hudX 200. The clamp only bounds the origin, so the panel
			// can still extend past the right or bottom edge.
			config.hudX = clamp((int) Math.round((event.x() - dragOffsetX) / ShieldCooldownHud.UI_SCALE),
					(int) (width / ShieldCooldownHud.UI_SCALE));
			config.hudY = clamp((int) Math.round((event.y() - dragOffsetY) / ShieldCooldownHud.UI_SCALE),
					(int) (height / ShieldCooldownHud.UI_SCALE));
			return true;
		}
		return super.mouseDragged(event, dragX, dragY);
	}

	@Override
	public boolean mouseReleased(MouseButtonEvent event) {
		// Any release ends the drag, whichever button it was and wherever it happened.
		dragging = false;
		return super.mouseReleased(event);
	}

	@Override
	public void onClose() {
		// Dragging updates the shared config in memory immediately; it is written out only here.
		config.save();
		super.onClose();
	}

	private boolean isInsideHud(double mouseX, double mouseY) {
		int rowHeight = ShieldCooldownHud.standardRowHeight(font);
		double left = config.hudX * ShieldCooldownHud.UI_SCALE;
		double top = config.hudY * ShieldCooldownHud.UI_SCALE;
		// The width is a fixed screen-pixel value, while the height below is derived from the
		// panel layout and scale.
		double hitWidth = 121.0D;
		// Hit area spans both stacked rows so either panel can be grabbed.
		double hitHeight = (rowHeight * 2 + ShieldCooldownHud.ROW_GAP) * ShieldCooldownHud.UI_SCALE;
		return mouseX >= left && mouseX <= left + hitWidth && mouseY >= top && mouseY <= top + hitHeight;
	}

	private static int clamp(int value, int max) {
		// The lower bound of 0 keeps the HUD origin from going off the top or left edge.
		return Math.max(0, Math.min(value, max));
	}
}
