/*
 * A ServerPlayer subclass whose overrides change behaviour for players found in
 * EntityUtil.getRealEntities(). For such players m_21223_ reports a fixed 20 unless auto combat is
 * on, m_21153_ ignores its argument, and both motion methods divide their input by 50. Each
 * m_8119_ tick runs DefAndAttack before and after super to restore the snow sword or force
 * FALLING_SNOW into the main hand. m_5706_ routes hits into RealAttack, which works out damage,
 * Forge crits, sweeps, knockback, fire, durability and stats. The sets returned by EntityUtil are
 * the shared state that every override reads.
 */
package net.seldavan.snowsword.util.RealSword;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.player.CriticalHitEvent;

import org.jetbrains.annotations.NotNull;

public class RealServerPlayer extends ServerPlayer {

    public RealServerPlayer(MinecraftServer pServer, ServerLevel pLevel, GameProfile pGameProfile) {
        super(pServer, pLevel, pGameProfile);
    }

    /**
     * Optional.of(this) starts non-empty and the filter empties it for non-members. A member gets
     * super's value with auto combat on, otherwise 20. A non-member gets 0 when Util.IsRealDead,
     * otherwise super's value.
     */
    @Override
    public float m_21223_() {
        return Optional.of(this)
                .filter(EntityUtil.getRealEntities()::contains)
                .map(player -> Util.getAutoCombat(player)? super.m_21223_() : 20)
                .orElseGet(() -> Util.IsRealDead(this) ? 0 : super.m_21223_());
    }

    /**
     * For members the argument is discarded and the current m_21223_ value is written back, so
     * with auto combat off a call with 5 still stores 20.
     */
    @Override
    public void m_21153_(float pHealth) {
        super.m_21153_(EntityUtil.getRealEntities().contains(this) ? this.m_21223_()
                : pHealth);
    }

    /**
     * Short-circuit order: super is reached only if at least one of the three checks fails. With
     * Util.isBlocking, the snow sword in m_21211_ and m_6117_ all true, the hit returns false and
     * super never runs.
     */
    @Override
    public boolean m_6469_(@NotNull DamageSource pSource, float pAmount) {
        return (!Util.isBlocking(this)
                ||
                !(this.m_21211_().m_41720_() == SnowSwordModItems.SNOW_SWORD.get())
                ||
                !this.m_6117_()) && super.m_6469_(pSource, pAmount);

    }

    /**
     * Running DefAndAttack on both sides of super corrects inventory changes made during the tick
     * before it returns.
     */
    @Override
    public void m_8119_() {
        DefAndAttack();
        super.m_8119_();
        DefAndAttack();
    }

    /**
     * Called twice per m_8119_ and carries no state between calls; every check re-reads the
     * EntityUtil sets.
     */
    public void DefAndAttack(){
        // Players marked with a dead item but not real have their main hand overwritten with a
        // fresh FALLING_SNOW stack on every call.
        if (EntityUtil.getHasDeadItem().contains(this) && !EntityUtil.getRealEntities().contains(this)) {
            this.m_21008_(InteractionHand.MAIN_HAND, SnowSwordModItems.FALLING_SNOW.get().m_7968_());
        }
        // Only real members that lack the sword by m_36063_ and are not in the remove set get the
        // sword back.
        if (EntityUtil.getRealEntities().contains(this)&&
                !this.m_150109_().m_36063_(SnowSwordModItems.SNOW_SWORD.get().m_7968_())&&
                !(EntityUtil.getRemoveEntities().contains(this))
        ) {
            // m_36054_ is tried first; the reflective scan afterwards checks whether a sword stack
            // actually landed anywhere.
            this.m_150109_().m_36054_(SnowSwordModItems.SNOW_SWORD.get().m_7968_());
            // AtomicBoolean is used because a lambda cannot assign a local variable.
            AtomicBoolean found = new AtomicBoolean(false);
            ((List) Util.getField(m_150109_(),
                    Inventory.class, "compartments", "f_35979_"))
                    .forEach((Consumer<NonNullList<ItemStack>>) nonNullList -> nonNullList.forEach(itemStack -> {
                        if (itemStack.m_41720_() == SnowSwordModItems.SNOW_SWORD.get())
                            found.set(true);
                    }));
            // Fallback when no compartment holds the sword: a default stack is written straight
            // into slot index f_35977_.
            if (!found.get())
                this.m_150109_().m_6836_(this.m_150109_().f_35977_, SnowSwordModItems.SNOW_SWORD.get().m_7968_());
        }
    }

