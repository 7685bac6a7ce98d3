/*
 * Blurs a rectangle of what is already on screen with a two-pass separable Gaussian shader. init()
 * compiles and links the program once and stores its id and uniform locations in static fields.
 * blurArea does nothing while the program id is -1. Otherwise blurArea draws the main
 * framebuffer's texture through the shader horizontally into a private display-sized framebuffer,
 * then draws that result vertically back into the main framebuffer, with scissor rectangles
 * limiting both passes to the requested area. cleanup() releases the framebuffer and the program,
 * so a later init() builds them again.
 */
package myau.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.shader.Framebuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL20;

public class BlurUtil {
    private static final Minecraft mc = Minecraft.func_71410_x();

    /**
     * Target of the horizontal pass. blurArea resizes it to the current display size on each call,
     * so its texels line up one to one with the main framebuffer.
     */
    private static Framebuffer blurOutputFramebuffer;

    /**
     * -1 means there is no linked program. init, blurArea and cleanup all test for this value
     * before building, using or deleting the program.
     */
    private static int shaderProgramID = -1;
    private static int uniformTextureLocation = -1;
    private static int uniformTexelSizeLocation = -1;
    private static int uniformDirectionLocation = -1;
    private static int uniformRadiusLocation = -1;

    public static void init() {
        ensureShaderInitialized();
    }

    private static void ensureShaderInitialized() {
        // Once the program is linked, repeated init() calls and the call inside blurArea return at
        // once.
        if (shaderProgramID != -1) {
            return;
        }

        String vertexShaderSrc = "#version 120\n" +
                "void main() { gl_TexCoord[0] = gl_MultiTexCoord0; gl_Position = gl_ModelViewProjectionMatrix * gl_Vertex; }";

        // Each output texel is a Gaussian-weighted average of 2*range+1 samples taken one texel
        // apart along direction. Sigma is radius (at least 0.5), and range is 3*radius truncated
        // and capped at 150, so a radius of 5 takes 31 samples. Dividing by totalWeight keeps
        // overall brightness unchanged.
        String fragmentShaderSrc = "#version 120\n" +
                "uniform sampler2D textureIn; uniform vec2 texelSize; uniform vec2 direction; uniform float radius;\n" +
                "float gaussian(float x, float sigma) { return exp(-(x*x) / (2.0 * sigma * sigma)); }\n" +
                "void main() { vec2 coord = gl_TexCoord[0].xy; vec4 sum = vec4(0.0); float totalWeight = 0.0; float sigma = max(radius, 0.5); int range = int(min(radius * 3.0, 150.0)); for (int i = -range; i <= range; i++) { float weight = gaussian(float(i), sigma); vec2 offset = float(i) * texelSize * direction; sum += texture2D(textureIn, coord + offset) * weight; totalWeight += weight; } gl_FragColor = sum / totalWeight; }";

        int vID = createShader(vertexShaderSrc, GL20.GL_VERTEX_SHADER);
        int fID = createShader(fragmentShaderSrc, GL20.GL_FRAGMENT_SHADER);

        shaderProgramID = GL20.glCreateProgram();
        GL20.glAttachShader(shaderProgramID, vID);
        GL20.glAttachShader(shaderProgramID, fID);
        GL20.glLinkProgram(shaderProgramID);

        int linkStatus = GL20.glGetProgrami(shaderProgramID, GL20.GL_LINK_STATUS);
        // On a failed link the program is deleted and the id is set back to -1, so blurArea stays
        // a no-op. Compile errors also end up here, because createShader does not check its
        // compile status.
        if (linkStatus == GL11.GL_FALSE) {
            GL20.glDeleteProgram(shaderProgramID);
            shaderProgramID = -1;
            return;
        }

        GL20.glValidateProgram(shaderProgramID);

        // Uniform locations are read once and kept. A uniform the driver optimised away gets -1,
        // and blurArea checks for that before each upload.
        GL20.glUseProgram(shaderProgramID);
        uniformTextureLocation = GL20.glGetUniformLocation(shaderProgramID, "textureIn");
        uniformTexelSizeLocation = GL20.glGetUniformLocation(shaderProgramID, "texelSize");
        uniformDirectionLocation = GL20.glGetUniformLocation(shaderProgramID, "direction");
        uniformRadiusLocation = GL20.glGetUniformLocation(shaderProgramID, "radius");
        GL20.glUseProgram(0);
    }

