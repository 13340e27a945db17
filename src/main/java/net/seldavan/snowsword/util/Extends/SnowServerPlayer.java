/*
 * Extends the server-side player so that its health, damage intake, knockback, ticking and melee
 * attacks depend on whether it belongs to the shared sets returned by EntityUtil (getRealEntities,
 * getHasDeadItem, getRemoveEntities) and on the flags read through Util. Members of
 * getRealEntities get pinned health, pushes scaled to a fiftieth, and a snow sword put back into
 * their inventory on each tick. Those holding the sword skip the usual target checks when
 * attacking. Every attack that passes its checks goes through RealAttack, which computes damage,
 * criticals, sweeps, knockback, sounds, stats and durability itself instead of calling the
 * superclass attack.
 */
package net.seldavan.snowsword.util.Extends;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import net.seldavan.snowsword.init.SnowSwordModItems;
import net.seldavan.snowsword.util.EntityUtil;
import net.seldavan.snowsword.util.Util;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;

import org.jetbrains.annotations.NotNull;

/**
 * Nothing is stored on the instance; every override checks the EntityUtil sets on each call, so
 * adding or removing this player from a set takes effect on the very next call.
 */
public class SnowServerPlayer extends ServerPlayer {
    public SnowServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(server, level, profile);

    }



    @Override
    public float m_21223_() {
        // For a member of getRealEntities the result is the superclass value only when
        // Util.getAutoCombat is true, and a fixed 20.0F otherwise. For anyone else it is 0.0F when
        // Util.IsRealDead holds, and the superclass value in every other case.
        return Optional.of(this)
                .filter(EntityUtil.getRealEntities()::contains)
                .map(player -> Util.getAutoCombat(player) ? super.m_21223_() : 20.0F)
                .orElseGet(() -> Util.IsRealDead(this) ? 0.0F : super.m_21223_());
    }

    @Override
    public void m_21153_(float amount) {
        // For members of getRealEntities the argument is discarded and the value from the override
        // above is written back. For example, a call with 5.0F while auto combat is off stores
        // 20.0F.
        super.m_21153_(EntityUtil.getRealEntities().contains(this) ? m_21223_() : amount);
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        // The damage is refused, returning false without calling super, only when all three hold:
        // Util.isBlocking is true, the m_21211_ stack is the snow sword, and m_6117_ is true. If
        // any one fails, super decides.
        return (!Util.isBlocking(this)
                || m_21211_().m_41720_() != SnowSwordModItems.SNOW_SWORD.get()
                || !m_6117_()) && super.m_6469_(source, amount);
    }

    @Override
    public void m_8119_() {
        // Runs on both sides of the superclass tick, so the sword is restored even if something
        // during super removes it, and the player never leaves the tick without it.
        DefAndAttack();
        super.m_8119_();
        DefAndAttack();
    }

    // Keeps the snow sword in the player's hand or inventory while they are marked
    public void DefAndAttack() {
        // A player in getHasDeadItem but not in getRealEntities gets a fresh sword stack placed in
        // the main hand each call, replacing whatever was there.
        if (EntityUtil.getHasDeadItem().contains(this) && !EntityUtil.getRealEntities().contains(this)) {
            m_21008_(InteractionHand.MAIN_HAND, SnowSwordModItems.SNOW_SWORD.get().m_7968_());
        }
        // Members of getRealEntities that are not being removed are re-supplied when m_36063_
        // reports the sword stack absent. m_36054_ is tried first, then the result is verified
        // below.
        if (EntityUtil.getRealEntities().contains(this) &&
                !this.m_150109_().m_36063_(SnowSwordModItems.SNOW_SWORD.get().m_7968_()) &&
                !EntityUtil.getRemoveEntities().contains(this)) {
            this.m_150109_().m_36054_(SnowSwordModItems.SNOW_SWORD.get().m_7968_());
            // The flag is an AtomicBoolean because the lambdas cannot assign a local. The
            // compartments list is read by reflection under either of the two given field names,
            // and every stack in every compartment is scanned for the sword item.
            AtomicBoolean found = new AtomicBoolean(false);
            ((List<NonNullList<ItemStack>>) Util.getField(m_150109_(), Inventory.class, "compartments", "f_35979_"))
                    .forEach(list -> list.forEach(stack -> {
                        if (stack.m_41720_() == SnowSwordModItems.SNOW_SWORD.get()) {
                            found.set(true);
                        }
                    }));
            // Inventory was full: force the sword into the selected slot
            if (!found.get()) {
                this.m_150109_().m_6836_(this.m_150109_().f_35977_, SnowSwordModItems.SNOW_SWORD.get().m_7968_());
            }
        }
    }
    @Override
    public void m_5706_(@NotNull Entity target) {
        // Spectators go to m_9213_ instead of attacking. The two attacking branches differ only in
        // whether the target checks run.
        if (this.f_8941_.m_9290_() == GameType.SPECTATOR) {
            this.m_9213_(target);
        } else if (EntityUtil.getRealEntities().contains(this) && this.m_21205_().m_41720_() == SnowSwordModItems.SNOW_SWORD.get()) {
            RealAttack(target);
        }else if (target.m_6097_() && !target.m_7313_(this) && ForgeHooks.onPlayerAttackTarget(this, target)) RealAttack(target);
    }

    // Marked players only take a fiftieth of any push
    @Override
    public void m_5997_(double x, double y, double z) {
        if (EntityUtil.getRealEntities().contains(this)) {
            super.m_5997_(x/50, y/50, z/50);
        }else{
            super.m_5997_(x, y, z);
        }
    }

    @Override
    public void m_147240_(double x, double y, double z) {
        // Same one-fiftieth scaling as the method above. For example, an incoming strength of 1.0
        // becomes 0.02 for a marked player.
        if (EntityUtil.getRealEntities().contains(this)) {
            super.m_147240_(x/50, y/50, z/50);
        }else{
            super.m_147240_(x, y, z);
        }
    }

    /**
     * Computes and applies one melee hit on target using the player's attributes, main-hand
     * enchantments and attack strength, then handles knockback, sweep, sounds, stats, fire,
     * durability and exhaustion in that order.
     */
    public void RealAttack(Entity target){
        float damage = (float)this.m_21133_(Attributes.f_22281_);
        float enchantDamage;
        if (target instanceof LivingEntity) {
            enchantDamage = EnchantmentHelper.m_44833_(m_21205_(), ((LivingEntity) target).m_6336_());
        } else {
            enchantDamage = EnchantmentHelper.m_44833_(m_21205_(),MobType.f_21640_);
        }

        float attackStrength = m_36403_(0.5F);
        // The attack strength s from m_36403_ scales base damage by 0.2 + 0.8·s² and enchantment
        // damage by s. At s = 0.5 a base of 10 gives 10 × 0.4 = 4 and 3 enchantment damage gives
        // 1.5; at s = 1 both pass unchanged.
        damage = damage * (0.2F + attackStrength * attackStrength * 0.8F);
        enchantDamage = enchantDamage * attackStrength;
        if (damage > 0.0F || enchantDamage > 0.0F) {
            // Criticals, sweeps and the sprint bonus all require strength above 0.9, so a partly
            // charged swing gets none of them.
            boolean fullStrength = attackStrength > 0.9F;
            boolean sprintKnockback = false;
            float knockback = (float)this.m_21133_(Attributes.f_22282_);
            knockback += (float)EnchantmentHelper.m_44894_(this);
            // A sprinting full-strength hit adds 1 to knockback and sets sprintKnockback, which
            // later rules out a sweep.
            if (this.m_20142_() && fullStrength) {
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12314_, this.m_5720_(), 1.0F, 1.0F);
                knockback += 1.0F;
                sprintKnockback = true;
            }

            boolean critical = fullStrength && this.f_19789_ > 0.0F && !this.m_20096_() && !this.m_6147_() && !this.m_20069_() && !this.m_21023_(MobEffects.f_19610_) && !this.m_20159_() && target instanceof LivingEntity;
            critical = critical && !this.m_20142_();
            // Forge may change or cancel the critical. A null event means no critical, otherwise
            // its modifier, 1.5F by default, multiplies the damage before enchantment damage is
            // added.
            net.minecraftforge.event.entity.player.CriticalHitEvent hitResult = net.minecraftforge.common.ForgeHooks.getCriticalHit(this, target, critical, critical ? 1.5F : 1.0F);
            critical = hitResult != null;
            if (critical) {
                damage *= hitResult.getDamageModifier();
            }

            damage += enchantDamage;
            boolean sweep = false;
            double walkDelta = this.f_19787_ - this.f_19867_;
            // A sweep needs a full-strength, non-critical, non-sprint hit while m_20096_ holds and
            // walkDelta is under m_6113_, and the main-hand stack must support SWORD_SWEEP.
            if (fullStrength && !critical && !sprintKnockback && this.m_20096_() && walkDelta < (double)this.m_6113_()) {
                ItemStack mainHand = this.m_21120_(InteractionHand.MAIN_HAND);
                sweep = mainHand.canPerformAction(net.minecraftforge.common.ToolActions.SWORD_SWEEP);
            }

            float targetHealth = 0.0F;
            boolean setOnFire = false;
            int fireAspect = EnchantmentHelper.m_44914_(this);
            if (target instanceof LivingEntity) {
                targetHealth = ((LivingEntity)target).m_21223_();
                // With a fire enchantment level above zero the target gets a short m_20254_(1)
                // before the hit; if the hit fails, m_20095_ reverses it.
                if (fireAspect > 0 && !target.m_6060_()) {
                    setOnFire = true;
                    target.m_20254_(1);
                }
            }

            // The target's motion is saved before damage so it can be restored after a motion
            // packet is sent to a player target.
            Vec3 targetMotion = target.m_20184_();
            boolean hurt = target.m_6469_(this.m_269291_().m_269075_(this), damage);
            if (hurt) {
                if (knockback > 0.0F) {

                    // Living targets take half the knockback through m_147240_ along the
                    // attacker's yaw, converted from degrees to radians. Other entities get a
                    // direct m_5997_ push with a fixed upward 0.1. At yaw 0 the push is (0, 0.1,
                    // 0.5·knockback).
                    if (target instanceof LivingEntity) {
                        ((LivingEntity)target).m_147240_((double)(knockback * 0.5F), (double) Mth.m_14031_(this.m_146908_() * ((float)Math.PI / 180F)), (double)(-Mth.m_14089_(this.m_146908_() * ((float)Math.PI / 180F))));
                    } else {
                        target.m_5997_((-Mth.m_14031_(this.m_146908_() * ((float)Math.PI / 180F)) * knockback * 0.5F), (0.1D), (Mth.m_14089_(this.m_146908_() * ((float)Math.PI / 180F)) * knockback * 0.5F));
                    }

                    // After dealing knockback the attacker's own horizontal motion is cut to 60%,
                    // and the vertical part is kept.
                    this.m_20256_(this.m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
                    this.m_6858_(false);
                }

                if (sweep) {
                    // Sweep damage is 1 plus the m_44821_ factor times the final damage. With a
                    // factor of 0.5 and damage 8 that is 5.
                    float sweepDamage = 1.0F + EnchantmentHelper.m_44821_(this) * damage;
                    List<LivingEntity> sweepTargets = this.m_9236_().m_45976_(LivingEntity.class, this.m_21120_(InteractionHand.MAIN_HAND).getSweepHitBox(this, target));

                    for (LivingEntity livingentity : sweepTargets) {
                        double entityReachSq = (double) Mth.m_144952_(getEntityReach());
                        // Each sweep victim must differ from the attacker and the main target,
                        // fail m_7307_, not be an ArmorStand passing m_31677_, and lie within the
                        // squared reach.
                        if (livingentity != this && livingentity != target && !this.m_7307_(livingentity) && (!(livingentity instanceof ArmorStand) || !((ArmorStand) livingentity).m_31677_()) && this.m_20280_(livingentity) < entityReachSq) {
                            livingentity.m_147240_(0.4000000059604645D, (double) Mth.m_14031_(this.m_146908_() * ((float) Math.PI / 180F)), (double) (-Mth.m_14089_(this.m_146908_() * ((float) Math.PI / 180F))));
                            livingentity.m_6469_(this.m_269291_().m_269075_(this), sweepDamage);
                        }
                    }

                    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12317_, this.m_5720_(), 1.0F, 1.0F);
                    this.m_36346_();
                }

                // When a player target has its f_19864_ flag set, its client is sent the new
                // motion at once. The flag is cleared and the server copy is reset to the motion
                // saved before the hit.
                if (target instanceof ServerPlayer && target.f_19864_) {
                    ((ServerPlayer)target).f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(target));
                    target.f_19864_ = false;
                    target.m_20256_(targetMotion);
                }

                if (critical) {
                    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12313_, this.m_5720_(), 1.0F, 1.0F);
                    this.m_5704_(target);
                }

                if (!critical && !sweep) {
                    if (fullStrength) {
                        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12316_, this.m_5720_(), 1.0F, 1.0F);
                    } else {
                        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12318_, this.m_5720_(), 1.0F, 1.0F);
                    }
                }

                if (enchantDamage > 0.0F) {
                    this.m_5700_(target);
                }

                this.m_21335_(target);
                if (target instanceof LivingEntity) {
                    EnchantmentHelper.m_44823_((LivingEntity)target, this);
                }

                EnchantmentHelper.m_44896_(this, target);
                ItemStack weapon = this.m_21205_();
                Entity entity = target;
                if (target instanceof net.minecraftforge.entity.PartEntity) {
                    entity = ((net.minecraftforge.entity.PartEntity<?>) target).getParent();
                }

                if (!this.m_9236_().f_46443_ && !weapon.m_41619_() && entity instanceof LivingEntity) {
                    // The weapon is copied before m_41640_ so that, if it ends up empty, the
                    // destroy event receives the stack as it was before the hit.
                    ItemStack copy = weapon.m_41777_();
                    weapon.m_41640_((LivingEntity)entity, this);
                    if (weapon.m_41619_()) {
                        net.minecraftforge.event.ForgeEventFactory.onPlayerDestroyItem(this, copy, InteractionHand.MAIN_HAND);
                        m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
                    }
                }

                if (target instanceof LivingEntity) {
                    float damageDealt = targetHealth - ((LivingEntity)target).m_21223_();
                    // The stat gets the health actually lost, in tenths. A target going from 20 to
                    // 16.5 adds Math.round(35.0) = 35.
                    this.m_36222_(Stats.f_12928_, Math.round(damageDealt * 10.0F));
                    if (fireAspect > 0) {
                        target.m_20254_(fireAspect * 4);
                    }

                    if (this.m_9236_() instanceof ServerLevel && damageDealt > 2.0F) {
                        // Particles appear only when more than 2 health was lost, half that amount
                        // truncated. A loss of 7 gives 3 particles.
                        int particleCount = (int)((double)damageDealt * 0.5D);
                        ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_123798_, target.m_20185_(), target.m_20227_(0.5D), target.m_20189_(), particleCount, 0.1D, 0.0D, 0.1D, 0.2D);
                    }
                }

                this.m_36399_(0.1F);
            } else {
                // On a failed hit only the fallback sound plays, and the temporary fire set before
                // the hit is removed again.
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12315_, this.m_5720_(), 1.0F, 1.0F);
                if (setOnFire) {
                    target.m_20095_();
                }
            }
        }

        // m_36334_ runs on every call, including when both damage values were zero and nothing
        // else happened.
        this.m_36334_();
    }

}
