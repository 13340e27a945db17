/*
 * Changes how a server-side player handles death and damage whenever PlayerList.hasPlayer reports
 * it as listed, and leaves unlisted players untouched. Each handler asks PlayerList about this
 * player and, if it is listed, either cancels the original method or replaces its result. The
 * death handler runs before the original body, while the others run at its return and overwrite
 * whatever it computed.
 */
package net.seldavan.snowsword.mixin.player;

import java.util.Set;

import net.seldavan.snowsword.util.PlayerList;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin extends LivingEntity {
    @Shadow
    public abstract boolean m_264318_(@NotNull ServerLevel p_265692_, double p_265353_, double p_265357_, double p_265514_, @NotNull Set<RelativeMovement> p_265587_, float p_265347_, float p_265006_);

    /**
     * Needed only so this class compiles while extending LivingEntity.
     */
    protected ServerPlayerMixin(EntityType<? extends LivingEntity> p_20966_, Level p_20967_) {
        super(p_20966_, p_20967_);
    }

    @Inject(method = "die", at = @At(value = "HEAD"), cancellable = true)
    public void die(DamageSource p_9035_, CallbackInfo ci) {
        // Cancelling at the start skips the entire death logic, so a listed player is never
        // processed as dead.
        if (PlayerList.hasPlayer(this)) {
            ci.cancel();
        }
    }

    @Inject(method = "hurt", at = @At(value = "RETURN"), cancellable = true)
    public void hurt(DamageSource p_9037_, float p_9038_, CallbackInfoReturnable<Boolean> cir) {
        if (PlayerList.hasPlayer(this)) {
            // The original damage code has already run; only the reported result is forced to
            // true.
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "isInvulnerableTo", at = @At(value = "RETURN"), cancellable = true)
    public void isInvulnerableTo(DamageSource p_9182_, CallbackInfoReturnable<Boolean> cir) {
        if (PlayerList.hasPlayer(this)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "isRespawnForced", at = @At(value = "RETURN"), cancellable = true)
    public void isRespawnForced(CallbackInfoReturnable<Boolean> cir) {
        if (PlayerList.hasPlayer(this)) {
            // Reports a forced respawn for listed players regardless of the original answer.
            cir.setReturnValue(true);
        }
    }
}
