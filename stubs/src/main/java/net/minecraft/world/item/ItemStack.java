// Stand-in for Minecraft 1.20.1's ItemStack: an item and a count.
package net.minecraft.world.item;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null);
	private final Item item;
	private int count;

	public ItemStack(Item item) {
		this.item = item;
		this.count = item == null ? 0 : 1;
	}

	public Item getItem() {
		// An empty stack gives null in this stub, unlike Minecraft, which returns air.
		return m_41619_() ? null : item;
	}

	public int m_41613_() {
		return count;
	}

	public void m_41764_(int count) {
		this.count = count;
	}

	public boolean m_41619_() {
		return item == null || count <= 0;
	}

	public ItemStack m_41777_() {
		ItemStack copy = new ItemStack(item);
		copy.count = count;
		return copy;
	}
}
