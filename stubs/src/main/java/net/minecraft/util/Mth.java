// Stand-in for Minecraft 1.20.1's Mth: the one math helper the mod calls.
package net.minecraft.util;

public class Mth {
	public static int m_14167_(float value) {
		return (int) Math.ceil(value);
	}
}
