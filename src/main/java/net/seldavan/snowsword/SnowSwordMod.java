/*
 * Mod entry point: its constructor attaches the item DeferredRegister to the mod event bus, so the
 * snow sword is registered when registration runs.
 */
package net.seldavan.snowsword;

import net.seldavan.snowsword.init.SnowSwordModItems;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("snow_sword")
public class SnowSwordMod {
	public static final String MODID = "snow_sword";

	public SnowSwordMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		SnowSwordModItems.REGISTRY.register(bus);
	}

}
