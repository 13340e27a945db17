/*
 * An ItemStack fixed to SnowSwordModItems.SNOW_SWORD whose overrides make item() that sword,
 * m_41613_ 1 and m_41619_ false, while m_41777_ hands back one shared instance instead of building
 * a new stack, so every caller of m_41777_ gets the same object.
 */
package net.seldavan.snowsword.util.ItemStack;

import net.seldavan.snowsword.init.SnowSwordModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class ReItemStack extends ItemStack {
    public ReItemStack(){
        super(SnowSwordModItems.SNOW_SWORD.get());
    }

    /**
     * Single shared instance, created once when the class loads and returned by every m_41777_
     * call.
     */
    public static final ReItemStack FUCK_ITEM_STACK = new ReItemStack();

    public Item item(){
        return SnowSwordModItems.SNOW_SWORD.get();
    }
    public int m_41613_(){
        return 1;
    }

    public Component Component(){
        return SnowSwordModItems.SNOW_SWORD.get().m_7626_(this);
    }
    public boolean m_41619_(){
        return false;
    }
    @NotNull
    public ItemStack m_41777_(){
        return FUCK_ITEM_STACK;
    }

}
