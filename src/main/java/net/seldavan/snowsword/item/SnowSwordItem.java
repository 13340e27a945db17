/*
 * Diamond-tier sword with attack modifier 3 and speed -2.4, plus a static antiClear flag that
 * starts off.
 */
package net.seldavan.snowsword.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class SnowSwordItem extends SwordItem {
	public static boolean antiClear = false;

	public SnowSwordItem() {
		super(Tiers.DIAMOND, 3, -2.4F, new Item.Properties());
	}

}
