// Stand-in for LWJGL 2 as the game ships it: there is no window here, so GL calls draw nothing.
package org.lwjgl.opengl;

public class GL11 {
    public static final int GL_FALSE = 0, GL_QUADS = 7, GL_POLYGON = 9, GL_TRIANGLE_FAN = 6, GL_CULL_FACE = 2884, GL_STENCIL_TEST = 2960,
            GL_STENCIL_FUNC = 2962, GL_STENCIL_VALUE_MASK = 2963, GL_STENCIL_FAIL = 2964, GL_STENCIL_PASS_DEPTH_FAIL = 2965,
            GL_STENCIL_PASS_DEPTH_PASS = 2966, GL_STENCIL_REF = 2967, GL_STENCIL_WRITEMASK = 2968, GL_ALPHA_TEST = 3008,
            GL_BLEND = 3042, GL_SCISSOR_TEST = 3089, GL_TEXTURE_2D = 3553, GL_LINEAR = 9729, GL_TEXTURE_WRAP_S = 10242,
            GL_TEXTURE_WRAP_T = 10243, GL_ALL_ATTRIB_BITS = 1048575,
            GL_ZERO = 0, GL_ONE = 1, GL_GREATER = 516, GL_SRC_ALPHA = 770, GL_ONE_MINUS_SRC_ALPHA = 771;

    /**
     * Every call here does nothing, whereas LWJGL 2 passes each one to the current OpenGL context.
     */
    public static void glBegin(int mode) {}
    public static void glEnd() {}
    public static void glEnable(int cap) {}
    public static void glDisable(int cap) {}
    public static void glColor4f(float r, float g, float b, float a) {}
    public static void glVertex2f(float x, float y) {}
    public static void glVertex2d(double x, double y) {}
    public static void glTexCoord2f(float u, float v) {}
    public static void glPushMatrix() {}
    public static void glPopMatrix() {}
    public static void glPushAttrib(int mask) {}
    public static void glPopAttrib() {}
    public static void glTranslatef(float x, float y, float z) {}
    public static void glScalef(float x, float y, float z) {}
    public static void glScissor(int x, int y, int width, int height) {}
    public static void glStencilFunc(int func, int ref, int mask) {}
    public static void glStencilOp(int fail, int zfail, int zpass) {}
    public static void glStencilMask(int mask) {}
    public static void glTexParameteri(int target, int name, int param) {}
    /**
     * Always false here, whatever was enabled, whereas GL reports the current state.
     */
    public static boolean glGetBoolean(int name) { return false; }
    /**
     * Always 0 here, for example for GL_STENCIL_REF, whereas GL returns the queried value.
     */
    public static int glGetInteger(int name) { return 0; }
}
