// Stand-in for LWJGL 2 as the game ships it: there is no window here, so GL calls draw nothing.
package org.lwjgl.opengl;

public class GL12 {
    public static final int GL_CLAMP_TO_EDGE = 33071;
}
