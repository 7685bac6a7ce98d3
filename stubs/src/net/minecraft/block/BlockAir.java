// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockAir extends Block {
    public BlockAir() {
        super(Material.field_151579_a, false, false);
    }
}
