// Stand-in for Minecraft 1.20.1's Util: the game clock in milliseconds.
package net.minecraft;

public class Util {
	public static long m_137550_() {
		return System.nanoTime() / 1000000L;
	}
}
