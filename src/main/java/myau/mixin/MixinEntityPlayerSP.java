package myau.mixin;

import myau.Myau;
import myau.event.types.EventType;
import myau.events.LivingUpdateEvent;
import myau.events.UpdateEvent;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@SideOnly(Side.CLIENT)
@Mixin(EntityPlayerSP.class)
public abstract class MixinEntityPlayerSP {
   private float realYaw;
   private float realPitch;

   /**
    * While the movement packet is built and sent, the player's yaw and pitch are the event's, so a rotation set there
    * turns what the server sees and not the camera.
    */
   @Inject(
           method = {"func_175161_p"},
           at = {@At("HEAD")}
   )
   private void onUpdateWalkingPlayerPre(CallbackInfo ci) {
      EntityPlayerSP player = (EntityPlayerSP) (Object) this;
      UpdateEvent event = Myau.eventManager.call(new UpdateEvent(EventType.PRE, player.field_70177_z, player.field_70125_A));
      this.realYaw = player.field_70177_z;
      this.realPitch = player.field_70125_A;
      player.field_70177_z = event.getYaw();
      player.field_70125_A = event.getPitch();
   }

   @Inject(
           method = {"func_175161_p"},
           at = {@At("RETURN")}
   )
   private void onUpdateWalkingPlayerPost(CallbackInfo ci) {
      EntityPlayerSP player = (EntityPlayerSP) (Object) this;
      player.field_70177_z = this.realYaw;
      player.field_70125_A = this.realPitch;
      Myau.eventManager.call(new UpdateEvent(EventType.POST, this.realYaw, this.realPitch));
   }

   @Inject(
           method = {"func_70636_d"},
           at = {@At("HEAD")}
   )
   private void onLivingUpdate(CallbackInfo ci) {
      Myau.eventManager.call(new LivingUpdateEvent());
   }
}
