package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.Minecraft;

/**
 * Stand-in for the game's screen base class. Its background covers the last frame, so drawing it
 * clears the recorded frame; it has no buttons and no clicks to handle.
 */
public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public FontRenderer field_146289_q;

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    public void func_146276_q_() {
        field_146289_q.frame.clear();
    }

    public void func_146274_d() throws IOException {
    }

    public boolean func_73868_f() {
        return true;
    }
}
