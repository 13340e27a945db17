// Stand-in for blaze3d's PoseStack: the transform a renderer is handed; nothing is drawn here.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
