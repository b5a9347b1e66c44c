package org.lwjgl.input;

/**
 * Stand-in for LWJGL 2's keyboard: it holds the current key event, which the host's part sets.
 */
public class Keyboard {
    private static int eventKey;
    private static boolean eventKeyState;

    public static void setEvent(int key, boolean pressed) {
        eventKey = key;
        eventKeyState = pressed;
    }

    public static int getEventKey() {
        return eventKey;
    }

    public static boolean getEventKeyState() {
        return eventKeyState;
    }
}
