/*
 * Keeps a listed player's items in place. clearContent and dropAll are both cancelled at their
 * head when PlayerList contains the owning player f_35978_, so neither method empties or drops
 * anything for that player.
 */
package net.seldavan.snowsword.mixin;

import net.seldavan.snowsword.util.PlayerList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Inventory.class)
public class InventoryMixin {

	/**
	 * Shadows the inventory's owner field; it is final, so the mixin only reads it.
	 */
	@Final
	@Shadow
	public Player f_35978_;

	@Inject(method = "clearContent", at = @At("HEAD"), cancellable = true)
	public void clearContent(CallbackInfo ci) {
		if (PlayerList.hasPlayer(f_35978_))
			ci.cancel();
	}

	@Inject(method = "dropAll", at = @At("HEAD"), cancellable = true)
	public void dropAll(CallbackInfo ci) {
		if (PlayerList.hasPlayer(f_35978_))
			ci.cancel();
	}

}
