// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.client.settings;

import org.lwjgl.input.Keyboard;

public class GameSettings {
    public boolean field_74330_P;
    public int field_74335_Z = 2;
    public KeyBinding field_74321_H = new KeyBinding(Keyboard.KEY_TAB);
}
