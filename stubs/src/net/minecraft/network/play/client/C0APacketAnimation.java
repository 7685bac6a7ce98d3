// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.network.play.client;

import net.minecraft.network.Packet;

public class C0APacketAnimation implements Packet {
    @Override
    public String toString() {
        return "C0APacketAnimation";
    }
}
