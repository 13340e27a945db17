/*
 * Intercepts client-side entity removal by id: before removeEntity runs, the id is resolved
 * through m_6815_, and when PlayerList.hasPlayer accepts the result the callback is cancelled, so
 * the entity stays in the level.
 */
package net.seldavan.snowsword.mixin;

import net.seldavan.snowsword.util.PlayerList;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientLevel.class)
public class ClientLevelMixin {

	@Inject(method = "removeEntity", at = @At("HEAD"), cancellable = true)
	 public void removeEntity(int p_171643_, Entity.RemovalReason p_171644_, CallbackInfo ci) {
		if(PlayerList.hasPlayer(((ClientLevel) (Object) this).m_6815_(p_171643_))) {
			ci.cancel();
			return;
		}
	}

}
