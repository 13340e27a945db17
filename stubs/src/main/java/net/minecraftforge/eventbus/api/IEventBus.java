// Stand-in for Forge 47's mod event bus: keeps the listeners added to it and runs them when the
// loader posts registration.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;

public class IEventBus {
	private final List<Runnable> listeners = new ArrayList<>();

	public void addListener(Runnable listener) {
		listeners.add(listener);
	}

	public void post() {
		listeners.forEach(Runnable::run);
	}
}
