/*
 * Draws a soft glow around a rectangle. It paints a white, optionally rounded rectangle into a
 * padded image, Gaussian-blurs it on the CPU, uploads the result as a texture and draws it tinted
 * with the requested colour. Textures are cached in a static map keyed by padded size, blur radius
 * and corner radius, so changes of colour or position reuse the same texture. Cached textures stay
 * until clearCache() deletes them all.
 */
package myau.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import myau.deps.com.jhlabs.image.GaussianFilter;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.texture.TextureUtil;

import org.lwjgl.opengl.GL11;

public class GlowUtil {
    /**
     * Holds the texture ids created by drawGlow. Entries are removed only by clearCache.
     */
    private static final Map<GlowCacheKey, Integer> shadowCache = new HashMap<>();

    public static void drawGlow(float x, float y, float width, float height, int blurRadius, Color color) {
        drawGlow(x, y, width, height, blurRadius, color, 0);
    }

    public static void drawGlow(float x, float y, float width, float height, int blurRadius, Color color, float cornerRadius) {
        // A zero or negative width, height or blur radius draws nothing.
        if (width <= 0 || height <= 0 || blurRadius <= 0) return;

        // The radius is clamped to 1..100, so a request of 150 blurs and pads by 100.
        int safeRadius = Math.max(1, Math.min(blurRadius, 100));

        // The padding leaves room for the blur to spread. For example, width 100.7 with radius 10
        // gives a texture width of 120 after truncation.
        int texWidth = (int) (width + safeRadius * 2);
        int texHeight = (int) (height + safeRadius * 2);

        GlowCacheKey key = new GlowCacheKey(texWidth, texHeight, safeRadius, cornerRadius);

        GL11.glPushMatrix();
        // Almost fully transparent texels are dropped.
        GlStateManager.func_179092_a(GL11.GL_GREATER, 0.01f);

        int texId;
        // The key holds truncated sizes, so widths 100.2 and 100.7 share one texture.
        if (shadowCache.containsKey(key)) {
            texId = shadowCache.get(key);
        } else {
            // The shape is drawn white and inset by the radius, so the blurred falloff stays
            // inside the image and the colour can be applied later as a tint.
            BufferedImage original = new BufferedImage(texWidth, texHeight, BufferedImage.TYPE_INT_ARGB_PRE);
            Graphics2D g = original.createGraphics();

            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(Color.WHITE);

            if (cornerRadius > 0) {
                // The arc argument is a diameter, so it is twice the corner radius.
                int arc = (int)(cornerRadius * 2);
                g.fillRoundRect(safeRadius, safeRadius, (int)width, (int)height, arc, arc);
            } else {
                g.fillRect(safeRadius, safeRadius, (int)width, (int)height);
            }
            g.dispose();

            GaussianFilter op = new GaussianFilter(safeRadius);
            BufferedImage blurred = op.filter(original, null);

            // A new texture id is allocated, the blurred image is uploaded into it, and the id is
            // stored in the cache.
            texId = TextureUtil.func_110996_a();
            TextureUtil.func_110989_a(texId, blurred, true, false);
            shadowCache.put(key, texId);
        }

        // 렌더링
        GlStateManager.func_179144_i(texId); // 텍스처 바인딩
        GL11.glEnable(GL11.GL_TEXTURE_2D);

        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_BLEND);

        // Colour blends by source alpha, and the destination alpha is replaced by the source
        // alpha.
        GlStateManager.func_179120_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);

        // 색상 설정 (0.0 ~ 1.0 정규화)
        float red = color.getRed() / 255.0f;
        float green = color.getGreen() / 255.0f;
        float blue = color.getBlue() / 255.0f;
        float alpha = color.getAlpha() / 255.0f;
        // The white texture is multiplied by this colour, which gives the glow its hue and
        // opacity.
        GlStateManager.func_179131_c(red, green, blue, alpha);

        // 버텍스 그리기 (Fixed Function Pipeline)
        float renderX = x - safeRadius;
        float renderY = y - safeRadius;
        float renderW = width + safeRadius * 2;
        float renderH = height + safeRadius * 2;

        GL11.glBegin(GL11.GL_QUADS);

        // UV (0,0) -> 좌측 상단
        GL11.glTexCoord2f(0, 0);
        GL11.glVertex2f(renderX, renderY);

        // UV (0,1) -> 좌측 하단
        GL11.glTexCoord2f(0, 1);
        GL11.glVertex2f(renderX, renderY + renderH);

        // UV (1,1) -> 우측 하단
        GL11.glTexCoord2f(1, 1);
        GL11.glVertex2f(renderX + renderW, renderY + renderH);

        // UV (1,0) -> 우측 상단
        GL11.glTexCoord2f(1, 0);
        GL11.glVertex2f(renderX + renderW, renderY);

        GL11.glEnd();

        // Blending and colour are reset and culling is enabled, whatever their state was before
        // the call.
        GlStateManager.func_179084_k(); // 블렌드 비활성화
        GlStateManager.func_179117_G(); // 색상 초기화
        GL11.glEnable(GL11.GL_CULL_FACE);

        GL11.glPopMatrix();
    }

    public static void clearCache() {
        // Deletes every cached texture and then empties the map, so later calls upload new
        // textures.
        for (int textureId : shadowCache.values()) {
            GlStateManager.func_179150_h(textureId); // MC 텍스처 삭제 래퍼 사용
        }
        shadowCache.clear();
    }

    /**
     * Cache identity covers padded size, radius and corner radius. Colour is left out because it
     * is applied when drawing.
     */
    public static class GlowCacheKey {
        private final int width;
        private final int height;
        private final int radius;
        private final float cornerRadius;

        public GlowCacheKey(int width, int height, int radius, float cornerRadius) {
            this.width = width;
            this.height = height;
            this.radius = radius;
            this.cornerRadius = cornerRadius;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            GlowCacheKey that = (GlowCacheKey) o;
            if (width != that.width) return false;
            if (height != that.height) return false;
            if (radius != that.radius) return false;
            return Float.compare(that.cornerRadius, cornerRadius) == 0;
        }

        @Override
        public int hashCode() {
            int result = width;
            result = 31 * result + height;
            result = 31 * result + radius;
            // A corner radius equal to 0 hashes as 0, so keys that equals() treats as equal always
            // get the same hash.
            result = 31 * result + (cornerRadius != 0 ? Float.floatToIntBits(cornerRadius) : 0);
            return result;
        }
    }
}
