// Stand-in for Minecraft 1.20.1's Component: a translatable text reads as its key, as it does with
// no language loaded.
package net.minecraft.network.chat;

public interface Component {
	String getString();

	static Component translatable(String key) {
		return () -> key;
	}
}
