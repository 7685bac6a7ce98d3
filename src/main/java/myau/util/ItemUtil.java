package myau.util;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class ItemUtil {
    /**
     * A stack of blocks that can be built with: solid and not interactable.
     */
    public static boolean isBlock(ItemStack stack) {
        if (stack == null || !(stack.func_77973_b() instanceof ItemBlock)) {
            return false;
        }
        Block block = ((ItemBlock) stack.func_77973_b()).func_179223_d();
        return !BlockUtil.isInteractable(block) && BlockUtil.isSolid(block);
    }
}
