// Stand-in for Minecraft 1.20.1's Player: a living entity with an inventory, whose UUID comes from
// its profile.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);

	protected Player(Level level, GameProfile profile) {
		super(EntityType.PLAYER, level);
		uuid = profile.getId();
	}

	public Inventory m_150109_() {
		return inventory;
	}
}
