// Stand-in for Forge 47's registry: values by id, in the order they were registered.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class IForgeRegistry<V> {
	private final Map<String, V> entries = new LinkedHashMap<>();

	public void register(String id, V value) {
		entries.put(id, value);
	}

	public String getKey(V value) {
		return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
	}

	public Set<String> getKeys() {
		return entries.keySet();
	}
}
