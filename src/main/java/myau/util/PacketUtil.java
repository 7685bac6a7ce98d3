package myau.util;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Packet;

public class PacketUtil {
    private static final Minecraft mc = Minecraft.func_71410_x();

    public static void sendPacket(Packet packet) {
        mc.func_147114_u().func_147297_a(packet);
    }
}
