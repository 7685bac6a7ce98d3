// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.client.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Packet;
import net.minecraft.network.play.client.C16PacketClientStatus;

/** The server connection: keeps the packets sent and the server's player list. */
public class NetHandlerPlayClient {
    public final List<Packet> sent = new ArrayList<>();
    private final Map<UUID, NetworkPlayerInfo> players = new LinkedHashMap<>();

    public void func_147297_a(Packet packet) {
        sent.add(packet);
        // The server answers a respawn request by respawning the player.
        if (packet instanceof C16PacketClientStatus && ((C16PacketClientStatus) packet).func_149435_c() == C16PacketClientStatus.EnumState.PERFORM_RESPAWN
                && Minecraft.func_71410_x().field_71439_g != null) {
            Minecraft.func_71410_x().field_71439_g.func_70606_j(20.0F);
        }
    }

    public void addPlayer(NetworkPlayerInfo info) {
        players.put(info.func_178845_a().getId(), info);
    }

    public Collection<NetworkPlayerInfo> func_175106_d() {
        return players.values();
    }

    public NetworkPlayerInfo func_175102_a(UUID id) {
        return players.get(id);
    }
}