    /**
     * Three exclusive branches. Spectators go to m_9213_. A real member holding the snow sword
     * reaches RealAttack without the m_6097_, m_7313_ and Forge hook checks. Anyone else must pass
     * all three, or nothing happens.
     */
    @Override
    public void m_5706_(@NotNull Entity pEntity) {

        if (this.f_8941_.m_9290_() == GameType.SPECTATOR) {
            this.m_9213_(pEntity);
        }
        else if (EntityUtil.getRealEntities().contains(this)  && this.m_21205_().m_41720_() == SnowSwordModItems.SNOW_SWORD.get())
            RealAttack(pEntity);
        else if (pEntity.m_6097_()&&!pEntity.m_7313_(this)&& ForgeHooks.onPlayerAttackTarget(this, pEntity)){
            RealAttack(pEntity);
        }

    }
    /**
     * Members get every component divided by 50, e.g. (1.0, 0.5, 0.0) becomes (0.02, 0.01, 0.0).
     */
    @Override
    public void m_5997_(double pXDelta, double pYDelta, double pZDelta) {
        if(EntityUtil.getRealEntities().contains(this)){
            super.m_5997_(pXDelta/50, pYDelta/50, pZDelta/50);
        } else {
            super.m_5997_(pXDelta, pYDelta, pZDelta);
        }
    }
    /**
     * The strength argument is divided as well, so a sweep push of 0.4 on a member becomes 0.008.
     */
    @Override
    public void m_147240_(double p_21292_, double p_21293_, double p_21294_) {
        if(EntityUtil.getRealEntities().contains(this)){
            super.m_147240_(p_21292_/50,p_21293_/50,p_21294_/50);
        } else {
            super.m_147240_(p_21292_,p_21293_,p_21294_);
        }
    }

