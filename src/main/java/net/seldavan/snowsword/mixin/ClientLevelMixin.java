package net.seldavan.snowsword.mixin;

import net.seldavan.snowsword.util.PlayerList;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientLevel.class)
public class ClientLevelMixin {

	@Inject(method = "removeEntity", at = @At("RETURN"), cancellable = true)
	 public void removeEntity(int p_171643_, Entity.RemovalReason p_171644_, CallbackInfo ci) {
		if(PlayerList.hasPlayer(Minecraft.m_91087_().f_91074_)) {
			ci.cancel();
			return;
		}
	}

}
