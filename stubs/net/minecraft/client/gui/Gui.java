package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/**
 * Stand-in for the game's Gui drawing helpers; see FontRenderer.
 */
public class Gui {
    /** Keeps the string with the point that it is centred on. */
    public void func_73732_a(FontRenderer fontRenderer, String text, int x, int y, int color) {
        fontRenderer.frame.add(String.format("%d,%d %s", x, y, text));
    }

    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        Minecraft.func_71410_x().fontRenderer.frame.add(String.format("rect %d,%d %d,%d #%08X", left, top, right, bottom, color));
    }
}
