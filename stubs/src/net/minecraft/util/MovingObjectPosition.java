// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.util;

public class MovingObjectPosition {
    public MovingObjectType field_72313_a;
    public EnumFacing field_178784_b;
    public Vec3 field_72307_f;
    private final BlockPos blockPos;

    public MovingObjectPosition(Vec3 hitVec, EnumFacing side, BlockPos pos) {
        this.field_72313_a = MovingObjectType.BLOCK;
        this.field_72307_f = hitVec;
        this.field_178784_b = side;
        this.blockPos = pos;
    }

    public BlockPos func_178782_a() {
        return blockPos;
    }

    public enum MovingObjectType { MISS, BLOCK, ENTITY }
}
