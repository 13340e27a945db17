// Stand-in for Minecraft 1.20.1's ClientLevel: keeps the entities it is given, by id.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	private final Map<Integer, Entity> entities = new HashMap<>();

	public void addEntity(int id, Entity entity) {
		entities.put(id, entity);
	}

	public Entity m_6815_(int id) {
		return entities.get(id);
	}

	public void removeEntity(int id, Entity.RemovalReason reason) {
		Entity entity = entities.remove(id);
		if (entity != null)
			entity.remove(reason);
	}
}
