// Stand-in for the game (Minecraft 1.8.9): only the members the mod calls, doing the plain thing.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer();
    private final GameProfile profile;

    public EntityPlayer(GameProfile profile) {
        this.profile = profile;
        // A profile with a null id leaves the id null here, while the game derives one from the
        // name.
        this.field_96093_i = profile.getId();
    }

    public GameProfile func_146103_bH() { return profile; }
    public ItemStack func_70694_bm() { return field_71071_by.func_70448_g(); }
    public abstract void func_71038_i();

    @Override
    public String func_70005_c_() {
        return profile.getName();
    }
}
