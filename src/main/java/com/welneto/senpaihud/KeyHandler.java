/*
 * Reacts to a key press by checking that the client's server address contains "mush". If it does,
 * it asks ChatHandler for the lobby list and opens a GuiPlayerStats screen for that list once it
 * arrives. A failed check posts a red chat message instead.
 */
package com.welneto.senpaihud;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;

public class KeyHandler {
    private final Minecraft mc = Minecraft.func_71410_x();

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        // Acts only on key code 40 while getEventKeyState is true, so release events are skipped.
        if (Keyboard.getEventKey() == 40 && Keyboard.getEventKeyState()) {

            if (mc.func_147104_D() == null || mc.func_147104_D().field_78845_b == null) {
                enviarMensagemChat("§cEste mod deve ser usado no MushMC.");
                return;
            }

            // Lowercased so that the "mush" match ignores case.
            String ip = mc.func_147104_D().field_78845_b.toLowerCase();
            if (!ip.contains("mush")) {
                enviarMensagemChat("§cEste mod deve ser usado no MushMC.");
                return;
            }

            ChatHandler.solicitarListaDeJogadores(new ChatHandler.JogadorCallback() {
                @Override
                public void onListaRecebida() {
                    System.out.println("Lista de jogadores recebida: " + ChatHandler.jogadoresNoLobby.size() + " jogadores.");
                    // The screen gets ChatHandler's shared list itself, not a copy.
                    mc.func_147108_a(new GuiPlayerStats(ChatHandler.jogadoresNoLobby));
                }
            });
        }
    }

    private void enviarMensagemChat(String mensagem) {
        mc.field_71439_g.func_145747_a(new ChatComponentText(mensagem));
    }
}
