package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's font renderer and, with Gui.func_73734_a, for its renderer: nothing is
 * drawn; each string and rectangle of the frame is kept as a line of text.
 */
public class FontRenderer {
    public final List<String> frame = new ArrayList<>();
}
