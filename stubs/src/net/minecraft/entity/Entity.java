// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.entity;

import java.util.List;
import java.util.UUID;

import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public abstract class Entity {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A;
    public boolean field_70122_E;
    public boolean field_70128_L;
    protected boolean sneaking, sprinting;
    protected UUID field_96093_i = UUID.randomUUID();

    public Vec3 func_174791_d() {
        return new Vec3(field_70165_t, field_70163_u, field_70161_v);
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Always 1.62 in this stub, even while sneaking; the game lowers a sneaking player's eyes by
     * 0.08.
     */
    public float func_70047_e() { return 1.62F; }
    public boolean func_70051_ag() { return sprinting; }
    public void func_70031_b(boolean sprinting) { this.sprinting = sprinting; }
    public boolean func_70093_af() { return sneaking; }
    public UUID func_110124_au() { return field_96093_i; }
    public abstract String func_70005_c_();

    public AxisAlignedBB func_174813_aQ() {
        return new AxisAlignedBB(field_70165_t - 0.3, field_70163_u, field_70161_v - 0.3, field_70165_t + 0.3, field_70163_u + 1.8, field_70161_v + 0.3);
    }

    /** Turns by mouse movement, as the game does. */
    public void func_70082_c(float yaw, float pitch) {
        field_70177_z += yaw * 0.15F;
        field_70125_A = MathHelper.func_76131_a(field_70125_A - pitch * 0.15F, -90.0F, 90.0F);
    }

    /** Moves with collision; on the ground and sneaking, a player does not step off a block's edge. */
    public void func_70091_d(double x, double y, double z) {
        AxisAlignedBB box = func_174813_aQ();
        double wantX = x, wantY = y, wantZ = z;
        if (field_70122_E && func_70093_af() && this instanceof net.minecraft.entity.player.EntityPlayer) {
            while (x != 0 && field_70170_p.func_72945_a(this, box.func_72317_d(x, -1.0, 0)).isEmpty()) x = shrink(x);
            while (z != 0 && field_70170_p.func_72945_a(this, box.func_72317_d(0, -1.0, z)).isEmpty()) z = shrink(z);
            while (x != 0 && z != 0 && field_70170_p.func_72945_a(this, box.func_72317_d(x, -1.0, z)).isEmpty()) {
                x = shrink(x);
                z = shrink(z);
            }
        }
        // This stub has no step-up, so a blocked horizontal move stops at the obstacle; in the
        // game, an entity with a step height, such as a player, climbs a low block in its way.
        List<AxisAlignedBB> boxes = field_70170_p.func_72945_a(this, box.func_72321_a(x, y, z));
        for (AxisAlignedBB b : boxes) y = b.func_72323_b(box, y);
        box = box.func_72317_d(0, y, 0);
        for (AxisAlignedBB b : boxes) x = b.func_72316_a(box, x);
        box = box.func_72317_d(x, 0, 0);
        for (AxisAlignedBB b : boxes) z = b.func_72322_c(box, z);
        box = box.func_72317_d(0, 0, z);
        field_70165_t = (box.field_72340_a + box.field_72336_d) / 2.0;
        field_70163_u = box.field_72338_b;
        field_70161_v = (box.field_72339_c + box.field_72334_f) / 2.0;
        field_70122_E = wantY != y && wantY < 0;
        if (wantX != x) field_70159_w = 0;
        if (wantY != y) field_70181_x = 0;
        if (wantZ != z) field_70179_y = 0;
    }

    private static double shrink(double v) {
        return Math.abs(v) < 0.05 ? 0 : v - Math.signum(v) * 0.05;
    }
}
