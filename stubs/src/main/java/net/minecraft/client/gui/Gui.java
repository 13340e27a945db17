// Stand-in for Minecraft 1.20.1's Gui: the fields the health bar reads, and the heart renderer.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

public class Gui {
	protected final Minecraft f_92986_;
	protected final RandomSource f_92985_ = new RandomSource();
	protected int f_92989_;
	protected int f_92973_;
	protected int f_92974_;
	protected long f_92975_;
	protected long f_92976_;

	public Gui(Minecraft minecraft, ItemRenderer itemRenderer) {
		f_92986_ = minecraft;
	}

	/**
	 * Unlike Minecraft's heart renderer, this draws nothing; it only records x, y and health.
	 */
	protected void m_168688_(GuiGraphics guiGraphics, Player player, int x, int y, int rowHeight, int regen, float healthMax, int health, int healthLast, int absorb, boolean highlight) {
		guiGraphics.heartsX = x;
		guiGraphics.heartsY = y;
		guiGraphics.heartsHealth = health;
	}
}
