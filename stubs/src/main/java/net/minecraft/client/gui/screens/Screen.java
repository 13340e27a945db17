// Stand-in for Minecraft 1.20.1's Screen; it only records in the GuiGraphics that it was drawn.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;

public abstract class Screen {
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.screenDrawn = true;
	}
}
