package myau.mixin;

import java.util.Random;

import net.minecraft.client.gui.GuiDownloadTerrain;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GuiDownloadTerrain.class)
public abstract class MixinGuiDownloadTerrain extends GuiScreen {

   private static final ResourceLocation[] IMAGES = new ResourceLocation[]{
           new ResourceLocation("minecraft", "myau/textures/targetesp/among.png"),
           new ResourceLocation("minecraft", "myau/textures/targetesp/shit.png")
   };

   private static final Random RANDOM = new Random();

   private final ResourceLocation image = IMAGES[RANDOM.nextInt(IMAGES.length)];

   @Inject(
           method = {"keyTyped"},
           at = {@At("HEAD")}
   )
   public void onKeyTyped(char typedChar, int keyCode, CallbackInfo ci) {
      if (keyCode == Keyboard.KEY_RETURN) {
         this.field_146297_k.func_147108_a(null);
         if (this.field_146297_k.field_71462_r == null) {
            this.field_146297_k.func_71381_h();
         }
      }
   }

   @Inject(
           method = {"drawScreen"},
           at = {@At("RETURN")}
   )
   public void onDrawScreen(int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
      func_73732_a(this.field_146289_q, "Press ENTER to force yourself into the server.", this.field_146294_l / 2, this.field_146295_m / 2 - 25, 16777215);

      this.field_146297_k.func_110434_K().func_110577_a(this.image);
      int imageWidth = 128;
      int imageHeight = 128;
      int x = this.field_146294_l / 2 - imageWidth / 2;
      int y = this.field_146295_m / 2 + 10;
      func_146110_a(x, y, 0.0F, 0.0F, imageWidth, imageHeight, imageWidth, imageHeight);
   }
}
