// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.texture.TextureUtil;

/** GL state; the renderer stands in for GL, so only texture deletion has an effect. */
public class GlStateManager {
    public static void func_179094_E() {}
    public static void func_179121_F() {}
    public static void func_179152_a(float x, float y, float z) {}
    public static void func_179097_i() {}
    public static void func_179126_j() {}
    public static void func_179147_l() {}
    public static void func_179084_k() {}
    public static void func_179112_b(int src, int dst) {}
    public static void func_179120_a(int src, int dst, int srcAlpha, int dstAlpha) {}
    public static void func_179144_i(int texture) {}
    public static void func_179092_a(int func, float ref) {}
    public static void func_179131_c(float r, float g, float b, float a) {}
    public static void func_179117_G() {}

    public static void func_179150_h(int texture) {
        TextureUtil.uploaded.remove(texture);
    }
}
