// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.util;

import org.lwjgl.input.Mouse;

public class MouseHelper {
    public int field_74377_a;
    public int field_74375_b;

    public void func_74372_a() {
        Mouse.setGrabbed(true);
        field_74377_a = 0;
        field_74375_b = 0;
    }

    public void func_74374_c() {
        field_74377_a = Mouse.getDX();
        field_74375_b = Mouse.getDY();
    }
}
