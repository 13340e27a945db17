/*
 * Replaces ForgeGui.renderHealth outright so the heart row shows full health for protected
 * players. The drawn health is forced to 20 when PlayerList contains the player or the m_36063_
 * check finds a snow sword. Listed players also get the row moved to the top edge. Layout
 * otherwise uses Gui's inherited fields and ForgeGui's leftHeight offset.
 */
package net.seldavan.snowsword.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import net.seldavan.snowsword.init.SnowSwordModItems;
import net.seldavan.snowsword.util.PlayerList;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.ForgeGui;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(ForgeGui.class)
public abstract class ForgeGuiMixin extends Gui {


	/**
	 * The cast goes through Object because the mixin class is not a ForgeGui at compile time; this
	 * reference is used only to read and advance leftHeight.
	 */
	private final ForgeGui gui = (ForgeGui) (Object) this;

	public ForgeGuiMixin(Minecraft p_232355_, ItemRenderer p_232356_) {
		super(p_232355_, p_232356_);
	}

	@Overwrite(remap = false)
	public void renderHealth(int width, int height, GuiGraphics guiGraphics) {
		this.f_92986_.m_91307_().m_6180_("health");
		RenderSystem.enableBlend();
		Player player = (Player) this.f_92986_.m_91288_();
		int health = Mth.m_14167_(player.m_21223_());
		if (PlayerList.hasPlayer(player))
			health = 20;
		if (player.m_150109_().m_36063_(new ItemStack(SnowSwordModItems.SNOW_SWORD.get())))
			health = 20;
		// The flag turns on every 3 units. With f_92976_ = 30 and f_92989_ = 27 the difference is
		// 3, and 3/3 % 2 = 1, so the row is highlighted. With f_92989_ = 24 the difference is 6,
		// and 6/3 % 2 = 0, so it is not.
		boolean highlight = this.f_92976_ > this.f_92989_ && (this.f_92976_ - this.f_92989_) / 3L % 2L == 1L;
		if (health < this.f_92973_ && player.f_19802_ > 0) {
			this.f_92975_ = Util.m_137550_();
			this.f_92976_ = this.f_92989_ + 20;
		} else if (health > this.f_92973_ && player.f_19802_ > 0) {
			this.f_92975_ = Util.m_137550_();
			this.f_92976_ = this.f_92989_ + 10;
		}
		if (Util.m_137550_() - this.f_92975_ > 1000L) {
			this.f_92973_ = health;
			this.f_92974_ = health;
			this.f_92975_ = Util.m_137550_();
		}
		this.f_92973_ = health;
		int healthLast = this.f_92974_;
		AttributeInstance attrMaxHealth = player.m_21051_(Attributes.f_22276_);
		float healthMax = Math.max((float) attrMaxHealth.m_22135_(), Math.max(healthLast, health));
		int absorb = Mth.m_14167_(player.m_6103_());
		// With healthMax 40 and absorb 0, (40 + 0) / 2 / 10 = 2 rows. So rowHeight is max(10 - 0,
		// 3) = 10 and leftHeight grows by 20 with no correction.
		int healthRows = Mth.m_14167_((healthMax + absorb) / 2.0F / 10.0F);
		int rowHeight = Math.max(10 - (healthRows - 2), 3);
		this.f_92985_.m_188584_((this.f_92989_ * 312871));
		int left = width / 2 - 91;
		int top = height - this.gui.leftHeight;
		this.gui.leftHeight += healthRows * rowHeight;
		if (rowHeight != 10)
			this.gui.leftHeight += 10 - rowHeight;
		if (PlayerList.hasPlayer(player))
			top = 2;
		int regen = -1;
		if (player.m_21023_(MobEffects.f_19605_))
			regen = this.f_92989_ % Mth.m_14167_(healthMax + 5.0F);
		m_168688_(guiGraphics, player, left, top, rowHeight, regen, healthMax, health, healthLast, absorb, highlight);
		RenderSystem.disableBlend();
		this.f_92986_.m_91307_().m_7238_();
	}

}
