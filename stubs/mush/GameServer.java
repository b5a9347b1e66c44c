package mush;

import java.util.List;

import net.minecraft.util.ChatComponentText;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Stand-in for the MushMC game server: it holds the lobby's player names and answers /jogando with
 * them in one chat line, posted on the event bus as the client would on receiving it.
 */
public class GameServer {
    private final List<String> lobby;

    public GameServer(List<String> lobby) {
        this.lobby = lobby;
    }

    public void receive(String line) {
        if (line.equals("/jogando")) {
            String reply = "Jogadores (" + lobby.size() + "): " + String.join(", ", lobby);
            MinecraftForge.EVENT_BUS.post(new ClientChatReceivedEvent(new ChatComponentText(reply)));
        }
    }
}