    private static void ensureFramebuffer(int w, int h) {
        // A buffer is built only when none exists or its stored width or height differs from the
        // request. The old buffer is released first, and the new one is given linear filtering.
        if (blurOutputFramebuffer == null || blurOutputFramebuffer.field_147621_c != w || blurOutputFramebuffer.field_147618_d != h) {
            if (blurOutputFramebuffer != null) blurOutputFramebuffer.func_147608_a();
            blurOutputFramebuffer = new Framebuffer(w, h, true);
            blurOutputFramebuffer.func_147607_a(GL11.GL_LINEAR);
        }
    }

    private static int createShader(String src, int type) {
        int id = GL20.glCreateShader(type);
        GL20.glShaderSource(id, src);
        GL20.glCompileShader(id);
        return id;
    }

    public static void blurArea(float x, float y, float width, float height, float radius) {
        // Needs init() to have run first, because this check comes before the
        // ensureShaderInitialized call below.
        if (shaderProgramID == -1) return;

        ScaledResolution sr = new ScaledResolution(mc);
        // Scale factor from GUI units to pixels, used to turn the rectangle into pixel coordinates
        // for glScissor.
        int factor = sr.func_78325_e();

        ensureShaderInitialized();
        ensureFramebuffer(mc.field_71443_c, mc.field_71440_d);

        // 1. 스텐실 상태 백업 및 시저 설정
        int sX = (int) (x * factor);
        // GL scissor coordinates start at the bottom-left, so y is flipped. For example, with
        // factor 2, a display height of 1080, y 10 and height 50, sY = 1080-20-100 = 960 and sH =
        // 100.
        int sY = (int) (mc.field_71440_d - (y * factor) - (height * factor));
        int sW = (int) (width * factor);
        int sH = (int) (height * factor);

        boolean wasStencilTest = GL11.glGetBoolean(GL11.GL_STENCIL_TEST);
        int stencilFunc = GL11.glGetInteger(GL11.GL_STENCIL_FUNC);
        int stencilRef = GL11.glGetInteger(GL11.GL_STENCIL_REF);
        int stencilValueMask = GL11.glGetInteger(GL11.GL_STENCIL_VALUE_MASK);
        int stencilFail = GL11.glGetInteger(GL11.GL_STENCIL_FAIL);
        int stencilPassDepthFail = GL11.glGetInteger(GL11.GL_STENCIL_PASS_DEPTH_FAIL);
        int stencilPassDepthPass = GL11.glGetInteger(GL11.GL_STENCIL_PASS_DEPTH_PASS);
        int stencilMask = GL11.glGetInteger(GL11.GL_STENCIL_WRITEMASK);

        // Both full-screen passes are limited to this rectangle, so only the requested area is
        // blurred. The first also covers the rows above and below it that the vertical pass
        // samples, as far as the shader's range reaches.
        int range = (int) Math.min(Math.max(radius * 0.5f, 1.0f) * 3.0f, 150.0f);
        // With radius 10, the uniform radius is 5 and range is 15, the same sample reach the
        // shader computes, so the first scissor reaches 15 pixel rows beyond each edge.
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(sX, sY - range, sW, sH + range * 2);

        Framebuffer mainBuffer = mc.func_147110_a();

        // These flags are recorded here so they can be switched back on at the end.
        boolean wasAlphaTest = GL11.glGetBoolean(GL11.GL_ALPHA_TEST);
        boolean wasBlend = GL11.glGetBoolean(GL11.GL_BLEND);
        boolean wasTexture2D = GL11.glGetBoolean(GL11.GL_TEXTURE_2D);

        blurOutputFramebuffer.func_147614_f();
        // The private buffer becomes the draw target and the main buffer's texture is the source,
        // so the horizontal pass copies main into private.
        blurOutputFramebuffer.func_147610_a(true);

        GlStateManager.func_179144_i(mainBuffer.field_147617_g);
        // Clamping makes samples that fall past the screen edge repeat the edge texel instead of
        // wrapping around to the opposite side.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);

        // Pass 1 (수평)
        GL20.glUseProgram(shaderProgramID);

        // Both buffers are display-sized, so one texel step is one pixel. The shader receives half
        // the requested radius, but never less than 1, and reads from texture unit 0.
        if (uniformTexelSizeLocation != -1) GL20.glUniform2f(uniformTexelSizeLocation, 1.0f / mc.field_71443_c, 1.0f / mc.field_71440_d);
        if (uniformTextureLocation != -1) GL20.glUniform1i(uniformTextureLocation, 0);
        if (uniformRadiusLocation != -1) GL20.glUniform1f(uniformRadiusLocation, Math.max(radius * 0.5f, 1.0f));
        if (uniformDirectionLocation != -1) GL20.glUniform2f(uniformDirectionLocation, 1.0f, 0.0f);

        drawQuads(sr);

        // Pass 2 (수직)
        GL11.glScissor(sX, sY, sW, sH);
        // The vertical pass reads the horizontally blurred buffer and writes into the main buffer.
        // It is clipped to the exact rectangle, so the margin rows, which were blurred only
        // horizontally, are never copied back.
        mainBuffer.func_147610_a(true);
        GlStateManager.func_179144_i(blurOutputFramebuffer.field_147617_g);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);

