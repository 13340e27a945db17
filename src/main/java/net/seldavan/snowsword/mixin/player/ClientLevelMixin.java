package net.seldavan.snowsword.mixin.player;

import net.seldavan.snowsword.util.PlayerList;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs at the end of every entity removal on the client, including removals of entities other than
 * the player.
 */
@Mixin(ClientLevel.class)
public class ClientLevelMixin {
    @Inject(method = "removeEntity", at = @At(value = "RETURN"), cancellable = true)
    public void removeEntity(int p_171643_, Entity.RemovalReason p_171644_, CallbackInfo ci) {
        // The check tests the client's own player, not the removed entity, so it applies to all
        // removals while that player is listed.
        if (PlayerList.hasPlayer(Minecraft.m_91087_().f_91074_)) {
            ci.cancel();
        }
    }
}
