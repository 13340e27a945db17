// Stand-in for Minecraft 1.20.1's ItemRenderer, handed to the Gui; it draws nothing.
package net.minecraft.client.renderer.entity;

public class ItemRenderer {
}
