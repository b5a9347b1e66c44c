/*
 * Checks the stats screen through the frame TestHost records: rows ranked by score with colours
 * and badges, error rows last, the loading and empty states, and wheel scrolling. Each test writes
 * player JSON into the stub API's folder, presses the key on a Mush address, and reads frame lines
 * as "x,y text" or "rect" strings.
 */
package com.welneto.senpaihud;

import static com.welneto.senpaihud.TestHost.mc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GuiPlayerStatsTest {
    private static void player(String name, String type, String bedwars, int bans, long firstLogin) throws Exception {
        TestHost.player(name, "{\"response\": {\"account\": {\"type\": \"" + type + "\"}, \"stats\": {\"bedwars\": {"
                + bedwars + "}}, \"ban_blacklist_count\": " + bans + ", \"first_login\": " + firstLogin + "}}");
    }

    /** The drawn text of a frame's line, without its position. */
    private static String text(List<String> frame, int line) {
        // Frame lines read "x,y text", so everything after the first space is the drawn text,
        // colour codes included.
        return frame.get(line).substring(frame.get(line).indexOf(' ') + 1);
    }

    @Test
    public void ranksRowsByScoreWithColourAndBadgesThenErrors() throws Exception {
        long hour = 3600000L;
        player("Gray", "premium", "\"fkdr\": 0.99, \"wins\": 3, \"final_kills\": 2", 0, 0);
        // Upper-case PREMIUM still earns the ★ badge below, so the account type's case does not
        // matter.
        player("Purple", "PREMIUM", "\"fkdr\": 50.00", 0, 0);
        player("DarkGreen", "premium", "\"wins\": 10, \"final_kills\": 20, \"fkdr\": 1.50, \"beds_broken\": 5, \"level\": 3, \"winstreak\": 2", 0, 0);
        // The cracked account gets ☆ instead of ★, and its three bans show as "⚠ (3)".
        player("Gold", "cracked", "\"fkdr\": 25.00", 3, 0);
        player("Green", "premium", "\"fkdr\": 2.37, \"final_kills\": 52", 0, 0);
        // A first login one hour ago earns the New badge, while Yellow's, 49 hours ago, does not.
        player("Blue", "premium", "\"fkdr\": 10.00", 0, System.currentTimeMillis() - hour);
        player("Yellow", "premium", "\"fkdr\": 5.00", 0, System.currentTimeMillis() - 49 * hour);
        TestHost.pressOnMush("Gray", "Purple", "DarkGreen", "Nobody", "Gold", "Green", "Blue", "Yellow");
        List<String> frame = TestHost.drawLoaded();

        assertEquals("§l§cSenpaiHUD - BedWars Stats", text(frame, 0));
        String[] rows = {"§5Purple §b★  ", "§6Gold §7☆ §c⚠ (3)  ", "§9Blue §b★ §aNew  ", "§eYellow §b★  ", "§aGreen §b★  ",
                "§2DarkGreen §b★  ", "§7Gray §b★  "};
        String[] scores = {"§5100000 ", "§650000 ", "§920000 ", "§e10000 ", "§a5000 ", "§23166 ", "§71999 "};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(text(frame, i + 2), text(frame, i + 2).startsWith(rows[i]));
            assertTrue(text(frame, i + 2), text(frame, i + 2).contains(scores[i]));
        }
        assertTrue(text(frame, 6).contains(" 2.37 "));
        assertEquals("§cError fetching stats for Nobody: HTTP 404", text(frame, 9));
        // Seven rows: no scrollbar.
        assertFalse(frame.toString().contains("rect"));
    }

    @Test
    public void showsLoadingWhileFetchesAreOut() throws Exception {
        String apiUrl = System.getProperty("mush.api.url");
        // Nothing ever accepts or answers on this port, so the fetch stays outstanding; the
        // finally restores the stub's URL for the later tests.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("mush.api.url", "http://127.0.0.1:" + silent.getLocalPort() + "/api/player/");
            TestHost.pressOnMush("Slow");
            assertTrue(text(mc.drawScreen(), 0).contains(" Searching for players... "));
        } finally {
            System.setProperty("mush.api.url", apiUrl);
        }
    }

    @Test
    public void showsNoPlayersFoundForNoNames() {
        mc.func_147108_a(new GuiPlayerStats(new ArrayList<String>()));
        // The 854 by 480 window scales by 2 to 427 by 240, so the text is centred at 213,120.
        assertEquals(Arrays.asList("213,120 §cNo players found."), mc.drawScreen());
    }

    @Test
    public void wheelMovesOneRowWithinTheLastTenAndTheScrollbarShows() throws Exception {
        String[] names = new String[12];
        for (int i = 0; i < 12; i++) {
            names[i] = "W" + (i + 1);
            player(names[i], "premium", "\"wins\": " + (i + 1), 0, 0);
        }
        TestHost.pressOnMush(names);
        assertTrue(text(TestHost.drawLoaded(), 2).startsWith("§7W12 "));
        // At the top, scrolling up stays put, and a delta of -1000 still moves just one row.
        mc.mouseWheel(120);
        assertTrue(text(mc.drawScreen(), 2).startsWith("§7W12 "));
        mc.mouseWheel(-1000);
        assertTrue(text(mc.drawScreen(), 2).startsWith("§7W11 "));
        // Twelve rows with ten shown leave only two steps, so five more steps stop with W10 on top
        // and W1 on the last shown line.
        for (int i = 0; i < 5; i++) mc.mouseWheel(-120);
        List<String> frame = mc.drawScreen();
        assertTrue(text(frame, 2).startsWith("§7W10 "));
        assertTrue(text(frame, 11).startsWith("§7W1 "));
        // A dark translucent track comes first, then the white thumb, which reaches the track's
        // bottom at 230 once scrolled to the end.
        assertEquals(Arrays.asList("rect 417,10 422,230 #80000000", "rect 417,47 422,230 #FFFFFFFF"),
                frame.subList(12, frame.size()));
    }
}
