/*
 * Stops any Screen from drawing for a listed local player. render is cancelled at its head when
 * PlayerList contains Minecraft.m_91087_().f_91074_ and PlayerHelper.isNotAllowGui accepts this
 * screen, so nothing of that screen is drawn.
 */
package net.seldavan.snowsword.mixin;

import net.seldavan.snowsword.util.PlayerHelper;
import net.seldavan.snowsword.util.PlayerList;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Screen.class)
public class ScreenMixin {

	@Inject(method = "render", at = @At("HEAD"), cancellable = true)
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
		if (PlayerList.hasPlayer(Minecraft.m_91087_().f_91074_) && PlayerHelper.isNotAllowGui((Screen) (Object) this)) {
			ci.cancel();
		}
	}

}
