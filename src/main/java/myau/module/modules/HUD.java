package myau.module.modules;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import myau.Myau;
import myau.event.EventTarget;
import myau.events.Render2DEvent;
import myau.module.Module;
import myau.property.properties.BooleanProperty;
import myau.property.properties.FloatProperty;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;

public class HUD extends Module {
    private static final Minecraft mc = Minecraft.func_71410_x();

    public final FloatProperty scale = new FloatProperty("scale", 1.0F, 0.5F, 2.0F);
    public final BooleanProperty shadow = new BooleanProperty("shadow", true);

    public HUD() {
        super("HUD", true);
    }

    /**
     * The enabled modules that are not hidden, each with its suffix, one under another at the top right.
     */
    @EventTarget
    public void onRender(Render2DEvent event) {
        if (!this.isEnabled()) {
            return;
        }
        List<String> lines = new ArrayList<>();
        for (Module module : Myau.moduleManager.modules.values()) {
            if (module.isEnabled() && !module.isHidden()) {
                String[] suffix = module.getSuffix();
                lines.add(suffix.length > 0 ? module.getName() + " \u00a77" + String.join(" ", suffix) : module.getName());
            }
        }
        lines.sort(Comparator.comparingInt((String line) -> mc.field_71466_p.func_78256_a(line)).reversed());
        float scale = this.scale.getValue();
        float right = new ScaledResolution(mc).func_78326_a() / scale - 2.0F;
        GlStateManager.func_179094_E();
        GlStateManager.func_179152_a(scale, scale, 0.0F);
        float y = 2.0F;
        for (String line : lines) {
            mc.field_71466_p.func_175065_a(line, right - mc.field_71466_p.func_78256_a(line), y, -1, this.shadow.getValue());
            y += mc.field_71466_p.field_78288_b;
        }
        GlStateManager.func_179121_F();
    }
}
