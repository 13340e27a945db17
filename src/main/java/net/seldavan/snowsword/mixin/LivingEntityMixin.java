/*
 * Makes living entities unkillable when PlayerList contains them, or, for players, when the
 * m_36063_ check finds a snow sword in m_150109_(). Hooks at RETURN overwrite getHealth with 20
 * and isAlive with true, and death and removal methods are cancelled at their head. Each tick
 * restores listed entities, and their setHealth argument is forced to 20.
 */
package net.seldavan.snowsword.mixin;

import net.seldavan.snowsword.init.SnowSwordModItems;
import net.seldavan.snowsword.item.SnowSwordItem;
import net.seldavan.snowsword.util.PlayerList;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

	@Unique
    private final LivingEntity snowSword$entity = (LivingEntity) (Object) this;

	@Inject(method = "getHealth", at = @At("RETURN"), cancellable = true)
	public void getHealth(CallbackInfoReturnable<Float> cir) {
		// The sword and PlayerList checks are independent; when both match, the second
		// setReturnValue writes the same 20, so their order does not matter.
		if (snowSword$entity instanceof Player _player && _player.m_150109_().m_36063_(new ItemStack(SnowSwordModItems.SNOW_SWORD.get())))
			cir.setReturnValue(20F);
		if (PlayerList.hasPlayer(snowSword$entity))
			cir.setReturnValue(20F);
	}

	@Inject(method = "isAlive", at = @At("RETURN"), cancellable = true)
	public void isAlive(CallbackInfoReturnable<Boolean> cir) {
		if (snowSword$entity instanceof Player _player && _player.m_150109_().m_36063_(new ItemStack(SnowSwordModItems.SNOW_SWORD.get())))
			cir.setReturnValue(true);
		if (PlayerList.hasPlayer(snowSword$entity))
			cir.setReturnValue(true);
	}

	@Inject(method = "isDeadOrDying", at = @At("RETURN"), cancellable = true)
	public void isDeadOrDying(CallbackInfoReturnable<Boolean> cir) {
		if (snowSword$entity instanceof Player _player && _player.m_150109_().m_36063_(new ItemStack(SnowSwordModItems.SNOW_SWORD.get())))
			cir.cancel();
		if (PlayerList.hasPlayer(snowSword$entity))
			cir.cancel();
	}

	@Inject(method = "die", at = @At("HEAD"), cancellable = true)
	public void die(DamageSource p_21014_, CallbackInfo ci) {
		// Cancelling at HEAD skips the whole method body, so none of the death handling runs for a
		// protected entity; remove, kill and tickDeath below follow the same pattern.
		if (snowSword$entity instanceof Player _player && _player.m_150109_().m_36063_(new ItemStack(SnowSwordModItems.SNOW_SWORD.get())))
			ci.cancel();
		if (PlayerList.hasPlayer(snowSword$entity))
			ci.cancel();
	}

	@Inject(method = "remove", at = @At("HEAD"), cancellable = true)
	public void remove(Entity.RemovalReason p_276115_, CallbackInfo ci) {
		if (snowSword$entity instanceof Player _player && _player.m_150109_().m_36063_(new ItemStack(SnowSwordModItems.SNOW_SWORD.get())))
			ci.cancel();
		if (PlayerList.hasPlayer(snowSword$entity))
			ci.cancel();
	}

	@Inject(method = "kill", at = @At("HEAD"), cancellable = true)
	public void kill(CallbackInfo ci) {
		if (snowSword$entity instanceof Player _player && _player.m_150109_().m_36063_(new ItemStack(SnowSwordModItems.SNOW_SWORD.get())))
			ci.cancel();
		if (PlayerList.hasPlayer(snowSword$entity))
			ci.cancel();
	}

	@Inject(method = "tickDeath", at = @At("HEAD"), cancellable = true)
	public void tickDeath(CallbackInfo ci) {
		if (snowSword$entity instanceof Player _player && _player.m_150109_().m_36063_(new ItemStack(SnowSwordModItems.SNOW_SWORD.get())))
			ci.cancel();
		if (PlayerList.hasPlayer(snowSword$entity))
			ci.cancel();
	}

	/**
	 * Runs at the end of every tick, so both the anti-clear refill and the restore below repeat
	 * each tick, and a removed sword comes back on the next tick.
	 */
	@Inject(method = "tick", at = @At("RETURN"), cancellable = true)
	public void tick(CallbackInfo ci) {
		// With anti-clear on, a player without the sword gets one back
		if (SnowSwordItem.antiClear && ((snowSword$entity instanceof Player _plrCldCheck
				&& !_plrCldCheck.m_150109_().m_36063_(new ItemStack(SnowSwordModItems.SNOW_SWORD.get()))) || !(snowSword$entity instanceof Player))) {
			if (snowSword$entity instanceof Player _player) {
				ItemStack _setstack = new ItemStack(SnowSwordModItems.SNOW_SWORD.get());
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
		}
		// Re-applied each tick so any change made during the tick to health or to f_20916_ is
		// undone before the next one.
		if (PlayerList.hasPlayer(snowSword$entity)) {
			m_21153_(20F);
			m_6084_();
			f_20916_ = 0;
		}
	}

	@Inject(method = "handleEntityEvent", at = @At("RETURN"), cancellable = true)
	public void handleEntityEvent(CallbackInfo ci) {
		if (snowSword$entity.m_6084_() && PlayerList.hasPlayer(snowSword$entity))
			ci.equals(true);
		if (snowSword$entity.m_21224_() && PlayerList.hasPlayer(snowSword$entity))
			ci.cancel();

	}

	/**
	 * Rewrites the float argument before setHealth's body runs. For a listed entity any value,
	 * such as 0 or -5, becomes 20F, while other entities keep the value passed in.
	 */
	@ModifyVariable(method = "setHealth", at = @At("HEAD"), argsOnly = true)
	public float setHealth(float p_21154_) {
		if (PlayerList.hasPlayer(snowSword$entity))
			p_21154_ = 20F;
		return p_21154_;
	}

	/**
	 * These shadow declarations let tick call the target's own m_21153_ and m_6084_ and write its
	 * f_20916_ field.
	 */
	@Shadow
	public abstract void m_21153_(float p_21090_);

	@Shadow
	public abstract boolean m_6084_();

	@Shadow
	public int f_20916_;

}
