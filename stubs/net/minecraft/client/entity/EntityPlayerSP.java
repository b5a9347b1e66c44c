package net.minecraft.client.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.IChatComponent;

/**
 * Stand-in for the game's player: it prints and keeps each chat line shown to it and each line it
 * sends, and hands sent lines to the game's server.
 */
public class EntityPlayerSP {
    public final List<String> chatLines = new ArrayList<>();
    public final List<String> sentLines = new ArrayList<>();
    private final Minecraft mc;

    public EntityPlayerSP(Minecraft mc) {
        this.mc = mc;
    }

    public void func_145747_a(IChatComponent message) {
        System.out.println("[chat] " + message.func_150260_c());
        chatLines.add(message.func_150260_c());
    }

    public void func_71165_d(String line) {
        System.out.println("[sent] " + line);
        sentLines.add(line);
        if (mc.server != null) mc.server.receive(line);
    }
}
