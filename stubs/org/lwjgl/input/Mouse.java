package org.lwjgl.input;

/**
 * Stand-in for LWJGL 2's mouse: it holds the wheel's movement, which the host's part sets, until it
 * is read.
 */
public class Mouse {
    private static int dWheel;

    public static void moveWheel(int delta) {
        dWheel += delta;
    }

    public static int getDWheel() {
        int delta = dWheel;
        dWheel = 0;
        return delta;
    }
}
