package myau;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.Collectors;

import myau.gui.ModernClickGUI;
import myau.mixin.IAccessorC03PacketPlayer;
import myau.module.Module;
import myau.module.modules.AutoRespawn;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiDownloadTerrain;
import net.minecraft.client.main.Main;
import net.minecraft.network.play.client.C03PacketPlayer;

import org.lwjgl.input.Keyboard;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    static Minecraft mc;

    @BeforeAll
    static void start() throws Exception {
        mc = Main.start("play.example.net");
    }

    @Test
    void bootsThroughTheLauncherWithEveryModuleAndTheMixinsWoven() throws Exception {
        assertInstanceOf(net.minecraft.launcher.LaunchClassLoader.class, Myau.class.getClassLoader());
        assertEquals("AutoRespawn BedNuker ClickGUI Clutch DynamicIsland HUD LongJump MouseRawInput TitleAdder WaterMark",
                Myau.moduleManager.modules.values().stream().map(Module::getName).collect(Collectors.joining(" ")));
        C03PacketPlayer packet = new C03PacketPlayer(0, 64, 0, 0, 0, false);
        ((IAccessorC03PacketPlayer) packet).setOnGround(true);
        assertTrue(packet.func_149465_i());
        Main.run(mc, "screen terrain");
        String frame = Main.run(mc, "frame");
        assertTrue(frame.contains("\"Press ENTER to force yourself into the server.\"") && frame.contains("texture minecraft:myau/textures/targetesp/"));
        Main.run(mc, "key A");
        assertInstanceOf(GuiDownloadTerrain.class, mc.field_71462_r);
        Main.run(mc, "key RETURN");
        assertEquals(null, mc.field_71462_r);
    }

    @Test
    void aBoundKeyTogglesItsModuleInGameOnly() throws Exception {
        Module module = Myau.moduleManager.modules.get(AutoRespawn.class);
        module.setKey(Keyboard.getKeyIndex("G"));
        Main.run(mc, "key G");
        assertTrue(module.isEnabled());
        Main.run(mc, "key RSHIFT");
        assertInstanceOf(ModernClickGUI.class, mc.field_71462_r);
        Main.run(mc, "key G");
        assertTrue(module.isEnabled());
    }
}
