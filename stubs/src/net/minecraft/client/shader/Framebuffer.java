// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.client.shader;

/** A framebuffer's size and texture; the renderer stands in for GL. */
public class Framebuffer {
    public int field_147621_c, field_147618_d;
    public int field_147617_g;

    public Framebuffer(int width, int height, boolean depth) {
        this.field_147621_c = width;
        this.field_147618_d = height;
        this.field_147617_g = net.minecraft.client.renderer.texture.TextureUtil.func_110996_a();
    }

    public void func_147608_a() {}
    public void func_147607_a(int filter) {}
    public void func_147614_f() {}
    public void func_147610_a(boolean viewport) {}
}
