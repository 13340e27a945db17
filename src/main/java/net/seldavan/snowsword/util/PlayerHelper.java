package net.seldavan.snowsword.util;

import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;

public class PlayerHelper {

	/**
	 * True for the screen a protected player must not see, the death screen.
	 */
	public static boolean isNotAllowGui(Screen screen) {
		return screen instanceof DeathScreen;
	}

}
