package myau;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import myau.module.modules.AutoRespawn;
import myau.module.modules.Clutch;
import myau.module.modules.LongJump;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.play.client.C03PacketPlayer;
import net.minecraft.util.BlockPos;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlayerTest {
    static Minecraft mc;
    static Clutch clutch;
    static AutoRespawn autoRespawn;

    @BeforeAll
    static void start() throws Exception {
        mc = Main.start("play.example.net");
        clutch = (Clutch) Myau.moduleManager.modules.get(Clutch.class);
        autoRespawn = (AutoRespawn) Myau.moduleManager.modules.get(AutoRespawn.class);
    }

    @AfterEach
    void reset() throws Exception {
        clutch.setEnabled(false);
        autoRespawn.setEnabled(false);
        mc.field_71439_g.field_71071_by.func_70299_a(0, null);
        run("health 20", "creative off", "select 0", "pos 0.5 64 0.5", "motion 0 0 0", "tick", "packets");
        for (int x = 11; x < 14; x++) run("block " + x + " 63 0 air");
    }

    static String run(String... lines) throws Exception {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(Main.run(mc, line));
        return out.toString();
    }

    /** Walking east off the floor's edge at x 11 over a drop, with Clutch on. */
    static String walkOffTheEdge() throws Exception {
        clutch.setEnabled(true);
        StringBuilder frames = new StringBuilder(run("pos 10.5 64 0.5", "motion 0.3 0 0"));
        for (int i = 0; i < 12; i++) frames.append(run("tick", "frame"));
        return frames.toString();
    }

    @Test
    void clutchTurnsPlacesCountsAndGivesTheSlotBack() throws Exception {
        run("give 4 stone 64", "select 2", "tick", "packets");
        mc.field_71439_g.func_70031_b(true);
        assertTrue(walkOffTheEdge().contains("blocks left\""));
        assertEquals(Block.func_149684_b("stone"), mc.field_71441_e.func_180495_p(new BlockPos(11, 63, 0)).func_177230_c());
        assertEquals(4, mc.field_71439_g.field_71071_by.field_70461_c);
        assertTrue(mc.field_71439_g.field_71071_by.func_70301_a(4).field_77994_a < 64);
        assertEquals(64.0, mc.field_71439_g.field_70163_u, 1e-9);
        assertFalse(mc.field_71439_g.func_70051_ag());
        boolean turned = false;
        for (Object packet : mc.func_147114_u().sent) {
            turned |= packet instanceof C03PacketPlayer && ((C03PacketPlayer) packet).func_149470_h() > 30.0F;
        }
        assertTrue(turned);
        assertEquals(0.0F, mc.field_71439_g.field_70125_A);
        clutch.setEnabled(false);
        assertEquals(2, mc.field_71439_g.field_71071_by.field_70461_c);
    }

    @Test
    void firstClutchPlacesAgainstTheNearestSupport() throws Exception {
        run("give 0 stone 64", "block 10 63 -1 air");
        walkOffTheEdge();
        run("block 10 63 -1 stone");
        assertEquals(Block.func_149684_b("stone"), mc.field_71441_e.func_180495_p(new BlockPos(11, 63, 0)).func_177230_c());
    }

    @Test
    void afterSwitchingAwayFromBlocksClutchFindsThemAgain() throws Exception {
        run("give 0 stone 64");
        walkOffTheEdge();
        run("block 11 63 0 air", "select 1", "wait 300");
        walkOffTheEdge();
        assertEquals(Block.func_149684_b("stone"), mc.field_71441_e.func_180495_p(new BlockPos(11, 63, 0)).func_177230_c());
        assertEquals(0, mc.field_71439_g.field_71071_by.field_70461_c);
    }

    @Test
    void withNoBlocksClutchPlacesNothingAndSafeWalkHoldsTheEdge() throws Exception {
        walkOffTheEdge();
        assertEquals(Block.AIR, mc.field_71441_e.func_180495_p(new BlockPos(11, 63, 0)).func_177230_c());
        assertEquals(64.0, mc.field_71439_g.field_70163_u, 1e-9);
        clutch.safeWalk.setValue(false);
        run("motion 0.3 0 0", "tick 5");
        clutch.safeWalk.setValue(true);
        assertTrue(mc.field_71439_g.field_70163_u < 64.0);
    }

    @Test
    void clutchHoldsOffWhileLongJumpWaitsToJumpInAutoMode() throws Exception {
        LongJump longJump = (LongJump) Myau.moduleManager.modules.get(LongJump.class);
        longJump.mode.setValue(1);
        longJump.setEnabled(true);
        run("give 0 stone 64");
        clutch.safeWalk.setValue(false);
        walkOffTheEdge();
        clutch.safeWalk.setValue(true);
        longJump.setEnabled(false);
        assertEquals(64, mc.field_71439_g.field_71071_by.func_70301_a(0).field_77994_a);
        assertTrue(mc.field_71439_g.field_70163_u < 63.0);
    }

    @Test
    void creativeKeepsTheCount() throws Exception {
        run("creative on", "give 0 stone 1");
        walkOffTheEdge();
        assertEquals(Block.func_149684_b("stone"), mc.field_71441_e.func_180495_p(new BlockPos(11, 63, 0)).func_177230_c());
        assertEquals(1, mc.field_71439_g.field_71071_by.func_70301_a(0).field_77994_a);
    }

    @Test
    void autoRespawnSendsTheRespawnOnlyWhileDead() throws Exception {
        autoRespawn.setEnabled(true);
        run("tick 2");
        assertFalse(run("packets").contains("C16"));
        run("die", "tick");
        assertTrue(run("packets").contains("C16PacketClientStatus PERFORM_RESPAWN"));
        assertFalse(mc.field_71439_g.field_70128_L);
    }

    @Test
    void autoRespawnPicksItsDelayOncePerDeath() throws Exception {
        autoRespawn.setEnabled(true);
        autoRespawn.enableDelay.setValue(true);
        autoRespawn.randomDelay.setValue(true);
        autoRespawn.minDelay.setValue(200);
        autoRespawn.maxDelay.setValue(400);
        Field delay = AutoRespawn.class.getDeclaredField("nextRespawnDelay");
        delay.setAccessible(true);
        run("die", "tick");
        long chosen = delay.getLong(autoRespawn);
        assertTrue(chosen >= 200 && chosen <= 400);
        for (int i = 0; i < 5; i++) {
            run("tick");
            assertEquals(chosen, delay.getLong(autoRespawn));
        }
        assertFalse(run("packets").contains("C16"));
        run("wait " + (chosen + 20), "tick");
        assertTrue(run("packets").contains("C16"));
        run("die", "tick");
        assertNotEquals(0L, delay.getLong(autoRespawn));
        assertFalse(run("packets").contains("C16"));
        autoRespawn.enableDelay.setValue(false);
    }
}
