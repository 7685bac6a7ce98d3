package myau.util;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.util.BlockPos;

public class BlockUtil {
    private static final Minecraft mc = Minecraft.func_71410_x();

    public static boolean isReplaceable(BlockPos pos) {
        return mc.field_71441_e.func_180495_p(pos).func_177230_c().func_149688_o().func_76222_j();
    }

    public static boolean isInteractable(BlockPos pos) {
        return isInteractable(mc.field_71441_e.func_180495_p(pos).func_177230_c());
    }

    /**
     * Blocks with a tile entity (chests, furnaces) and liquids.
     */
    public static boolean isInteractable(Block block) {
        return block.func_149716_u() || block.func_149688_o().func_76224_d();
    }

    public static boolean isSolid(Block block) {
        return block.func_149637_q() || block.func_149688_o().func_76230_c();
    }
}
