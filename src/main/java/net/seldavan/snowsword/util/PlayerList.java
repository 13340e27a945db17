package net.seldavan.snowsword.util;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.Entity;

/**
 * The players under the sword's protection, kept by UUID so that the client's and the server's
 * player objects of one person both answer.
 */
public class PlayerList {
	private static final Set<UUID> PLAYERS = ConcurrentHashMap.newKeySet();

	public static boolean hasPlayer(Entity entity) {
		return entity != null && PLAYERS.contains(entity.getUUID());
	}

	public static void addPlayer(Entity entity) {
		PLAYERS.add(entity.getUUID());
	}

}
