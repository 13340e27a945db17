// Stand-in for Forge 47's ForgeGui: the overlay heights and the health bar that the mod overwrites.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.ItemRenderer;

public class ForgeGui extends Gui {
	public int leftHeight;

	public ForgeGui(Minecraft minecraft) {
		super(minecraft, new ItemRenderer());
	}

	// The stand-in draws no health bar of its own; the mod's Overwrite supplies it.
	public void renderHealth(int width, int height, GuiGraphics guiGraphics) {
	}
}
