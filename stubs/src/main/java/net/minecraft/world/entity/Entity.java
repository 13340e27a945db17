// Stand-in for Minecraft 1.20.1's Entity: an id, a UUID, the invulnerable time and how it was
// removed.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public abstract class Entity {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
	private final int id = ENTITY_COUNTER.incrementAndGet();
	protected UUID uuid = UUID.randomUUID();
	public int f_19802_;
	public Entity.RemovalReason removalReason;

	public Entity(EntityType<?> type, Level level) {
	}

	public int getId() {
		return id;
	}

	public UUID getUUID() {
		return uuid;
	}

	public void remove(Entity.RemovalReason reason) {
		removalReason = reason;
	}

	/**
	 * Only removal counts here; Minecraft also honours the entity's invulnerable flag.
	 */
	public boolean isInvulnerableTo(DamageSource source) {
		return removalReason != null;
	}

	public enum RemovalReason {
		KILLED, DISCARDED
	}
}
