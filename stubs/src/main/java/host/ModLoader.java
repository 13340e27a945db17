// Stand-in for Forge's mod loading: constructs a mod class with a mod event bus, posts registration
// so that each DeferredRegister on the bus fills its registry, and prints what it loaded.
package host;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModLoader {
	public static void main(String[] args) throws ReflectiveOperationException {
		load(Class.forName(args[0]));
	}

	public static void load(Class<?> modClass) throws ReflectiveOperationException {
		IEventBus bus = new FMLJavaModLoadingContext(new IEventBus()).getModEventBus();
		modClass.getConstructor().newInstance();
		bus.post();
		System.out.println("Loaded mod " + modClass.getAnnotation(Mod.class).value());
		ForgeRegistries.ITEMS.getKeys().forEach(id -> System.out.println("Registered item " + id));
	}
}
