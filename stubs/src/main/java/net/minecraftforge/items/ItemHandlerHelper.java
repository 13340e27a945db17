// Stand-in for Forge 47's ItemHandlerHelper: the stack goes into the player's inventory; with no
// level to drop it into, what does not fit is lost.
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
	public static void giveItemToPlayer(Player player, ItemStack stack) {
		player.m_150109_().add(stack);
	}
}
