// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.network.play.client;

import net.minecraft.network.Packet;

public class C16PacketClientStatus implements Packet {
    private final EnumState status;

    public C16PacketClientStatus(EnumState status) {
        this.status = status;
    }

    public EnumState func_149435_c() {
        return status;
    }

    @Override
    public String toString() {
        return "C16PacketClientStatus " + status;
    }

    public enum EnumState { PERFORM_RESPAWN, REQUEST_STATS, OPEN_INVENTORY_ACHIEVEMENT }
}
