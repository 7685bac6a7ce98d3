// Stand-in for LWJGL 2's keyboard: key codes and names, and the input state that the stand-in game feeds it.
package org.lwjgl.input;

public class Keyboard {
    public static final int KEY_NONE = 0, KEY_ESCAPE = 1, KEY_BACK = 14, KEY_TAB = 15, KEY_RETURN = 28, KEY_RSHIFT = 54;
    private static final String[] NAMES = new String[256];
    private static final boolean[] down = new boolean[256];
    private static int eventKey;
    private static char eventChar;
    private static boolean eventState;

    static {
        String[] table = {"ESCAPE", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "MINUS", "EQUALS", "BACK", "TAB", "Q", "W", "E",
                "R", "T", "Y", "U", "I", "O", "P", "LBRACKET", "RBRACKET", "RETURN", "LCONTROL", "A", "S", "D", "F", "G", "H", "J", "K",
                "L", "SEMICOLON", "APOSTROPHE", "GRAVE", "LSHIFT", "BACKSLASH", "Z", "X", "C", "V", "B", "N", "M", "COMMA", "PERIOD",
                "SLASH", "RSHIFT", "MULTIPLY", "LMENU", "SPACE", "CAPITAL", "F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "F9", "F10"};
        NAMES[0] = "NONE";
        System.arraycopy(table, 0, NAMES, 1, table.length);
        // Keys not named in these two tables, such as the numeric keypad, give null from
        // getKeyName here, whereas LWJGL 2 names them.
        String[] more = {"87 F11", "88 F12", "157 RCONTROL", "184 RMENU", "199 HOME", "200 UP", "201 PRIOR", "203 LEFT", "205 RIGHT",
                "207 END", "208 DOWN", "209 NEXT", "210 INSERT", "211 DELETE"};
        for (String entry : more) NAMES[Integer.parseInt(entry.split(" ")[0])] = entry.split(" ")[1];
    }

    public static String getKeyName(int key) {
        return key >= 0 && key < NAMES.length ? NAMES[key] : null;
    }

    public static int getKeyIndex(String name) {
        for (int i = 0; i < NAMES.length; i++) if (name.equals(NAMES[i])) return i;
        return KEY_NONE;
    }

    /** One event: a key pressed or released, with the character it types. */
    public static void setEvent(int key, char character, boolean state) {
        eventKey = key;
        eventChar = character;
        eventState = state;
        down[key] = state;
    }

    public static void setKeyDown(int key, boolean state) { down[key] = state; }
    /**
     * Returns only what setEvent or setKeyDown stored, whereas LWJGL 2 reads the real keyboard and
     * throws if the keyboard was never created.
     */
    public static boolean isKeyDown(int key) { return down[key]; }
    public static int getEventKey() { return eventKey; }
    public static char getEventCharacter() { return eventChar; }
    public static boolean getEventKeyState() { return eventState; }
}
