// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.client.renderer.entity;

import net.minecraft.item.ItemStack;

/** Draws items in the GUI; the renderer stands in for GL. */
public class RenderItem {
    public void func_180450_b(ItemStack stack, int x, int y) {
    }
}
