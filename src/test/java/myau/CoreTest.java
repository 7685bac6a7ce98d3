package myau;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import myau.event.EventManager;
import myau.event.EventTarget;
import myau.events.KeyEvent;
import myau.events.Render2DEvent;
import myau.module.Module;
import myau.module.ModuleCategory;
import myau.module.ModuleCategoryManager;
import myau.module.modules.Clutch;
import myau.property.properties.FloatProperty;
import myau.property.properties.IntProperty;
import myau.property.properties.ModeProperty;
import myau.property.properties.PercentProperty;
import myau.util.RotationUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.MovingObjectPosition;

import org.junit.jupiter.api.Test;

class CoreTest {
    final List<String> calls = new ArrayList<>();

    public class Listener {
        @EventTarget
        public void low(KeyEvent event) {
            calls.add("low " + event.getKey());
        }

        @EventTarget(5)
        public void high(KeyEvent event) {
            calls.add("high " + event.getKey());
        }

        @EventTarget
        public void render(Render2DEvent event) {
            calls.add("render");
        }
    }

    @Test
    void eventsReachTheirClassByPriorityUntilUnregistered() {
        EventManager manager = new EventManager();
        Listener listener = new Listener();
        manager.register(listener);
        manager.call(new KeyEvent(7));
        assertEquals(Arrays.asList("high 7", "low 7"), calls);
        manager.unregister(listener);
        manager.call(new KeyEvent(8));
        manager.call(new Render2DEvent(1.0F));
        assertEquals(2, calls.size());
    }

    @Test
    void enableHooksRunOnChangesOnlyAndNotFromTheConstructor() {
        Module module = new Module("Test", true) {
            @Override
            public void onEnabled() {
                calls.add("on");
            }

            @Override
            public void onDisabled() {
                calls.add("off");
            }
        };
        module.setEnabled(true);
        module.toggle();
        module.setEnabled(false);
        module.toggle();
        assertEquals(Arrays.asList("off", "on"), calls);
    }

    @Test
    void propertiesStayWithinTheirRangeAndModes() {
        IntProperty ticks = new IntProperty("ticks", 5, 0, 20);
        ticks.setValue(25);
        assertEquals(20, ticks.getValue());
        FloatProperty speed = new FloatProperty("speed", 1.0F, 0.1F, 3.0F);
        speed.setValue(-1.0F);
        assertEquals(0.1F, speed.getValue());
        PercentProperty percent = new PercentProperty("percent", 100);
        percent.setValue(150);
        assertEquals(100, percent.getValue());
        ModeProperty mode = new ModeProperty("mode", 0, new String[]{"Poem", "Image"}, () -> ticks.getValue() > 10);
        mode.setValue(2);
        assertEquals("Poem", mode.getModeString());
        mode.setValue(1);
        assertEquals("Image", mode.getModeString());
        assertEquals(true, mode.isVisible());
        ticks.setValue(3);
        assertEquals(false, mode.isVisible());
    }

    @Test
    void categoriesComeFromTheListsByClassName() {
        assertEquals(ModuleCategory.MOVEMENT, ModuleCategoryManager.getCategory(Clutch.class));
        assertEquals(ModuleCategory.MISC, new Module("Unlisted", false) {
        }.getCategory());
    }

    @Test
    void rotationsLookAlongTheVectorAndTheRayHitsTheBlockFace() throws Exception {
        Minecraft mc = Main.start("play.example.net");
        assertArrayEquals(new float[]{0.0F, 45.0F}, RotationUtil.getRotationsTo(0, -1, 1, 0, 0), 0.001F);
        assertArrayEquals(new float[]{-90.0F, -45.0F}, RotationUtil.getRotationsTo(1, 1, 0, 0, 0), 0.001F);
        assertEquals(630.0F, RotationUtil.getRotationsTo(1, 0, 0, 700, 0)[0], 0.001F);
        MovingObjectPosition down = RotationUtil.rayTrace(0, 90, 4.5, 1.0F);
        assertEquals(new BlockPos(0, 63, 0), down.func_178782_a());
        assertEquals(EnumFacing.UP, down.field_178784_b);
        assertEquals(64.0, down.field_72307_f.field_72448_b, 1e-9);
        Main.run(mc, "block 3 65 0 stone");
        MovingObjectPosition east = RotationUtil.rayTrace(-90, 0, 4.5, 1.0F);
        assertEquals(new BlockPos(3, 65, 0), east.func_178782_a());
        assertEquals(EnumFacing.WEST, east.field_178784_b);
        assertEquals(3.0, east.field_72307_f.field_72450_a, 1e-9);
        assertNull(RotationUtil.rayTrace(-90, 0, 2.0, 1.0F));
    }
}
