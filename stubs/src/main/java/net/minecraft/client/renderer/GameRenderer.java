// Stand-in for Minecraft 1.20.1's GameRenderer: a frame applies the hurt bob when the level is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;

public class GameRenderer {
	private final Minecraft f_109059_;

	public GameRenderer(Minecraft minecraft) {
		f_109059_ = minecraft;
	}

	public void render(float partialTicks, long nanoTime, boolean renderLevel) {
		if (renderLevel)
			bobHurt(new PoseStack(), partialTicks);
	}

	private void bobHurt(PoseStack poseStack, float partialTicks) {
	}
}
