// Stand-in of the host: the game's GUI, holding the open screen.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {

	private Screen screen;

	public Screen screen() {
		return screen;
	}

	/** Opens a screen at the window's scaled size, or closes the open one with null. */
	public void setScreen(Screen screen) {
		if (screen != null) {
			screen.init(Minecraft.getInstance().font, 427, 240);
		}
		this.screen = screen;
	}
}
