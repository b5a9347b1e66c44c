/*
 * Shows a table of BedWars stats for a list of names, sorted by score. The constructor starts one
 * async lookup per name through MushApiClient. Each result or error lands in a synchronized list,
 * results are re-sorted by score, and loading ends once results plus errors equal the name count.
 * Drawing then shows one of three things: a spinner, a "no players" line, or the title, header, up
 * to ten scrolled rows, every error line and a scrollbar.
 */
package com.welneto.senpaihud;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.EnumChatFormatting;

import org.lwjgl.input.Mouse;

public class GuiPlayerStats extends GuiScreen {
    /**
     * Written from worker threads, or from the caller's thread on a cache hit, and read while
     * drawing, hence the synchronized wrappers and the volatile loading flag.
     */
    private final List<PlayerStats> statsList = Collections.synchronizedList(new ArrayList<>());
    private final List<String> errorList = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean loading = true;
    private int gearIndex = 0;
    private long lastUpdateTime = 0;
    /**
     * Index of the first stats row drawn; the mouse wheel keeps it within 0 to maxOffset.
     */
    private int scrollOffset = 0;
    private final int lineHeight = 12; // Altura da linha
    private final int visibleLines = 10; // Número de linhas visíveis na tela

    public GuiPlayerStats(List<String> usernames) {
        fetchPlayerStats(usernames);
    }

    private void fetchPlayerStats(List<String> usernames) {
        System.out.println("🔍 Starting search for stats of " + usernames.size() + " players...");

        // With no names no callback would ever run, so loading must end here or the spinner would
        // show forever.
        if (usernames.isEmpty()) {
            loading = false;
            return;
        }

        for (int i = 0; i < usernames.size(); i++) {
            final String username = usernames.get(i);
            System.out.println("🔎 Searching for stats of: " + username + " (" + (i + 1) + "/" + usernames.size() + ")");

            MushApiClient.getPlayerStatsAsync(username, new PlayerStatsCallback() {
                @Override
                public void onResult(PlayerStats stats) {
                    // Several worker threads may run this at once; a cached player is delivered
                    // synchronously, before the constructor returns.
                    statsList.add(stats);

                    // Re-sorting after every insert keeps descending score order, so rows can
                    // change position while results are still arriving.
                    Collections.sort(statsList, new Comparator<PlayerStats>() {
                        @Override
                        public int compare(PlayerStats a, PlayerStats b) {
                            return Integer.compare(b.getScore(), a.getScore());
                        }
                    });

                    checkLoadingComplete(usernames.size());
                }

                @Override
                public void onError(String username, String error) {
                    String errorMessage = "Error fetching stats for " + username + ": " + error;
                    errorList.add(errorMessage);
                    System.err.println(errorMessage);

                    checkLoadingComplete(usernames.size());
                }
            });
        }
    }

