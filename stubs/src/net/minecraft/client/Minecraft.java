// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.client;

import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.authlib.GameProfile;

import net.minecraft.block.Block;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.shader.Framebuffer;
import net.minecraft.util.BlockPos;
import net.minecraft.util.MouseHelper;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Minecraft {
    private static Minecraft instance;
    private static int fps;
    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public PlayerControllerMP field_71442_b = new PlayerControllerMP();
    public FontRenderer field_71466_p = new FontRenderer();
    public GuiIngame field_71456_v = new GuiIngame();
    public GameSettings field_71474_y = new GameSettings();
    public MouseHelper field_71417_B = new MouseHelper();
    public int field_71443_c = 1920;
    public int field_71440_d = 1080;
    public GuiScreen field_71462_r;
    private NetHandlerPlayClient netHandler;
    private ServerData serverData;
    private final TextureManager textureManager = new TextureManager();
    private final SoundHandler soundHandler = new SoundHandler();
    private final RenderItem renderItem = new RenderItem();
    private final Framebuffer framebuffer = new Framebuffer(field_71443_c, field_71440_d, true);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private long fpsSecond = System.currentTimeMillis();
    private int framesThisSecond;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft func_71410_x() { return instance; }
    public static int func_175610_ah() { return fps; }
    public NetHandlerPlayClient func_147114_u() { return netHandler; }
    public ServerData func_147104_D() { return serverData; }
    public boolean func_71356_B() { return false; }
    public TextureManager func_110434_K() { return textureManager; }
    public SoundHandler func_147118_V() { return soundHandler; }
    public RenderItem func_175599_af() { return renderItem; }
    public Framebuffer func_147110_a() { return framebuffer; }

    public void func_152343_a(Runnable task) {
        tasks.add(task);
    }

    /** Joins a server: its address is only a label. The world has a stone floor, the player standing on it. */
    public void joinWorld(String address) {
        field_71441_e = new WorldClient();
        for (int x = -10; x <= 10; x++)
            for (int z = -10; z <= 10; z++)
                field_71441_e.func_175656_a(new BlockPos(x, 63, z), Block.func_149684_b("stone").func_176223_P());
        netHandler = new NetHandlerPlayClient();
        serverData = new ServerData("Server", address);
        field_71439_g = new EntityPlayerSP(field_71441_e, netHandler, new GameProfile(UUID.randomUUID(), "Player"));
        field_71439_g.field_70165_t = 0.5;
        field_71439_g.field_70163_u = 64.0;
        field_71439_g.field_70161_v = 0.5;
        field_71439_g.field_70122_E = true;
        netHandler.addPlayer(new NetworkPlayerInfo(field_71439_g.func_146103_bH(), 0));
        func_147108_a(null);
    }

    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution sr = new ScaledResolution(this);
            screen.func_146280_a(this, sr.func_78326_a(), sr.func_78328_b());
        } else {
            func_71381_h();
        }
    }

    public void func_71381_h() {
        field_71417_B.func_74372_a();
    }

    /** One client tick. */
    public void func_71407_l() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71439_g != null) field_71439_g.func_70071_h_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame: the mouse turns the player in game, the world pass, the overlay, then the open screen. */
    public void func_71411_J() {
        float partialTicks = 1.0F;
        framesThisSecond++;
        if (System.currentTimeMillis() - fpsSecond >= 1000) {
            fps = framesThisSecond;
            framesThisSecond = 0;
            fpsSecond = System.currentTimeMillis();
        }
        if (field_71462_r == null && field_71439_g != null) {
            field_71417_B.func_74374_c();
            field_71439_g.func_70082_c(field_71417_B.field_74377_a, field_71417_B.field_74375_b);
        }
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partialTicks));
        if (field_71439_g != null && !MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(partialTicks, RenderGameOverlayEvent.ElementType.ALL))) {
            if (field_71474_y.field_74321_H.func_151470_d()
                    && !MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(partialTicks, RenderGameOverlayEvent.ElementType.PLAYER_LIST))) {
                int y = 10;
                for (NetworkPlayerInfo info : netHandler.func_175106_d()) {
                    field_71466_p.func_175063_a(info.func_178845_a().getName(), 10, y += 9, -1);
                }
                MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(partialTicks, RenderGameOverlayEvent.ElementType.PLAYER_LIST));
            }
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(partialTicks, RenderGameOverlayEvent.ElementType.ALL));
        }
        if (field_71462_r != null) {
            ScaledResolution sr = new ScaledResolution(this);
            int mouseX = Mouse.getX() * sr.func_78326_a() / field_71443_c;
            int mouseY = sr.func_78328_b() - Mouse.getY() * sr.func_78328_b() / field_71440_d - 1;
            field_71462_r.func_73863_a(mouseX, mouseY, partialTicks);
        }
    }

    /** A key pressed and released: to the open screen, else to the key bindings and Forge's key input event. */
    public void pressKey(int key, char character) throws java.io.IOException {
        for (boolean down : new boolean[]{true, false}) {
            Keyboard.setEvent(key, character, down);
            if (field_71462_r != null) field_71462_r.func_146282_l();
            else MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        }
    }
}