        if (uniformDirectionLocation != -1) GL20.glUniform2f(uniformDirectionLocation, 0.0f, 1.0f);

        drawQuads(sr);

        GL20.glUseProgram(0);
        GL11.glDisable(GL11.GL_SCISSOR_TEST);

        // 2. 스텐실 상태 복원
        if (wasStencilTest) {
            GL11.glEnable(GL11.GL_STENCIL_TEST);
            GL11.glStencilFunc(stencilFunc, stencilRef, stencilValueMask);
            GL11.glStencilOp(stencilFail, stencilPassDepthFail, stencilPassDepthPass);
            GL11.glStencilMask(stencilMask);
        } else {
            GL11.glDisable(GL11.GL_STENCIL_TEST);
        }

        // 3. 필요한 상태 복원
        if (wasAlphaTest) GL11.glEnable(GL11.GL_ALPHA_TEST);
        // States are only switched back on here; nothing turns off a state that was off before the
        // call.
        if (wasBlend) GL11.glEnable(GL11.GL_BLEND);
        if (wasTexture2D) GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    /**
     * One quad covers the whole scaled screen. Texture v goes from 1 at y 0 to 0 at y h, which
     * maps the bottom-up framebuffer texture onto top-down coordinates. The active scissor decides
     * which pixels actually change.
     */
    private static void drawQuads(ScaledResolution sr) {
        double w = sr.func_78327_c();
        double h = sr.func_78324_d();

        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0, 1); GL11.glVertex2d(0, 0);
        GL11.glTexCoord2f(0, 0); GL11.glVertex2d(0, h);
        GL11.glTexCoord2f(1, 0); GL11.glVertex2d(w, h);
        GL11.glTexCoord2f(1, 1); GL11.glVertex2d(w, 0);
        GL11.glEnd();
    }

    /**
     * Safe to call repeatedly, because each resource is released only when present and its
     * reference is then reset.
     */
    public static void cleanup() {
        if (blurOutputFramebuffer != null) {
            blurOutputFramebuffer.func_147608_a();
            blurOutputFramebuffer = null;
        }
        if (shaderProgramID != -1) {
            GL20.glDeleteProgram(shaderProgramID);
            shaderProgramID = -1;
        }
    }
}
