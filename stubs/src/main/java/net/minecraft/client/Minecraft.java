// Stand-in for Minecraft 1.20.1's Minecraft client: one instance holding the player, the screen,
// the camera entity and the profiler.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.Entity;

public class Minecraft {
	private static final Minecraft instance = new Minecraft();
	private final ProfilerFiller profiler = new ProfilerFiller();
	private Entity cameraEntity;
	public LocalPlayer f_91074_;
	public Screen f_91080_;

	public static Minecraft m_91087_() {
		return instance;
	}

	public Entity m_91288_() {
		return cameraEntity;
	}

	public void setCameraEntity(Entity entity) {
		cameraEntity = entity;
	}

	public ProfilerFiller m_91307_() {
		return profiler;
	}
}
