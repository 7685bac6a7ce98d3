package myau.util;

import net.minecraft.client.Minecraft;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

public class RotationUtil {
    private static final Minecraft mc = Minecraft.func_71410_x();

    /**
     * The angle turned by whole turns to lie within 180 degrees of the base.
     */
    public static float wrapAngleDiff(float angle, float base) {
        return base + MathHelper.func_76142_g(angle - base);
    }

    /**
     * The yaw and pitch that look along the vector, the yaw kept within 180 degrees of the base.
     */
    public static float[] getRotationsTo(double dx, double dy, double dz, float baseYaw, float basePitch) {
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        return new float[]{wrapAngleDiff(yaw, baseYaw), MathHelper.func_76131_a(pitch, -90.0F, 90.0F)};
    }

    /**
     * Traces the world from the player's eyes along the look, up to the range.
     */
    public static MovingObjectPosition rayTrace(float yaw, float pitch, double range, float partialTicks) {
        Vec3 eyes = new Vec3(mc.field_71439_g.field_70165_t, mc.field_71439_g.field_70163_u + mc.field_71439_g.func_70047_e(), mc.field_71439_g.field_70161_v);
        double yawRad = Math.toRadians(-yaw) - Math.PI;
        double pitchRad = Math.toRadians(-pitch);
        double horizontal = -Math.cos(pitchRad);
        Vec3 look = new Vec3(Math.sin(yawRad) * horizontal, Math.sin(pitchRad), Math.cos(yawRad) * horizontal);
        return mc.field_71441_e.func_72933_a(eyes, eyes.func_72441_c(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range));
    }
}
