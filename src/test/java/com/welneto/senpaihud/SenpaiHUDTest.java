/*
 * Checks the mod's key and chat handling on the shared test game. Away from a Mush address the key
 * only warns. On one it sends /jogando, and the lobby reply that the stub server posts back opens
 * the stats screen with the listed names.
 */
package com.welneto.senpaihud;

import static com.welneto.senpaihud.TestHost.mc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;

public class SenpaiHUDTest {
    @Before
    public void clear() {
        mc.field_71439_g.chatLines.clear();
        mc.field_71439_g.sentLines.clear();
        mc.currentScreen = null;
        mc.server = null;
    }

    @Test
    public void keyAwayFromMushShowsRedWarningAndSendsNothing() {
        // Covers no server, a server without an address and a non-Mush address; each press warns
        // once.
        for (ServerData data : Arrays.asList(null, new ServerData(null), new ServerData("play.example.net"))) {
            mc.serverData = data;
            mc.keyInput(40, true);
        }
        assertEquals(Collections.nCopies(3, "§cEste mod deve ser usado no MushMC."), mc.field_71439_g.chatLines);
        assertTrue(mc.field_71439_g.sentLines.isEmpty());
        assertNull(mc.currentScreen);
    }

    @Test
    public void keyOnMushSendsJogandoAndOpensStatsForTheReplysNames() throws Exception {
        // The stub server answers /jogando synchronously through the event bus, so the screen is
        // already open when the press returns.
        TestHost.pressOnMush("Alice", "Bob_2");
        assertEquals(Arrays.asList("/jogando"), mc.field_71439_g.sentLines);
        assertTrue(mc.currentScreen instanceof GuiPlayerStats);
        assertEquals(Arrays.asList("Alice", "Bob_2"), ChatHandler.jogadoresNoLobby);
        String frame = TestHost.drawLoaded().toString();
        // No JSON files exist for these names, so each fetch ends in a 404 row.
        assertTrue(frame, frame.contains("Error fetching stats for Alice: HTTP 404"));
        assertTrue(frame, frame.contains("Error fetching stats for Bob_2: HTTP 404"));
    }

    @Test
    public void keyReleaseOrAnotherKeyDoesNothing() {
        mc.serverData = null;
        mc.keyInput(40, false);
        mc.keyInput(41, true);
        assertTrue(mc.field_71439_g.chatLines.isEmpty());
        assertTrue(mc.field_71439_g.sentLines.isEmpty());
    }

    @Test
    public void chatIsReadOnlyForAPendingRequestAndItsPlayerLine() {
        chat("Jogadores (1): Early");
        assertFalse(ChatHandler.jogadoresNoLobby.contains("Early"));
        // mc.server is null here, so /jogando reaches no one and the test feeds the chat lines
        // itself.
        mc.serverData = new ServerData("mush.com.br");
        mc.keyInput(40, true);
        chat("Bem-vindo ao lobby!");
        assertNull(mc.currentScreen);
        chat("Jogadores (1): Late");
        assertTrue(mc.currentScreen instanceof GuiPlayerStats);
        assertEquals(Arrays.asList("Late"), ChatHandler.jogadoresNoLobby);
    }

    private static void chat(String line) {
        MinecraftForge.EVENT_BUS.post(new ClientChatReceivedEvent(new ChatComponentText(line)));
    }
}
