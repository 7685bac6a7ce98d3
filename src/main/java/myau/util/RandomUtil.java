package myau.util;

import java.util.concurrent.ThreadLocalRandom;

public class RandomUtil {
    /**
     * Between min and max, whichever way round they are given.
     */
    public static double nextDouble(double min, double max) {
        return min + (max - min) * ThreadLocalRandom.current().nextDouble();
    }

    public static float nextFloat(float min, float max) {
        return min + (max - min) * ThreadLocalRandom.current().nextFloat();
    }
}
