// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;

public class Block {
    private static final Map<String, Block> REGISTRY = new HashMap<>();
    public static final Block AIR = register(0, "air", new BlockAir());
    static {
        register(1, "stone", new Block(Material.field_151576_e, true, false));
        register(3, "dirt", new Block(Material.field_151576_e, true, false));
        register(9, "water", new Block(Material.field_151586_h, false, false));
        register(54, "chest", new Block(Material.field_151575_d, false, true));
    }

    private final Material material;
    private final boolean fullCube, tileEntity;
    private final IBlockState defaultState = () -> this;
    private String name;

    protected Block(Material material, boolean fullCube, boolean tileEntity) {
        this.material = material;
        this.fullCube = fullCube;
        this.tileEntity = tileEntity;
    }

    private static Block register(int id, String name, Block block) {
        block.name = name;
        REGISTRY.put(name, block);
        if (id > 0) Item.register(id, new ItemBlock(block));
        return block;
    }

    /** By name, or null. */
    public static Block func_149684_b(String name) {
        return REGISTRY.get(name);
    }

    public IBlockState func_176223_P() { return defaultState; }
    public Material func_149688_o() { return material; }
    public boolean func_149637_q() { return fullCube; }
    public boolean func_149716_u() { return tileEntity; }

    @Override
    public String toString() {
        return name;
    }
}
