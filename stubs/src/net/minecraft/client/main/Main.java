// Stand-in for the game (Minecraft 1.8.9): the game, driven by lines typed on standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiDownloadTerrain;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockPos;
import net.minecraft.world.WorldSettings;
import net.minecraftforge.fml.common.Loader;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Main {
    /**
     * Unlike the game's Main, which parses launch options and opens the window, this joins the
     * server given as the first argument, or a fixed address when there is none. It then runs each
     * input line as a console command and prints the output, until end of input or "quit".
     */
    public static void main(String[] args) throws Exception {
        Minecraft mc = start(args.length > 0 ? args[0] : "play.example.net");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String out = run(mc, line.trim());
            if (out == null) break;
            System.out.print(out);
        }
        System.exit(0);
    }

    /** Starts the game, loads the mods and joins the server. */
    public static Minecraft start(String address) throws Exception {
        Minecraft mc = new Minecraft();
        Loader.loadMods();
        mc.joinWorld(address);
        return mc;
    }

    /** Runs one console line; gives what it printed, or null on quit. */
    public static String run(Minecraft mc, String line) throws Exception {
        String[] a = line.split("\\s+");
        StringBuilder out = new StringBuilder();
        int played = mc.func_147118_V().played.size();
        switch (a[0]) {
            case "tick":
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) mc.func_71407_l();
                break;
            case "frame":
                mc.field_71466_p.drawn.clear();
                mc.func_110434_K().bound.clear();
                mc.func_71411_J();
                for (String s : mc.field_71466_p.drawn) out.append(s).append('\n');
                for (String s : mc.func_110434_K().bound) out.append("texture ").append(s).append('\n');
                break;
            case "key":
                int key = Keyboard.getKeyIndex(a[1]);
                mc.pressKey(key, a[1].length() == 1 ? a[1].toLowerCase().charAt(0) : '\0');
                break;
            case "hold":
            case "release":
                Keyboard.setKeyDown(Keyboard.getKeyIndex(a[1]), a[0].equals("hold"));
                break;
            case "type":
                for (char c : line.substring(5).toCharArray()) mc.pressKey(Keyboard.KEY_NONE, c);
                break;
            case "click":
                int button = a.length > 3 ? Integer.parseInt(a[3]) : 0;
                mouse(mc, a[1], a[2], button, true, 0);
                mouse(mc, a[1], a[2], button, false, 0);
                break;
            case "drag":
                mouse(mc, a[1], a[2], 0, true, 0);
                mc.func_71411_J();
                mouse(mc, a[3], a[4], -1, false, 0);
                mc.func_71411_J();
                mouse(mc, a[3], a[4], 0, false, 0);
                break;
            case "scroll":
                mouse(mc, a[1], a[2], -1, false, Integer.parseInt(a[3]));
                break;
            case "mouse":
                Mouse.addMovement(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
                break;
            case "screen":
                mc.func_147108_a(a[1].equals("terrain") ? new GuiDownloadTerrain() : null);
                break;
            case "block":
                mc.field_71441_e.func_175656_a(new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])),
                        Block.func_149684_b(a[4]).func_176223_P());
                break;
            case "pos":
                mc.field_71439_g.field_70165_t = Double.parseDouble(a[1]);
                mc.field_71439_g.field_70163_u = Double.parseDouble(a[2]);
                mc.field_71439_g.field_70161_v = Double.parseDouble(a[3]);
                break;
            case "motion":
                mc.field_71439_g.field_70159_w = Double.parseDouble(a[1]);
                mc.field_71439_g.field_70181_x = Double.parseDouble(a[2]);
                mc.field_71439_g.field_70179_y = Double.parseDouble(a[3]);
                break;
            case "give":
                mc.field_71439_g.field_71071_by.func_70299_a(Integer.parseInt(a[1]),
                        new ItemStack(Item.func_150898_a(Block.func_149684_b(a[2])), Integer.parseInt(a[3])));
                break;
            case "select":
                mc.field_71439_g.field_71071_by.field_70461_c = Integer.parseInt(a[1]);
                break;
            case "creative":
                mc.field_71442_b.func_78746_a(a[1].equals("on") ? WorldSettings.GameType.CREATIVE : WorldSettings.GameType.SURVIVAL);
                break;
            case "health":
                mc.field_71439_g.func_70606_j(Float.parseFloat(a[1]));
                break;
            case "die":
                mc.field_71439_g.func_70606_j(0.0F);
                break;
            case "player":
                mc.func_147114_u().addPlayer(new NetworkPlayerInfo(new GameProfile(java.util.UUID.randomUUID(), a[1]), Integer.parseInt(a[2])));
                break;
            case "packets":
                for (Object p : mc.func_147114_u().sent) out.append(p).append('\n');
                mc.func_147114_u().sent.clear();
                break;
            case "chat":
                for (String s : mc.field_71456_v.func_146158_b().lines) out.append("chat ").append(s).append('\n');
                break;
            case "state":
                out.append(String.format("player pos=%.2f,%.2f,%.2f yaw=%.1f pitch=%.1f onGround=%b sprinting=%b health=%.1f slot=%d held=%s screen=%s%n",
                        mc.field_71439_g.field_70165_t, mc.field_71439_g.field_70163_u, mc.field_71439_g.field_70161_v, mc.field_71439_g.field_70177_z,
                        mc.field_71439_g.field_70125_A, mc.field_71439_g.field_70122_E, mc.field_71439_g.func_70051_ag(), mc.field_71439_g.func_110143_aJ(),
                        mc.field_71439_g.field_71071_by.field_70461_c, mc.field_71439_g.func_70694_bm(),
                        mc.field_71462_r == null ? "none" : mc.field_71462_r.getClass().getSimpleName()));
                break;
            case "wait":
                Thread.sleep(Long.parseLong(a[1]));
                break;
            case "quit":
                return null;
            case "":
                break;
            default:
                out.append("unknown command: ").append(a[0]).append('\n');
        }
        List<String> sounds = mc.func_147118_V().played;
        for (String s : sounds.subList(played, sounds.size())) out.append("sound ").append(s).append('\n');
        return out.toString();
    }

    /** A mouse event at a point in GUI coordinates, handed to the open screen. */
    private static void mouse(Minecraft mc, String x, String y, int button, boolean down, int wheel) throws Exception {
        int scale = new ScaledResolution(mc).func_78325_e();
        Mouse.setEvent(Integer.parseInt(x) * scale, mc.field_71440_d - Integer.parseInt(y) * scale - 1, button, down, wheel);
        if (mc.field_71462_r != null) mc.field_71462_r.func_146274_d();
    }
}
