// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

/** A map of block states, air where empty. */
public class World {
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();

    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = blocks.get(pos);
        return state != null ? state : Block.AIR.func_176223_P();
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        if (state.func_177230_c() == Block.AIR) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    private boolean isFull(BlockPos pos) {
        return func_180495_p(pos).func_177230_c().func_149637_q();
    }

    /** The boxes of the full blocks inside the given box. */
    public List<AxisAlignedBB> func_72945_a(Entity entity, AxisAlignedBB box) {
        // The entity is ignored, and only full blocks count, each as a unit cube, while the game
        // adds each block's own shapes and nearby entities' boxes.
        List<AxisAlignedBB> boxes = new ArrayList<>();
        for (int x = MathHelper.func_76128_c(box.field_72340_a); x < Math.ceil(box.field_72336_d); x++)
            for (int y = MathHelper.func_76128_c(box.field_72338_b) - 1; y < Math.ceil(box.field_72337_e); y++)
                for (int z = MathHelper.func_76128_c(box.field_72339_c); z < Math.ceil(box.field_72334_f); z++) {
                    AxisAlignedBB block = new AxisAlignedBB(x, y, z, x + 1, y + 1, z + 1);
                    if (isFull(new BlockPos(x, y, z)) && block.func_72326_a(box)) boxes.add(block);
                }
        return boxes;
    }

    /** The first full block the segment enters, with the face and point hit, or null. */
    public MovingObjectPosition func_72933_a(Vec3 from, Vec3 to) {
        // The start cell is never tested, and full blocks stop the ray as unit cubes, while the
        // game tests the start block first and uses each block's bounds.
        double[] start = {from.field_72450_a, from.field_72448_b, from.field_72449_c};
        double[] dir = {to.field_72450_a - start[0], to.field_72448_b - start[1], to.field_72449_c - start[2]};
        int[] cell = new int[3], step = new int[3];
        double[] next = new double[3], delta = new double[3];
        for (int i = 0; i < 3; i++) {
            cell[i] = MathHelper.func_76128_c(start[i]);
            step[i] = dir[i] > 0 ? 1 : -1;
            delta[i] = dir[i] == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dir[i]);
            double boundary = dir[i] > 0 ? cell[i] + 1 : cell[i];
            next[i] = dir[i] == 0 ? Double.MAX_VALUE : (boundary - start[i]) / dir[i];
        }
        EnumFacing[][] faces = {{EnumFacing.EAST, EnumFacing.WEST}, {EnumFacing.UP, EnumFacing.DOWN}, {EnumFacing.SOUTH, EnumFacing.NORTH}};
        while (true) {
            int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            double t = next[axis];
            if (t > 1.0) return null;
            cell[axis] += step[axis];
            next[axis] += delta[axis];
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            if (isFull(pos)) {
                Vec3 hit = new Vec3(start[0] + dir[0] * t, start[1] + dir[1] * t, start[2] + dir[2] * t);
                return new MovingObjectPosition(hit, faces[axis][step[axis] > 0 ? 1 : 0], pos);
            }
        }
    }
}