    private void checkLoadingComplete(int totalUsernames) {
        // Example: 5 names with 3 results and 2 errors make 5, so loading turns false; the name
        // count is read again on each callback.
        if (statsList.size() + errorList.size() == totalUsernames) {
            loading = false; 
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();

        ScaledResolution sr = new ScaledResolution(field_146297_k);
        int centerX = sr.func_78326_a() / 2; 
        int centerY = sr.func_78328_b() / 2;

        if (loading) {
            long currentTime = System.currentTimeMillis();
            // Advances the spinner at most once per 100 ms whatever the frame rate, cycling
            // through the four symbols.
            if (currentTime - lastUpdateTime > 100) {
                gearIndex = (gearIndex + 1) % 4;
                lastUpdateTime = currentTime;
            }

            String[] gear = {"⚙", "⚚", "⚛", "⚜"};
            String rotatingGear = gear[gearIndex];

            String loadingText = EnumChatFormatting.YELLOW + rotatingGear + " Searching for players... " + rotatingGear;
            func_73732_a(field_146289_q, loadingText, centerX, centerY, 0xFFFFFF);
        } else if (statsList.isEmpty() && errorList.isEmpty()) {
            String noPlayersText = EnumChatFormatting.RED + "No players found.";
            func_73732_a(field_146289_q, noPlayersText, centerX, centerY, 0xFFFFFF);
        } else {
            String title = EnumChatFormatting.BOLD + "" + EnumChatFormatting.RED + "SenpaiHUD - BedWars Stats";
            func_73732_a(field_146289_q, title, centerX, centerY - 80, 0xFFFFFF);

            drawHeader(centerX, centerY - 60);

            // The copies are iterated so drawing never walks the shared lists while worker threads
            // add to them.
            List<PlayerStats> snapshot = new ArrayList<>(statsList);
            int startIndex = scrollOffset;
            // Example: 25 rows with scrollOffset 15 draws rows 15 to 24; 4 rows with offset 0
            // draws all four.
            int endIndex = Math.min(snapshot.size(), startIndex + visibleLines);

            int y = centerY - 48;

            for (int i = startIndex; i < endIndex; i++) {
                PlayerStats stats = snapshot.get(i);
                drawPlayerStats(stats, centerX, y);
                y += lineHeight;
            }

            // Error lines go below the visible rows and are neither scrolled nor capped.
            List<String> errorSnapshot = new ArrayList<>(errorList);
            for (String error : errorSnapshot) {
                func_73732_a(field_146289_q, EnumChatFormatting.RED + error, centerX, y, 0xFFFFFF);
                y += lineHeight;
            }

            drawScrollbar();
        }

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    private void drawHeader(int centerX, int y) {
        String header = String.format("%-32s %-10s %-7s %-7s %-7s %-7s %-7s", "Player", "Score", "Wins", "Finals", "FKDR", "Beds", "Level");
        func_73732_a(field_146289_q, EnumChatFormatting.AQUA + header, centerX, y, 0xFFFFFF);
    }

    private void drawPlayerStats(PlayerStats stats, int centerX, int y) {
        EnumChatFormatting color = getColorForScore(stats.getScore());

        StringBuilder playerInfoBuilder = new StringBuilder();

        if ("premium".equalsIgnoreCase(stats.getAccountType())) {
            playerInfoBuilder.append(EnumChatFormatting.AQUA + "★ ");
        } else {
            playerInfoBuilder.append(EnumChatFormatting.GRAY + "☆ ");
        }

        if (stats.getBanBlacklistCount() > 0) {
            playerInfoBuilder.append(EnumChatFormatting.RED + "⚠ (" + stats.getBanBlacklistCount() + ") ");
        }

        // 48 × 3,600,000 ms; a player whose first login is positive and more recent than this gets
        // a "New" tag.
        long fortyEightHoursInMillis = 172800000L; 
        if (stats.getFirstLogin() > 0 && System.currentTimeMillis() - stats.getFirstLogin() < fortyEightHoursInMillis) {
            playerInfoBuilder.append(EnumChatFormatting.GREEN + "New ");
        }

        String playerDisplay = stats.getUsername() + " " + playerInfoBuilder.toString().trim();
        // fkdr is held as an integer in hundredths, so 245 is shown as "2.45".
        String fkdr = String.format("%.2f", stats.getFkdr() / 100.0);  // FKDR com 2 casas decimais

        // The score color is placed before the name column and again before the numeric columns,
        // because the tags appended to the name switch colors.
        String format = "%s%-32s " + color + "%-10s %-7s %-7s %-7s %-7s %-7s";
        String line = String.format(format,
                color,
                playerDisplay,
                stats.getScore(),
                stats.getWins(),
                stats.getFinalKills(),
                fkdr, 
                stats.getBedsBroken(),
                stats.getLevel()
        );

        func_73732_a(field_146289_q, line, centerX, y, 0xFFFFFF);
    }

    private void drawScrollbar() {
        ScaledResolution sr = new ScaledResolution(field_146297_k);
        // Only stats rows count toward maxOffset; no bar is drawn when they all fit in ten lines.
        int maxOffset = Math.max(0, statsList.size() - visibleLines);
        if (maxOffset > 0) {
            int scrollbarHeight = sr.func_78328_b() - 20;
            // Example: a screen height of 260 gives a 240 px track; 25 rows give a handle of
            // 240*10/25 = 96 px, and with maxOffset 15 and scrollOffset 5 the handle top is 10 +
            // 144*5/15 = 58.
            int handleHeight = Math.max(10, scrollbarHeight * visibleLines / statsList.size());
            int handleY = 10 + (scrollbarHeight - handleHeight) * scrollOffset / maxOffset;

            func_73734_a(sr.func_78326_a() - 10, 10, sr.func_78326_a() - 5, sr.func_78328_b() - 10, 0x80000000);  // Barra de rolagem
            func_73734_a(sr.func_78326_a() - 10, handleY, sr.func_78326_a() - 5, handleY + handleHeight, 0xFFFFFFFF);  // Alça da barra de rolagem
        }
    }

    private EnumChatFormatting getColorForScore(int score) {
        // Checked from the highest threshold down, so the first match wins: a score of 3176 lands
        // in DARK_GREEN.
        if (score >= 100000) return EnumChatFormatting.DARK_PURPLE;
        if (score >= 50000) return EnumChatFormatting.GOLD;
        if (score >= 20000) return EnumChatFormatting.BLUE;
        if (score >= 10000) return EnumChatFormatting.YELLOW;
        if (score >= 5000) return EnumChatFormatting.GREEN;
        if (score >= 2000) return EnumChatFormatting.DARK_GREEN;
        return EnumChatFormatting.GRAY;
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        // getDWheel reports wheel movement since the last read; only its sign is used, so each
        // event scrolls one row.
        int delta = Mouse.getDWheel();
        if (delta != 0) {
            int maxOffset = Math.max(0, statsList.size() - visibleLines);
            // A positive delta moves toward the top of the list; the offset is then clamped to
            // 0..maxOffset.
            scrollOffset -= (delta > 0 ? 1 : -1); 
            if (scrollOffset < 0) scrollOffset = 0;
            if (scrollOffset > maxOffset) scrollOffset = maxOffset;
        }
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
