// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.network.play.client;

import net.minecraft.network.Packet;

public class C03PacketPlayer implements Packet {
    protected double x, y, z;
    protected float yaw, pitch;
    protected boolean field_149474_g;

    /**
     * The game's packet takes only onGround, and subclasses set the position and look.
     */
    public C03PacketPlayer(double x, double y, double z, float yaw, float pitch, boolean onGround) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.field_149474_g = onGround;
    }

    public float func_149462_g() { return yaw; }
    public float func_149470_h() { return pitch; }
    public boolean func_149465_i() { return field_149474_g; }

    @Override
    public String toString() {
        return String.format("C03PacketPlayer pos=%.2f,%.2f,%.2f yaw=%.1f pitch=%.1f onGround=%b", x, y, z, yaw, pitch, field_149474_g);
    }
}
