package myau;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import myau.module.Module;
import myau.module.modules.Clutch;
import myau.module.modules.DynamicIsland;
import myau.module.modules.MouseRawInput;
import myau.module.modules.TitleAdder;
import myau.module.modules.WaterMark;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.util.MouseHelper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OverlayTest {
    static Minecraft mc;

    @BeforeAll
    static void start() throws Exception {
        mc = Main.start("play.example.net");
        run("player Notch 30", "tick");
    }

    static String run(String... lines) throws Exception {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(Main.run(mc, line));
        return out.toString();
    }

    static Module module(Class<? extends Module> type) {
        return Myau.moduleManager.modules.get(type);
    }

    @Test
    void hudListsTheEnabledModulesThatAreNotHiddenWithTheirSuffixes() throws Exception {
        String frame = run("frame");
        assertTrue(frame.contains("\"DynamicIsland \u00a77Tab Parallax\"") && frame.contains("\"WaterMark \u00a77Poem Parallax\"")
                && frame.contains("\"HUD\" at 940.0"));
        assertTrue(module(TitleAdder.class).isEnabled());
        assertFalse(frame.contains("\"TitleAdder") || frame.contains("\"Clutch"));
    }

    @Test
    void dynamicIslandShowsStatusWelcomeNotificationsHealthAndItsPlayerList() throws Exception {
        String frame = run("frame");
        assertTrue(frame.contains("\"0ms to example.net\"") && frame.contains("\"SynapseLite | ")
                && frame.contains("\"Welcome to SynapseLite, Player.\""));
        Module clutch = module(Clutch.class);
        clutch.toggle();
        assertFalse(run("tick", "frame", "frame").contains("has been"));
        clutch.toggle();
        run("wait 3000", "tick");
        clutch.toggle();
        run("tick");
        clutch.toggle();
        frame = run("tick", "frame", "frame");
        assertTrue(frame.contains("\"Clutch has been Disabled!\"") && !frame.contains("\"Clutch has been Enabled!\""));
        run("wait 2100");
        for (int i = 0; i < 12; i++) frame = run("frame");
        assertFalse(frame.contains("has been"));
        assertTrue(run("health 10", "tick", "frame", "frame").contains("\"Low Health!\""));
        assertFalse(run("health 11", "tick", "frame").contains("\"Low Health!\""));
        frame = run("hold TAB", "tick", "frame");
        assertTrue(frame.contains("\"Online (2)\"") && !frame.contains("\"Player\" at 10.0"));
        ((DynamicIsland) module(DynamicIsland.class)).tabListEnabled.setValue(false);
        assertTrue(run("frame").contains("\"Player\" at 10.0"));
        ((DynamicIsland) module(DynamicIsland.class)).tabListEnabled.setValue(true);
        run("release TAB", "health 20");
    }

    @Test
    void waterMarkChangesItsPoemOnItsIntervalAndDrawsTheChosenPicture() throws Exception {
        WaterMark waterMark = (WaterMark) module(WaterMark.class);
        Field poem = WaterMark.class.getDeclaredField("currentPoem");
        poem.setAccessible(true);
        waterMark.poemChangeInterval.setValue(1000);
        run("tick 40");
        Object first = poem.get(waterMark);
        assertTrue(run("frame").contains("\"" + first + "\""));
        run("tick 5");
        assertEquals(first, poem.get(waterMark));
        run("wait 1100", "tick");
        Field next = WaterMark.class.getDeclaredField("nextPoem");
        next.setAccessible(true);
        String shown = "\"" + next.get(waterMark) + "\"";
        String frame = "";
        for (int i = 0; i < 40 && !frame.contains(shown); i++) frame = run("tick", "frame");
        frame = frame.substring(frame.indexOf(shown));
        // The next poem comes in faded, not at full opacity.
        assertTrue(Integer.parseInt(frame.substring(frame.indexOf('#') + 1, frame.indexOf('#') + 3), 16) < 0x40);
        run("tick 40");
        assertNotEquals(first, poem.get(waterMark));
        waterMark.displayMode.setValue(1);
        waterMark.imageMode.setValue(6);
        assertTrue(run("frame").contains("texture minecraft:myau/textures/watermark/thinker.png"));
        waterMark.displayMode.setValue(0);
    }

    @Test
    void titleAdderTitlesOnlyTheNamesItKnowsWhileEnabled() throws Exception {
        TitleAdder titleAdder = (TitleAdder) module(TitleAdder.class);
        mc.field_71466_p.func_175063_a("Notch met Bob & &aSampleVip", 0, 0, -1);
        assertTrue(mc.field_71466_p.drawn.get(mc.field_71466_p.drawn.size() - 1)
                .startsWith("text \"\u00a7r\u00a7b\u00a7l[WTF]Notch met Bob \u00a7 \u00a7a\u00a7r[\u00a7aVIP\u00a7r]SampleVip\""));
        mc.field_71466_p.func_175063_a("SampleDev SampleDev_", 0, 0, -1);
        assertTrue(mc.field_71466_p.drawn.get(mc.field_71466_p.drawn.size() - 1)
                .startsWith("text \"\u00a7r[\u00a73Dev\u00a7r]SampleDev \u00a7r[\u00a7dDev\u00a7r]SampleDev_\""));
        titleAdder.caseSensitive.setValue(false);
        mc.field_71466_p.func_175063_a("sampledev_", 0, 0, -1);
        assertTrue(mc.field_71466_p.drawn.get(mc.field_71466_p.drawn.size() - 1).startsWith("text \"\u00a7r[\u00a7dDev\u00a7r]sampledev_\""));
        titleAdder.caseSensitive.setValue(true);
        titleAdder.setEnabled(false);
        mc.field_71466_p.func_175063_a("Notch &a", 0, 0, -1);
        assertTrue(mc.field_71466_p.drawn.get(mc.field_71466_p.drawn.size() - 1).startsWith("text \"Notch &a\""));
        titleAdder.setEnabled(true);
    }

    @Test
    void mouseRawInputSwapsTheMouseHelperAndRunsItsThreadWhileEnabled() throws Exception {
        MouseRawInput rawInput = (MouseRawInput) module(MouseRawInput.class);
        rawInput.showDebug.setValue(true);
        rawInput.setEnabled(true);
        assertTrue(run("chat").contains("\u00a76[MouseRawInput] \u00a7aUsing: RawInputEnvironmentPlugin"));
        assertNotSame(MouseHelper.class, mc.field_71417_B.getClass());
        Thread thread = pollingThread();
        assertTrue(thread.isAlive());
        float yaw = mc.field_71439_g.field_70177_z;
        run("mouse 100 0", "frame");
        assertEquals(yaw + 15.0F, mc.field_71439_g.field_70177_z, 0.001F);
        rawInput.setEnabled(false);
        assertSame(MouseHelper.class, mc.field_71417_B.getClass());
        thread.join(2000);
        assertFalse(thread.isAlive());
        rawInput.setEnabled(true);
        assertTrue(pollingThread().isAlive());
        rawInput.setEnabled(false);
    }

    static Thread pollingThread() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("MouseRawInput-Thread") && t.isAlive())
                .findFirst().orElseThrow(AssertionError::new);
    }
}
