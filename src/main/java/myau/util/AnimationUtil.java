package myau.util;

public class AnimationUtil {
    public static float easeOutCubic(float x) {
        return 1.0F - (float) Math.pow(1.0F - x, 3);
    }
}
