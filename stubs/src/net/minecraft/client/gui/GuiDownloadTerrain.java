// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.client.gui;

import java.io.IOException;

/** The "downloading terrain" screen; its own keyTyped ignores keys. */
public class GuiDownloadTerrain extends GuiScreen {
    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_73732_a(field_146289_q, "Downloading terrain", field_146294_l / 2, field_146295_m / 2 - 50, 16777215);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
