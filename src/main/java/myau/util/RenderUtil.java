package myau.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.item.ItemStack;

import org.lwjgl.opengl.GL11;

public class RenderUtil {
    private static final Minecraft mc = Minecraft.func_71410_x();

    public static void enableRenderState() {
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_CULL_FACE);
    }

    public static void disableRenderState() {
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GlStateManager.func_179084_k();
    }

    public static void drawRect(float left, float top, float right, float bottom, int color) {
        setColor(color);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2f(left, bottom);
        GL11.glVertex2f(right, bottom);
        GL11.glVertex2f(right, top);
        GL11.glVertex2f(left, top);
        GL11.glEnd();
        GlStateManager.func_179117_G();
    }

    /**
     * The radius is held to half the shorter side; each corner is a quarter circle.
     */
    public static void drawRoundedRect(float x, float y, float width, float height, int color, float radius) {
        if (width <= 0.0F || height <= 0.0F) {
            return;
        }
        float r = Math.max(0.0F, Math.min(radius, Math.min(width, height) / 2.0F));
        float[][] centres = {{x + width - r, y + r}, {x + r, y + r}, {x + r, y + height - r}, {x + width - r, y + height - r}};
        setColor(color);
        GL11.glBegin(GL11.GL_POLYGON);
        for (int corner = 0; corner < 4; corner++) {
            for (int degrees = corner * 90; degrees <= corner * 90 + 90; degrees += 15) {
                double angle = Math.toRadians(degrees);
                GL11.glVertex2f(centres[corner][0] + (float) Math.cos(angle) * r, centres[corner][1] - (float) Math.sin(angle) * r);
            }
        }
        GL11.glEnd();
        GlStateManager.func_179117_G();
    }

    public static void renderItemInGUI(ItemStack stack, int x, int y) {
        mc.func_175599_af().func_180450_b(stack, x, y);
    }

    private static void setColor(int color) {
        GL11.glColor4f((color >> 16 & 0xFF) / 255.0F, (color >> 8 & 0xFF) / 255.0F, (color & 0xFF) / 255.0F, (color >> 24 & 0xFF) / 255.0F);
    }
}
