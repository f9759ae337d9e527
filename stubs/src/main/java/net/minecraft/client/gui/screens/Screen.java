// Stand-in of the host: a screen over the game.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {

	protected Font font;
	protected int width;
	protected int height;

	protected Screen(Component title) {}

	/** Called by the GUI when the screen opens. */
	public final void init(Font font, int width, int height) {
		this.font = font;
		this.width = width;
		this.height = height;
	}

	public boolean isPauseScreen() {
		return true;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}

	public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
		return false;
	}

	public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
		return false;
	}

	public boolean mouseReleased(MouseButtonEvent event) {
		return false;
	}

	/** Esc: the screen closes itself. */
	public void onClose() {
		Minecraft.getInstance().gui.setScreen(null);
	}
}
