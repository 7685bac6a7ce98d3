// Stand-in for LWJGL 2 as the game ships it: there is no window here, so GL calls draw nothing.
package org.lwjgl.opengl;

public class GL20 {
    public static final int GL_FRAGMENT_SHADER = 35632, GL_VERTEX_SHADER = 35633, GL_LINK_STATUS = 35714;
    private static int nextId = 1;

    public static int glCreateShader(int type) { return nextId++; }
    public static int glCreateProgram() { return nextId++; }
    public static void glShaderSource(int shader, CharSequence source) {}
    public static void glCompileShader(int shader) {}
    public static void glAttachShader(int program, int shader) {}
    public static void glLinkProgram(int program) {}
    public static void glValidateProgram(int program) {}
    public static void glUseProgram(int program) {}
    public static void glDeleteProgram(int program) {}
    /**
     * Always GL_FALSE here, so a GL_LINK_STATUS query reports a failed link, whereas GL reports
     * the real status.
     */
    public static int glGetProgrami(int program, int name) { return GL11.GL_FALSE; }
    public static int glGetUniformLocation(int program, CharSequence name) { return -1; }
    public static void glUniform1i(int location, int value) {}
    public static void glUniform1f(int location, float value) {}
    public static void glUniform2f(int location, float x, float y) {}
}
