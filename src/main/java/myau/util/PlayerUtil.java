package myau.util;

import net.minecraft.client.Minecraft;

public class PlayerUtil {
    private static final Minecraft mc = Minecraft.func_71410_x();

    /**
     * Whether the player's box, moved by the motion and dy, is clear of blocks: with dy -1, whether that move leaves
     * the player with no ground under it.
     */
    public static boolean canMove(double motionX, double motionZ, double dy) {
        return mc.field_71441_e.func_72945_a(mc.field_71439_g, mc.field_71439_g.func_174813_aQ().func_72317_d(motionX, dy, motionZ)).isEmpty();
    }
}
