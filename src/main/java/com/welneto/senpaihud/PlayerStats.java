/*
 * Holds one player's fetched stats in final fields and derives a single ranking score from them.
 * Values are stored as MushApiClient parsed them, so missing fields arrive as 0 or "". fkdr is an
 * integer that the stats screen divides by 100 for display.
 */
package com.welneto.senpaihud;

public class PlayerStats {
    private final String username;
    private final int wins;
    private final int finalKills;
    private final int fkdr;
    private final int bedsBroken;
    private final int level;
    /**
     * Not shown in the table; it only feeds getScore.
     */
    private final int winstreak;
    private final String accountType;
    private final int banBlacklistCount;
    private final long firstLogin;

    public PlayerStats(String username, int wins, int finalKills, int fkdr, int bedsBroken, int level, int winstreak,
                       String accountType, int banBlacklistCount, long firstLogin) {
        this.username = username;
        this.wins = wins;
        this.finalKills = finalKills;
        this.fkdr = fkdr;
        this.bedsBroken = bedsBroken;
        this.level = level;
        this.winstreak = winstreak;
        this.accountType = accountType;
        this.banBlacklistCount = banBlacklistCount;
        this.firstLogin = firstLogin;
    }

    public String getUsername() {
        return username;
    }

    public int getWins() {
        return wins;
    }

    public int getFinalKills() {
        return finalKills;
    }

    public int getFkdr() {
        return fkdr;
    }

    public int getBedsBroken() {
        return bedsBroken;
    }

    public int getLevel() {
        return level;
    }

    public int getWinstreak() {
        return winstreak;
    }

    public String getAccountType() {
        return accountType;
    }

    public int getBanBlacklistCount() {
        return banBlacklistCount;
    }

    public long getFirstLogin() {
        return firstLogin;
    }

    public int getScore() {
        // Weighted sum in int arithmetic that uses fkdr as the raw integer: fkdr 150, 10 wins, 20
        // finals, 5 beds, level 8 and winstreak 2 give 3000+30+100+20+16+10 = 3176.
        return (fkdr * 20) + (wins * 3) + (finalKills * 5) + (bedsBroken * 4) + (level * 2) + (winstreak * 5);
    }
}
