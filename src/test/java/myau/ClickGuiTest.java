package myau;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import myau.gui.ModernClickGUI;
import myau.module.modules.Clutch;
import myau.module.modules.WaterMark;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.texture.TextureUtil;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** The GUI at 960x540: categories at x 20, modules at x 160, settings at x 390 (content from y 90), each list from y 102. */
class ClickGuiTest {
    static Minecraft mc;
    static Clutch clutch;

    @BeforeAll
    static void start() throws Exception {
        mc = Main.start("play.example.net");
        clutch = (Clutch) Myau.moduleManager.modules.get(Clutch.class);
    }

    @AfterEach
    void close() throws Exception {
        mc.func_147108_a(null);
        clutch.predictionTicks.setValue(0);
    }

    /** Runs the lines, letting the panels slide in after each, and gives the last frame. */
    static String gui(String... lines) throws Exception {
        String frame = "";
        for (String line : lines) {
            Main.run(mc, line);
            Main.run(mc, "frame");
            Thread.sleep(600);
            frame = Main.run(mc, "frame");
        }
        return frame;
    }

    /** Opens the GUI on Clutch's settings. */
    static String openClutch() throws Exception {
        return gui("key RSHIFT", "click 60 150", "click 200 112 1");
    }

    @Test
    void theKeyOpensTheGuiWhereClicksToggleAModuleAndChangeASetting() throws Exception {
        String frame = gui("key RSHIFT");
        assertInstanceOf(ModernClickGUI.class, mc.field_71462_r);
        assertTrue(frame.contains("\"MODULES\"") && frame.contains("\"Misc\"") && frame.contains("\"World\""));
        frame = gui("click 60 150");
        assertTrue(frame.contains("\"MOVEMENT\"") && frame.indexOf("\"Clutch\"") < frame.indexOf("\"LongJump\""));
        String out = Main.run(mc, "click 200 112");
        assertTrue(clutch.isEnabled());
        assertTrue(out.contains("sound minecraft:random.click"));
        gui("click 200 112 1", "click 420 100");
        assertFalse(clutch.safeWalk.getValue());
        assertTrue(gui("drag 410 300 510 300").contains("\"prediction-ticks: 10\""));
        assertEquals(10, clutch.predictionTicks.getValue());
        Main.run(mc, "click 200 112");
        assertFalse(clutch.isEnabled());
        clutch.safeWalk.setValue(true);
    }

    @Test
    void slidersHoldTheirRange() throws Exception {
        openClutch();
        gui("drag 410 300 700 300");
        assertEquals(20, clutch.predictionTicks.getValue());
        gui("drag 610 300 300 300");
        assertEquals(0, clutch.predictionTicks.getValue());
    }

    @Test
    void draggingTheSettingsBarDownShowsTheSettingsBelow() throws Exception {
        assertFalse(openClutch().contains("\"max-random-rotation-range: 8.00\""));
        assertTrue(gui("drag 646 100 646 200").contains("\"max-random-rotation-range: 8.00\""));
    }

    @Test
    void aModeButtonSelectsItsModeAndShowsItsSettings() throws Exception {
        WaterMark waterMark = (WaterMark) Myau.moduleManager.modules.get(WaterMark.class);
        String frame = gui("key RSHIFT", "click 60 226", "click 200 192 1");
        assertTrue(frame.contains("\"poem-display\"") && !frame.contains("\"image-mode\""));
        frame = gui("click 500 115");
        assertEquals("Image", waterMark.displayMode.getModeString());
        assertTrue(frame.contains("\"image-mode\"") && !frame.contains("\"poem-display\""));
        waterMark.displayMode.setValue(0);
    }

    @Test
    void clickToBindSetsTheKeyAndEscapeClearsIt() throws Exception {
        openClutch();
        String frame = gui("click 450 455", "key G");
        assertEquals(Keyboard.getKeyIndex("G"), clutch.getKey());
        assertTrue(frame.contains("\"Current: G\"") && frame.contains("\"G\" at 350.0,117.0"));
        frame = gui("click 450 455", "key ESCAPE");
        assertEquals(Keyboard.KEY_NONE, clutch.getKey());
        assertTrue(frame.contains("\"Current: None\""));
        assertInstanceOf(ModernClickGUI.class, mc.field_71462_r);
    }

    @Test
    void escapeFadesOutAndReopeningRestoresTheLastModuleAndClearsTheGlowCache() throws Exception {
        openClutch();
        int glows = TextureUtil.uploaded.size();
        assertTrue(glows > 0);
        gui("key ESCAPE");
        assertNull(mc.field_71462_r);
        assertTrue(TextureUtil.uploaded.isEmpty());
        assertTrue(gui("key RSHIFT").contains("\"Clutch SETTINGS\""));
        assertEquals(glows, TextureUtil.uploaded.size());
    }
}
