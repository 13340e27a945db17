// Stand-in for Minecraft 1.20.1's DeathScreen.
package net.minecraft.client.gui.screens;

public class DeathScreen extends Screen {
}
