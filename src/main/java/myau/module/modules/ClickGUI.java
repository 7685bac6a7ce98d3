package myau.module.modules;

import myau.gui.ModernClickGUI;
import myau.module.Module;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

public class ClickGUI extends Module {
    private static final Minecraft mc = Minecraft.func_71410_x();

    public ClickGUI() {
        super("ClickGUI", false);
        this.setKey(Keyboard.KEY_RSHIFT);
    }

    /**
     * Opens the GUI and switches itself back off.
     */
    @Override
    public void onEnabled() {
        mc.func_147108_a(new ModernClickGUI());
        this.setEnabled(false);
    }
}
