// Stand-in for Minecraft 1.20.1's AttributeInstance: an entity's value of an attribute.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
	private final double value;

	public AttributeInstance(Attribute attribute) {
		value = attribute.defaultValue;
	}

	public double m_22135_() {
		return value;
	}
}
