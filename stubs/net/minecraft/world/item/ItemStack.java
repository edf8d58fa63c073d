// Stands in for Minecraft's item stack: an item id with its lore lines as its components.
package net.minecraft.world.item;

import java.util.List;

public record ItemStack(String item, List<String> lore) {
    public static final ItemStack EMPTY = new ItemStack("air", List.of());

    public ItemStack copy() {
        return new ItemStack(item, List.copyOf(lore));
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.equals(b);
    }
}
