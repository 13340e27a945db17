/*
 * Holds the deferred item register for the snow_sword namespace and its one entry, which builds a
 * new SnowSwordItem only when the registry fills, so SNOW_SWORD.get() works only after
 * registration.
 */
package net.seldavan.snowsword.init;

import net.seldavan.snowsword.SnowSwordMod;
import net.seldavan.snowsword.item.SnowSwordItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SnowSwordModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, SnowSwordMod.MODID);
	public static final RegistryObject<Item> SNOW_SWORD = REGISTRY.register("snow_sword", () -> new SnowSwordItem());

}
