// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** The GUI size: the window divided by the largest scale, up to the GUI scale setting (0 for any), that keeps it at least 320x240. */
public class ScaledResolution {
    private int scale = 1;
    private final double width, height;

    public ScaledResolution(Minecraft mc) {
        int most = mc.field_71474_y.field_74335_Z == 0 ? 1000 : mc.field_71474_y.field_74335_Z;
        while (scale < most && mc.field_71443_c / (scale + 1) >= 320 && mc.field_71440_d / (scale + 1) >= 240) scale++;
        width = (double) mc.field_71443_c / scale;
        height = (double) mc.field_71440_d / scale;
    }

    public int func_78326_a() { return (int) Math.ceil(width); }
    public int func_78328_b() { return (int) Math.ceil(height); }
    public double func_78327_c() { return width; }
    public double func_78324_d() { return height; }
    public int func_78325_e() { return scale; }
}
