// Stand-in for Minecraft 1.20.1's LivingEntity: health, hurt time, death and attributes, with the
// methods the mod's mixin targets declared here.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
	public float health;
	public int f_20916_;
	public int deathTime;
	public boolean dead;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		health = (float) m_21051_(Attributes.f_22276_).m_22135_();
	}

	public AttributeInstance m_21051_(Attribute attribute) {
		return attributes.computeIfAbsent(attribute, AttributeInstance::new);
	}

	// The stand-in models no effects and no absorption.
	public boolean m_21023_(MobEffect effect) {
		return false;
	}

	public float m_6103_() {
		return 0.0F;
	}

	public float m_21223_() {
		return health;
	}

	public void m_21153_(float health) {
		this.health = health;
	}

	public boolean m_6084_() {
		return removalReason == null && m_21223_() > 0.0F;
	}

	public boolean m_21224_() {
		return m_21223_() <= 0.0F;
	}

	/**
	 * Unlike Minecraft's hurt, this ignores armour and the invulnerable-time window and takes the
	 * full amount from health.
	 */
	public boolean m_6469_(DamageSource source, float amount) {
		if (isInvulnerableTo(source) || m_21224_())
			return false;
		m_21153_(m_21223_() - amount);
		f_20916_ = 10;
		if (m_21224_())
			die(source);
		return true;
	}

	/**
	 * Only sets dead; Minecraft's die also drops loot and notifies the killer.
	 */
	public void die(DamageSource source) {
		dead = true;
	}

	public void remove(Entity.RemovalReason reason) {
		super.remove(reason);
	}

	public void kill() {
		remove(Entity.RemovalReason.KILLED);
	}

	public void tickDeath() {
		if (++deathTime >= 20)
			remove(Entity.RemovalReason.KILLED);
	}

	public void handleEntityEvent(byte id) {
		if (id == 2)
			f_20916_ = 10;
	}

	public void m_8119_() {
		if (f_20916_ > 0)
			f_20916_--;
		if (f_19802_ > 0)
			f_19802_--;
		if (m_21224_())
			tickDeath();
	}
}
