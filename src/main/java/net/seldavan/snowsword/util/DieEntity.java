package net.seldavan.snowsword.util;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.Entity;

/**
 * The entities marked dead, kept by UUID like {@link PlayerList}.
 */
public class DieEntity {
	private static final Set<UUID> ENTITIES = ConcurrentHashMap.newKeySet();

	public static boolean hasPlayer(Entity entity) {
		return entity != null && ENTITIES.contains(entity.getUUID());
	}

	public static void addEntity(Entity entity) {
		ENTITIES.add(entity.getUUID());
	}

}
