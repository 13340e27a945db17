// Stand-in for Minecraft 1.20.1's Item: its name is the translation key made from its registry id.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
	public Item(Item.Properties properties) {
	}

	public Component m_7626_(ItemStack stack) {
		return Component.translatable("item." + ForgeRegistries.ITEMS.getKey(this).replace(':', '.'));
	}

	public static class Properties {
	}
}
