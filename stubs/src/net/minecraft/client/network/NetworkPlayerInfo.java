// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.client.network;

import com.mojang.authlib.GameProfile;

import net.minecraft.util.IChatComponent;

public class NetworkPlayerInfo {
    private final GameProfile profile;
    private final int ping;

    public NetworkPlayerInfo(GameProfile profile, int ping) {
        this.profile = profile;
        this.ping = ping;
    }

    public GameProfile func_178845_a() { return profile; }
    public int func_178853_c() { return ping; }
    public IChatComponent func_178854_k() { return null; }
}
