// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.client.multiplayer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraft.world.WorldSettings;

public class PlayerControllerMP {
    private WorldSettings.GameType gameType = WorldSettings.GameType.SURVIVAL;

    public void func_78746_a(WorldSettings.GameType type) { this.gameType = type; }
    public WorldSettings.GameType func_178889_l() { return gameType; }

    public float func_78757_d() {
        return gameType == WorldSettings.GameType.CREATIVE ? 5.0F : 4.5F;
    }

    /** Right-clicks a block face: places the held block against it where that neighbour is replaceable. */
    public boolean func_178890_a(EntityPlayer player, World world, ItemStack stack, BlockPos pos, EnumFacing facing, Vec3 hitVec) {
        // Unlike the game, this sends no placement packet to the server and never activates the
        // clicked block; the held block goes straight into the world.
        if (stack == null || !(stack.func_77973_b() instanceof ItemBlock) || stack.field_77994_a <= 0) return false;
        BlockPos target = pos.func_177972_a(facing);
        if (!world.func_180495_p(target).func_177230_c().func_149688_o().func_76222_j()) return false;
        IBlockState state = ((ItemBlock) stack.func_77973_b()).func_179223_d().func_176223_P();
        world.func_175656_a(target, state);
        if (gameType != WorldSettings.GameType.CREATIVE && --stack.field_77994_a == 0) {
            player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, null);
        }
        return true;
    }
}
