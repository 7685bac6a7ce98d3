package myau.mixin;

import myau.Myau;
import myau.module.modules.TitleAdder;

import net.minecraft.client.gui.FontRenderer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@SideOnly(Side.CLIENT)
@Mixin(FontRenderer.class)
public abstract class MixinFontRenderer {
   /**
    * The other draw calls go through this one, so all drawn text passes TitleAdder while it is enabled.
    */
   @ModifyVariable(
           method = {"func_175065_a"},
           at = @At("HEAD"),
           argsOnly = true,
           ordinal = 0
   )
   private String onDrawString(String text) {
      if (Myau.moduleManager == null) {
         return text;
      }
      TitleAdder titleAdder = (TitleAdder) Myau.moduleManager.modules.get(TitleAdder.class);
      return titleAdder.isEnabled() ? titleAdder.addTitle(text) : text;
   }
}
