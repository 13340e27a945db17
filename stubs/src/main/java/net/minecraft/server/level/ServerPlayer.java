// Stand-in for Minecraft 1.20.1's ServerPlayer, declaring the methods the mod's mixin targets.
package net.minecraft.server.level;

import java.util.Set;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	private boolean respawnForced;

	public ServerPlayer(ServerLevel level, GameProfile profile) {
		super(level, profile);
	}

	public boolean m_6469_(DamageSource source, float amount) {
		return super.m_6469_(source, amount);
	}

	public boolean isInvulnerableTo(DamageSource source) {
		return super.isInvulnerableTo(source);
	}

	public boolean isRespawnForced() {
		return respawnForced;
	}

	public void die(DamageSource source) {
		super.die(source);
	}

	// Moving between levels is not modelled by the stand-in; the teleport is refused.
	public boolean m_264318_(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
		return false;
	}
}
