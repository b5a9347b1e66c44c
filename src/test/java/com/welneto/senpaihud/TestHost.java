package com.welneto.senpaihud;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import mush.GameServer;
import mush.WebApi;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraftforge.fml.common.Loader;

/**
 * The host's part for the tests, as the example plays it: one game per JVM with the mod loaded, and
 * the web API's stand-in over a folder that the tests fill.
 */
class TestHost {
    static final Minecraft mc = new Minecraft();
    static final File players;

    static {
        try {
            players = Files.createTempDirectory("players").toFile();
            System.setProperty("mush.api.url", WebApi.start(players));
            Loader.load(SenpaiHUD.class);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static void player(String name, String json) throws IOException {
        Files.write(new File(players, name + ".json").toPath(), json.getBytes("UTF-8"));
    }

    /** Presses the key on a MushMC server whose lobby holds the names. */
    static void pressOnMush(String... lobby) {
        mc.serverData = new ServerData("jogar.mush.com.br");
        mc.server = new GameServer(Arrays.asList(lobby));
        mc.keyInput(40, true);
    }

    static List<String> drawLoaded() throws InterruptedException {
        List<String> frame = mc.drawScreen();
        for (int i = 0; i < 100 && frame.toString().contains("Searching for players"); i++) {
            Thread.sleep(50);
            frame = mc.drawScreen();
        }
        return frame;
    }
}
