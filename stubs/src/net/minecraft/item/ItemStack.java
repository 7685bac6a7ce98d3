// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.item;

public class ItemStack {
    public int field_77994_a;
    private final Item item;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.field_77994_a = count;
    }

    public Item func_77973_b() {
        return item;
    }

    @Override
    public String toString() {
        return field_77994_a + "x" + item;
    }
}
