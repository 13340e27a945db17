// Stand-in for blaze3d's RenderSystem: there is no GPU here, so render state changes do nothing.
package com.mojang.blaze3d.systems;

public class RenderSystem {
	public static void enableBlend() {
	}

	public static void disableBlend() {
	}
}
