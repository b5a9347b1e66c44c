package net.minecraft.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mush.GameServer;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Stand-in for the Minecraft 1.8.9 client: no window and no world. The host's part sets the server
 * it is connected to, and calls keyInput, mouseWheel and drawScreen where the game loop would.
 */
public class Minecraft {
    private static Minecraft instance;
    public final EntityPlayerSP field_71439_g = new EntityPlayerSP(this);
    public final FontRenderer fontRenderer = new FontRenderer();
    public final int displayWidth = 854;
    public final int displayHeight = 480;
    /** Null when not on a server, as in singleplayer. */
    public ServerData serverData;
    /** Where the player's chat lines go; null when nothing answers. */
    public GameServer server;
    public GuiScreen currentScreen;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public ServerData func_147104_D() {
        return serverData;
    }

    public void func_147108_a(GuiScreen screen) {
        screen.field_146297_k = this;
        screen.field_146289_q = fontRenderer;
        currentScreen = screen;
    }

    public void keyInput(int key, boolean pressed) {
        Keyboard.setEvent(key, pressed);
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
    }

    public void mouseWheel(int delta) throws IOException {
        Mouse.moveWheel(delta);
        currentScreen.func_146274_d();
    }

    /** Draws the current screen and returns what it drew, one line per string or rectangle. */
    public List<String> drawScreen() {
        currentScreen.func_73863_a(0, 0, 0);
        return new ArrayList<>(fontRenderer.frame);
    }
}
