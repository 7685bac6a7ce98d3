// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.util;

public class AxisAlignedBB {
    public final double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_72340_a = Math.min(x1, x2);
        field_72338_b = Math.min(y1, y2);
        field_72339_c = Math.min(z1, z2);
        field_72336_d = Math.max(x1, x2);
        field_72337_e = Math.max(y1, y2);
        field_72334_f = Math.max(z1, z2);
    }

    public AxisAlignedBB func_72317_d(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a + x, field_72338_b + y, field_72339_c + z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    /** Stretched by the move, for the boxes it may run into. */
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a + Math.min(0, x), field_72338_b + Math.min(0, y), field_72339_c + Math.min(0, z),
                field_72336_d + Math.max(0, x), field_72337_e + Math.max(0, y), field_72334_f + Math.max(0, z));
    }

    public boolean func_72326_a(AxisAlignedBB o) {
        return o.field_72336_d > field_72340_a && o.field_72340_a < field_72336_d && o.field_72337_e > field_72338_b
                && o.field_72338_b < field_72337_e && o.field_72334_f > field_72339_c && o.field_72339_c < field_72334_f;
    }

    /** How far the box may move along x by up to x before hitting this one. */
    public double func_72316_a(AxisAlignedBB o, double x) {
        if (o.field_72337_e <= field_72338_b || o.field_72338_b >= field_72337_e || o.field_72334_f <= field_72339_c || o.field_72339_c >= field_72334_f) return x;
        if (x > 0 && o.field_72336_d <= field_72340_a) return Math.min(x, field_72340_a - o.field_72336_d);
        if (x < 0 && o.field_72340_a >= field_72336_d) return Math.max(x, field_72336_d - o.field_72340_a);
        return x;
    }

    public double func_72323_b(AxisAlignedBB o, double y) {
        if (o.field_72336_d <= field_72340_a || o.field_72340_a >= field_72336_d || o.field_72334_f <= field_72339_c || o.field_72339_c >= field_72334_f) return y;
        if (y > 0 && o.field_72337_e <= field_72338_b) return Math.min(y, field_72338_b - o.field_72337_e);
        if (y < 0 && o.field_72338_b >= field_72337_e) return Math.max(y, field_72337_e - o.field_72338_b);
        return y;
    }

    public double func_72322_c(AxisAlignedBB o, double z) {
        if (o.field_72336_d <= field_72340_a || o.field_72340_a >= field_72336_d || o.field_72337_e <= field_72338_b || o.field_72338_b >= field_72337_e) return z;
        if (z > 0 && o.field_72334_f <= field_72339_c) return Math.min(z, field_72339_c - o.field_72334_f);
        if (z < 0 && o.field_72339_c >= field_72334_f) return Math.max(z, field_72334_f - o.field_72339_c);
        return z;
    }
}
