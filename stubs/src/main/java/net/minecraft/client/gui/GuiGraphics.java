// Stand-in for Minecraft 1.20.1's GuiGraphics: nothing is drawn; it records where the hearts were
// drawn and with what health, and whether a screen was drawn.
package net.minecraft.client.gui;

public class GuiGraphics {
	public int heartsX;
	public int heartsY;
	public int heartsHealth;
	public boolean screenDrawn;
}
