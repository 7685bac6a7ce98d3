// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.play.client.C03PacketPlayer;
import net.minecraft.network.play.client.C0APacketAnimation;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
    public final NetHandlerPlayClient field_71174_a;

    public EntityPlayerSP(World world, NetHandlerPlayClient netHandler, GameProfile profile) {
        super(profile);
        this.field_70170_p = world;
        this.field_71174_a = netHandler;
    }

    /** One tick: the living update, then this tick's movement packet. */
    public void func_70071_h_() {
        if (!field_70128_L) {
            func_70636_d();
        }
        func_175161_p();
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
    }

    /** Sends this tick's movement packet. */
    public void func_175161_p() {
        field_71174_a.func_147297_a(new C03PacketPlayer(field_70165_t, field_70163_u, field_70161_v, field_70177_z, field_70125_A, field_70122_E));
    }

    @Override
    public void func_71038_i() {
        field_71174_a.func_147297_a(new C0APacketAnimation());
    }
}
