/*
 * Suppresses client effects for players in PlayerList. bobHurt is cancelled at its head, skipping
 * its whole body, when the entity from f_109059_.m_91288_() is listed. render runs a matching
 * check after rendering, using f_91074_ and passing f_91080_ to PlayerHelper.isNotAllowGui.
 */
package net.seldavan.snowsword.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.seldavan.snowsword.util.PlayerHelper;
import net.seldavan.snowsword.util.PlayerList;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public class GameRendererMixin {
	/**
	 * Shadows the target's own Minecraft field, so both hooks read the instance GameRenderer
	 * already holds instead of looking one up.
	 */
	@Final
	@Shadow
	Minecraft f_109059_;

	@Inject(method = "bobHurt", at = @At("HEAD"), cancellable = true)
	private void bobHurt(PoseStack ipMatrixStack, float partialTicks, CallbackInfo ci) {
		if (PlayerList.hasPlayer(this.f_109059_.m_91288_())){
			ci.cancel();
			return;
		}
	}

	@Inject(method = "render", at = @At("RETURN"), cancellable = true)
	private void render(float partialTicks, long nanoTime, boolean renderWorldIn, CallbackInfo ci) {
		if (PlayerList.hasPlayer(this.f_109059_.f_91074_)&&PlayerHelper.isNotAllowGui(this.f_109059_.f_91080_)){
			ci.cancel();
		}
	}

}
