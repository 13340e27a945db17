// Stand-in for Minecraft 1.20.1's EntityTickList: keeps the entities it is given, by id.
package net.minecraft.world.level.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class EntityTickList {
	private final Map<Integer, Entity> active = new LinkedHashMap<>();

	public void add(Entity entity) {
		active.put(entity.getId(), entity);
	}

	public boolean contains(Entity entity) {
		return active.containsKey(entity.getId());
	}
}
