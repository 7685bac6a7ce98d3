package myau.mixin;

import myau.Myau;
import myau.events.SafeWalkEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@SideOnly(Side.CLIENT)
@Mixin(Entity.class)
public abstract class MixinEntity {
   /**
    * Where a move asks whether the entity sneaks, so as to stop at block edges, the local player's safe walk counts as
    * sneaking.
    */
   @Redirect(
           method = {"func_70091_d"},
           at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/Entity;func_70093_af()Z")
   )
   private boolean onSneakCheck(Entity entity) {
      boolean sneaking = entity.func_70093_af();
      if (entity != Minecraft.func_71410_x().field_71439_g) {
         return sneaking;
      }
      return Myau.eventManager.call(new SafeWalkEvent()).isSafeWalk() || sneaking;
   }
}
