// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.block.state;

import net.minecraft.block.Block;

public interface IBlockState {
    Block func_177230_c();
}
