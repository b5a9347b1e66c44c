/*
 * Receives one parsed PlayerStats, or the sanitized name with error text.
 */
package com.welneto.senpaihud;

public interface PlayerStatsCallback {
    void onResult(PlayerStats stats);
    void onError(String username, String error);
}
