// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.IChatComponent;

public class GuiNewChat {
    public final List<String> lines = new ArrayList<>();

    public void func_146227_a(IChatComponent component) {
        lines.add(component.func_150254_d());
    }
}
