// Stand-in for Minecraft 1.20.1's RandomSource, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
	public void m_188584_(long seed) {
		setSeed(seed);
	}
}
