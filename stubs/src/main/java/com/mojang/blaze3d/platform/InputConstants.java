// Stand-in of the host: the keyboard key codes.
package com.mojang.blaze3d.platform;

public final class InputConstants {

	/** No key: an unbound key mapping. */
	public static final Key UNKNOWN = new Key(-1);

	private InputConstants() {}

	public record Key(int value) {
		public int getValue() {
			return value;
		}
	}
}
