// Stand-in for LWJGL 2's mouse: holds the input state that the stand-in game feeds it.
package org.lwjgl.input;

public class Mouse {
    private static int x, y, dx, dy;
    private static final boolean[] buttons = new boolean[3];
    private static int eventX, eventY, eventButton = -1, eventDWheel;
    private static boolean eventState, grabbed;

    /** One event: the pointer at x, y (window pixels, from the bottom), a button pressed or released (-1 for none), the wheel turned. */
    public static void setEvent(int px, int py, int button, boolean state, int wheel) {
        x = eventX = px;
        y = eventY = py;
        eventButton = button;
        eventState = state;
        eventDWheel = wheel;
        if (button >= 0) buttons[button] = state;
    }

    public static void addMovement(int mx, int my) {
        dx += mx;
        dy += my;
    }

    public static int getX() { return x; }
    public static int getY() { return y; }

    public static int getDX() {
        int result = dx;
        dx = 0;
        return result;
    }

    public static int getDY() {
        int result = dy;
        dy = 0;
        return result;
    }

    public static boolean isButtonDown(int button) { return buttons[button]; }
    public static int getEventX() { return eventX; }
    public static int getEventY() { return eventY; }
    public static int getEventButton() { return eventButton; }
    public static boolean getEventButtonState() { return eventState; }
    public static int getEventDWheel() { return eventDWheel; }
    public static void setGrabbed(boolean grab) { grabbed = grab; }
    public static boolean isGrabbed() { return grabbed; }
}
