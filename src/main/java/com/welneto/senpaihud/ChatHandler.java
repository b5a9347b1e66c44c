/*
 * Collects the lobby player list by passing "/jogando" to the player object and then watching
 * incoming chat for the reply. solicitarListaDeJogadores clears the shared list, sets the static
 * waiting flag and stores one callback. onChat ignores every message until that flag is set,
 * parses the first line starting "Jogadores (" into jogadoresNoLobby, clears the flag and fires
 * the callback once.
 */
package com.welneto.senpaihud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ChatHandler {
    /**
     * Callers are handed this list itself, so each request refills the same list instead of
     * replacing it.
     */
    public static List<String> jogadoresNoLobby = new ArrayList<>();
    private static boolean aguardando = false;
    private static JogadorCallback callback;

    public static void solicitarListaDeJogadores(JogadorCallback cb) {
        jogadoresNoLobby.clear();
        aguardando = true;
        callback = cb;

        Minecraft.func_71410_x().field_71439_g.func_71165_d("/jogando");
    }

    @SubscribeEvent
    public void onChat(ClientChatReceivedEvent event) {
        if (!aguardando) return;

        String texto = event.message.func_150260_c();
        System.out.println("Mensagem recebida no chat: " + texto);

        if (texto.startsWith("Jogadores (")) {
            System.out.println("Lista de jogadores recebida: " + texto);
            // Without "):" indexOf gives -1 and parsing starts at the second character; an empty
            // tail adds no names.
            String nomesRaw = texto.substring(texto.indexOf("):") + 2).trim(); 
            // Example: "Jogadores (2): Ana, Bob" leaves the tail "Ana, Bob", which is split on
            // commas and trimmed to "Ana" and "Bob".
            String[] nomes = nomesRaw.isEmpty() ? new String[0] : nomesRaw.split(",");
            for (String nome : nomes) jogadoresNoLobby.add(nome.trim());

            aguardando = false;
            if (callback != null) {
                callback.onListaRecebida();
                // Cleared after the call so a later matching line cannot fire it again.
                callback = null;
            }
        }
    }

    public interface JogadorCallback {
        void onListaRecebida();
    }
}
