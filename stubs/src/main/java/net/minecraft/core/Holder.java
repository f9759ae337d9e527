// Stand-in of the host: a registry holder of a value.
package net.minecraft.core;

public record Holder<T>(T value) {}
