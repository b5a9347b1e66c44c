import java.io.File;
import java.util.Arrays;
import java.util.List;

import com.welneto.senpaihud.SenpaiHUD;

import mush.GameServer;
import mush.WebApi;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraftforge.fml.common.Loader;

/**
 * Plays the host's part: the game connected to the server address given first (none, or "-", as in
 * singleplayer) whose lobby holds the names given after it, and the web API's stand-in over the
 * folder named by -Dplayers (the samples by default). It loads the mod, presses its key, and prints
 * the frames that the screen draws.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        System.setProperty("mush.api.url", WebApi.start(new File(System.getProperty("players", "stubs/mush/players"))));
        Minecraft mc = new Minecraft();
        if (args.length > 0 && !args[0].equals("-")) {
            mc.serverData = new ServerData(args[0]);
            mc.server = new GameServer(Arrays.asList(args).subList(1, args.length));
        }
        Loader.load(SenpaiHUD.class);
        pressKey(mc);
        if (mc.currentScreen != null) {
            print("Frame while loading", mc.drawScreen());
            print("Frame when loaded", drawLoaded(mc));
            mc.mouseWheel(-120);
            print("Frame after a wheel step down", mc.drawScreen());
            pressKey(mc);
            print("Frame after the key once more", drawLoaded(mc));
        }
        System.exit(0);
    }

    private static void pressKey(Minecraft mc) {
        mc.keyInput(40, true);
        mc.keyInput(40, false);
    }

    private static List<String> drawLoaded(Minecraft mc) throws InterruptedException {
        List<String> frame = mc.drawScreen();
        for (int i = 0; i < 100 && frame.toString().contains("Searching for players"); i++) {
            Thread.sleep(100);
            frame = mc.drawScreen();
        }
        return frame;
    }

    private static void print(String title, List<String> frame) {
        System.out.println("== " + title);
        for (String line : frame) System.out.println("  " + line);
    }
}