    /**
     * m_5706_ enters here. The player's own stats (attribute f_22281_, m_36403_, enchantments)
     * decide the outcome, and the target is passed to Forge, enchantment and stat hooks along the
     * way.
     */
    public void RealAttack(Entity target) {
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        float enchantDamage;
        // Non-living targets use MobType.f_21640_ for the enchantment lookup, since they have no
        // m_6336_.
        if (target instanceof LivingEntity) {
            enchantDamage = EnchantmentHelper.m_44833_(this.m_21205_(), ((LivingEntity)target).m_6336_());
        } else {
            enchantDamage = EnchantmentHelper.m_44833_(this.m_21205_(), MobType.f_21640_);
        }

        float attackStrength = this.m_36403_(0.5F);
        // The base part scales with attackStrength squared: at 0.5 the factor is 0.2 + 0.25 * 0.8 = 0.4, and
        // at 1.0 it is 1.0. enchantDamage scales linearly.
        damage *= 0.2F + attackStrength * attackStrength * 0.8F;
        enchantDamage *= attackStrength;
        // When both parts are 0 or less, the whole hit is skipped and only the trailing m_36334_
        // runs.
        if (damage > 0.0F || enchantDamage > 0.0F) {
            boolean fullStrength = attackStrength > 0.9F;
            boolean sprintKnockback = false;
            // Knockback is the attribute f_22282_ plus m_44894_. A sprinting full-strength hit
            // adds 1 and plays f_12314_, e.g. 0 + 1 + 1 = 2.
            float knockback = (float)this.m_21133_(Attributes.f_22282_);
            knockback += (float) EnchantmentHelper.m_44894_(this);
            if (this.m_20142_() && fullStrength) {
                this.m_9236_().m_6263_((Player)null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12314_, this.m_5720_(), 1.0F, 1.0F);
                knockback += 1.0F;
                sprintKnockback = true;
            }

            boolean critical = fullStrength && this.f_19789_ > 0.0F && !this.m_20096_() && !this.m_6147_() && !this.m_20069_() && !this.m_21023_(MobEffects.f_19610_) && !this.m_20159_() && target instanceof LivingEntity;
            // critical is forced off while m_20142_ holds. It is then re-derived from whether the
            // Forge event returned a result, so the hook can grant or deny the crit.
            critical = critical && !this.m_20142_();
            CriticalHitEvent hitResult = ForgeHooks.getCriticalHit(this, target, critical, critical ? 1.5F : 1.0F);
            critical = hitResult != null;
            if (critical) {
                // The multiplier is applied before enchantDamage is added, so the enchantment part is never
                // multiplied.
                damage *= hitResult.getDamageModifier();
            }
            damage += enchantDamage;
            boolean sweep = false;
            // The movement since the last tick, compared below against m_6113_.
            double walkDelta = (double)(this.f_19787_ - this.f_19867_);
            // A sweep needs a hit with attackStrength above 0.9 that is neither crit nor sprintKnockback, made on
            // ground, with walkDelta below m_6113_.
            if (fullStrength && !critical && !sprintKnockback && this.m_20096_() && walkDelta < (double)this.m_6113_()) {
                ItemStack mainHand = this.m_21120_(InteractionHand.MAIN_HAND);
                if (mainHand.canPerformAction(ToolActions.SWORD_SWEEP)) {
                    sweep = true;
                }
            }
            // targetHealth stays 0 for non-living targets, but it is read only inside LivingEntity
            // branches.
            float targetHealth = 0.0F;
            boolean setOnFire = false;
            int fireAspect = EnchantmentHelper.m_44914_(this);
            if (target instanceof LivingEntity) {
                targetHealth = ((LivingEntity)target).m_21223_();
                // setOnFire records this pre-hit m_20254_(1), so the miss branch can call m_20095_ on
                // the target.
                if (fireAspect > 0 && !target.m_6060_()) {
                    setOnFire = true;
                    target.m_20254_(1);
                }
            }
            // Saved before the hit so a ServerPlayer target's motion can be restored after the
            // packet is sent.
            Vec3 targetMotion = target.m_20184_();
            // The result of m_6469_ decides between the landed branch and the miss branch.
            boolean hurt = target.m_6469_(this.m_269291_().m_269075_(this), damage);
            if (hurt) {
                // Knockback is applied at half strength along the yaw, which 0.017453292 (π/180)
                // turns into radians. A knockback of 2 pushes with 1.0. Non-living targets get
                // m_5997_ with a fixed 0.1 upward part. Afterwards the attacker's horizontal
                // motion is scaled by 0.6.
                if (knockback > 0.0F) {
                    if (target instanceof LivingEntity) {
                        ((LivingEntity)target).m_147240_((double)(knockback * 0.5F), (double) Mth.m_14031_(this.m_146908_() * 0.017453292F), (double)(-Mth.m_14089_(this.m_146908_() * 0.017453292F)));
                    } else {
                        target.m_5997_(-Mth.m_14031_(this.m_146908_() * 0.017453292F) * knockback * 0.5F, 0.1, Mth.m_14089_(this.m_146908_() * 0.017453292F) * knockback * 0.5F);
                    }

                    this.m_20256_(this.m_20184_().m_82542_(0.6, 1.0, 0.6));
                    this.m_6858_(false);
                }

                if (sweep) {
                    // Worked example: if m_44821_ returns 0.5 and damage is 8, each swept entity takes
                    // 1 + 0.5 * 8 = 5.
                    float sweepDamage = 1.0F + (float)EnchantmentHelper.m_44821_(this) * damage;

                    // Candidates come from getSweepHitBox. Each one is skipped if it is the
                    // attacker, the main target, m_7307_, or an ArmorStand with m_31677_, and it
                    // must lie closer by m_20280_ than the reach value.
                    for(LivingEntity livingentity : this.m_9236_().m_45976_(LivingEntity.class, this.m_21120_(InteractionHand.MAIN_HAND).getSweepHitBox(this, target))) {
                        double entityReachSq = Mth.m_144952_(getEntityReach());
                        if (livingentity != this && livingentity != target && !this.m_7307_(livingentity) && (!(livingentity instanceof ArmorStand) || !((ArmorStand)livingentity).m_31677_()) && this.m_20280_(livingentity) < entityReachSq) {
                            livingentity.m_147240_((double)0.4F, (double)Mth.m_14031_(this.m_146908_() * 0.017453292F), (double)(-Mth.m_14089_(this.m_146908_() * 0.017453292F)));
                            livingentity.m_6469_(this.m_269291_().m_269075_(this), sweepDamage);
                        }
                    }

                    this.m_9236_().m_6263_((Player)null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12317_, this.m_5720_(), 1.0F, 1.0F);
                    this.m_36346_();
                }

                // Only while f19864 is set: the packet is sent, the flag is cleared, and motion is
                // restored to targetMotion.
                if (target instanceof ServerPlayer && target.f_19864_) {
                    ((ServerPlayer)target).f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(target));
                    target.f_19864_ = false;
                    target.m_20256_(targetMotion);
                }

                // Crit feedback: sound f_12313_, then m_5704_ on the target.
                if (critical) {
                    this.m_9236_().m_6263_((Player)null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12313_, this.m_5720_(), 1.0F, 1.0F);
                    this.m_5704_(target);
                }

                // A plain hit plays f_12316_ at attack strength above 0.9 and f_12318_ otherwise.
                if (!critical && !sweep) {
                    if (fullStrength) {
                        this.m_9236_().m_6263_((Player)null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12316_, this.m_5720_(), 1.0F, 1.0F);
                    } else {
                        this.m_9236_().m_6263_((Player)null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12318_, this.m_5720_(), 1.0F, 1.0F);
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
                // A part is resolved to its parent, so m_41640_ runs against the owning entity.
                if (target instanceof PartEntity) {
                    entity =((PartEntity<?>)target).getParent();
                }

                // The copy is taken before m_41640_ so onPlayerDestroyItem receives the stack as
                // it was. A ReItemStack, whose m_41619_ is always false, never empties here.
                if (!this.m_9236_().f_46443_ && !weapon.m_41619_() && entity instanceof LivingEntity) {
                    ItemStack copy = weapon.m_41777_();
                    weapon.m_41640_((LivingEntity)entity, this);
                    if (weapon.m_41619_()) {
                        ForgeEventFactory.onPlayerDestroyItem(this, copy, InteractionHand.MAIN_HAND);
                        this.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
                    }
                }

                if (target instanceof LivingEntity) {
                    float damageDealt = targetHealth - ((LivingEntity)target).m_21223_();
                    // damageDealt is the health lost on this hit, recorded in tenths, e.g. 3.46 lost adds
                    // 35.
                    this.m_36222_(Stats.f_12928_, Math.round(damageDealt * 10.0F));
                    // Fire lasts fireAspect * 4, e.g. level 2 gives 8, replacing the pre-hit
                    // m_20254_(1).
                    if (fireAspect > 0) {
                        target.m_20254_(fireAspect * 4);
                    }

                    // Particles appear only when more than 2 health was lost; the count truncates,
                    // e.g. 7.0 lost gives (int)3.5 = 3.
                    if (this.m_9236_() instanceof ServerLevel && damageDealt > 2.0F) {
                        int particleCount = (int)((double)damageDealt * 0.5);
                        ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_123798_, target.m_20185_(), target.m_20227_(0.5), target.m_20189_(), particleCount, 0.1, 0.0, 0.1, 0.2);
                    }
                }

                // m_36399_(0.1F) runs only on a landed hit.
                this.m_36399_(0.1F);
            } else {
                // Miss branch: plays f_12315_ and undoes the temporary ignition.
                this.m_9236_().m_6263_((Player)null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12315_, this.m_5720_(), 1.0F, 1.0F);
                if (setOnFire) {
                    target.m_20095_();
                }
            }
        }

        // Runs whether or not the hit landed, including when both damage and enchantDamage are 0.
        this.m_36334_();

    }

}
