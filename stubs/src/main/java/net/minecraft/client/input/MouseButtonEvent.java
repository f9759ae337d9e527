// Stand-in of the host: a mouse button event at a position in the scaled window.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y) {}
