package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/**
 * Stand-in for the game's GUI scale with its automatic setting: the largest factor that leaves the
 * window at least 320 by 240.
 */
public class ScaledResolution {
    private final int width;
    private final int height;

    public ScaledResolution(Minecraft mc) {
        int scale = 1;
        while (mc.displayWidth / (scale + 1) >= 320 && mc.displayHeight / (scale + 1) >= 240) scale++;
        width = mc.displayWidth / scale;
        height = mc.displayHeight / scale;
    }

    public int func_78326_a() {
        return width;
    }

    public int func_78328_b() {
        return height;
    }
}
