// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.client.settings;

import org.lwjgl.input.Keyboard;

public class KeyBinding {
    private final int keyCode;

    public KeyBinding(int keyCode) {
        this.keyCode = keyCode;
    }

    public boolean func_151470_d() {
        return Keyboard.isKeyDown(keyCode);
    }
}
