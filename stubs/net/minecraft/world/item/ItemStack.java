// Stand-in for Minecraft 1.20.1 (not the game): an item stack, empty or not.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("air");

    private final String item;

    public ItemStack(String item) {
        this.item = item;
    }

    /**
     * Only air is empty; Minecraft also counts zero-count stacks.
     */
    public boolean m_41619_() {
        return item.equals("air");
    }
}
