// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Measures text (6 pixels a character, colour codes take none) and keeps what it drew, so a frame can be read. */
public class FontRenderer {
    public int field_78288_b = 9;
    public final List<String> drawn = new ArrayList<>();

    public int func_78256_a(String text) {
        return text == null ? 0 : text.replaceAll("\u00a7.", "").length() * 6;
    }

    public String func_78269_a(String text, int width) {
        String result = text;
        while (func_78256_a(result) > width) result = result.substring(0, result.length() - 1);
        return result;
    }

    public int func_175063_a(String text, float x, float y, int color) {
        return func_175065_a(text, x, y, color, true);
    }

    public int func_78276_b(String text, int x, int y, int color) {
        return func_175065_a(text, x, y, color, false);
    }

    public int func_175065_a(String text, float x, float y, int color, boolean shadow) {
        if (text == null) return 0;
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        drawn.add(String.format("text \"%s\" at %.1f,%.1f #%08X%s", text, x, y, color, shadow ? " shadow" : ""));
        return (int) x + func_78256_a(text);
    }
}
