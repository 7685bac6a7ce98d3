// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;

public class Item {
    private static final Map<Integer, Item> BY_ID = new HashMap<>();
    private static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    public static void register(int id, Item item) {
        BY_ID.put(id, item);
        if (item instanceof ItemBlock) BY_BLOCK.put(((ItemBlock) item).func_179223_d(), item);
    }

    public static Item func_150899_d(int id) {
        return BY_ID.get(id);
    }

    public static Item func_150898_a(Block block) {
        return BY_BLOCK.get(block);
    }
}
