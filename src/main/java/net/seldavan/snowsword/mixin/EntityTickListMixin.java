/*
 * Guards the entity tick list: whenever add is called with an entity for which DieEntity.hasPlayer
 * returns true, the call is cancelled at its head, so this call does not add that entity.
 */
package net.seldavan.snowsword.mixin;

import net.seldavan.snowsword.util.DieEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.EntityTickList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityTickList.class)
public class EntityTickListMixin {

	@Inject(method = "add", at = @At("HEAD"), cancellable = true)
	public void add(Entity p_156909_, CallbackInfo ci) {
		if(DieEntity.hasPlayer(p_156909_)) {
			ci.cancel();
			return;
		}
	}

}
