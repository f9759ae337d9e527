// Stand-in of the host: records what is drawn as text lines: kind, position after the pose, size, colour, text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {

	public final List<String> lines = new ArrayList<>();
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

	public Matrix3x2fStack pose() {
		return pose;
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		record("fill", x1, y1, x2, y2, color, "");
	}

	/**
	 * The stack is ignored: a white 16×16 box is recorded where the game draws the item.
	 */
	public void item(ItemStack stack, int x, int y) {
		record("item", x, y, x + 16, y + 16, 0xFFFFFFFF, "");
	}

	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		record("text", x, y, x + font.width(text), y + font.lineHeight, color, text);
	}

	public void centeredText(Font font, Component text, int x, int y, int color) {
		String string = text.getString();
		text(font, string, x - font.width(string) / 2, y, color, false);
	}

	private void record(String kind, int x1, int y1, int x2, int y2, int color, String text) {
		Vector2f from = pose.transformPosition(x1, y1, new Vector2f());
		Vector2f to = pose.transformPosition(x2, y2, new Vector2f());
		lines.add(String.format(Locale.ROOT, "%s %.1f,%.1f %.1fx%.1f #%08X %s",
				kind, from.x, from.y, to.x - from.x, to.y - from.y, color, text).trim());
	}
}
