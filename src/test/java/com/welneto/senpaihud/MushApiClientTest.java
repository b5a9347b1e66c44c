/*
 * Checks MushApiClient's fetch against the stub API: what the callback receives for bodies missing
 * fields, for loosely typed values and for a name with a stray character, and that a repeat fetch
 * is answered from the cache. fetch turns the callback into a blocking call by handing its result
 * through a one-slot queue.
 */
package com.welneto.senpaihud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class MushApiClientTest {
    /** What the callback got, and on which thread. */
    private static Object[] fetch(String name) throws InterruptedException {
        final BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(1);
        MushApiClient.getPlayerStatsAsync(name, new PlayerStatsCallback() {
            @Override
            public void onResult(PlayerStats stats) {
                results.add(new Object[] {stats, Thread.currentThread()});
            }

            @Override
            public void onError(String username, String error) {
                results.add(new Object[] {username + ": " + error, Thread.currentThread()});
            }
        });
        // Returns null after ten seconds if neither callback ran.
        return results.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void bodyWithoutStatsOrBedwarsIsAnError() throws Exception {
        TestHost.player("NoStats", "{\"response\": {\"bedwars\": {}}}");
        TestHost.player("NoBedwars", "{\"response\": {\"stats\": {}}}");
        // A missing stats object and a missing bedwars object both end in the same error.
        assertEquals("NoStats: Stats not found in JSON.", fetch("NoStats")[0]);
        assertEquals("NoBedwars: Stats not found in JSON.", fetch("NoBedwars")[0]);
    }

    @Test
    public void nameIsFetchedSanitizedAndThenServedFromCacheOnTheCallersThread() throws Exception {
        TestHost.player("xy", "{\"response\": {\"stats\": {\"bedwars\": {\"wins\": 7}}}}");
        PlayerStats stats = (PlayerStats) fetch("x-y")[0];
        assertEquals("xy", stats.getUsername());
        assertEquals(7, stats.getWins());
        // With the file gone, the stub would answer 404, so the second result can only come from
        // the cache, delivered at once on this thread.
        new File(TestHost.players, "xy.json").delete();
        Object[] cached = fetch("x-y");
        assertSame(stats, cached[0]);
        assertSame(Thread.currentThread(), cached[1]);
    }

    @Test
    public void quotedNumbersReadAsNumbersAndNullOrMissingValuesAsZeroOrEmpty() throws Exception {
        TestHost.player("Odd", "{\"response\": {\"stats\": {\"bedwars\": {\"wins\": \"42\", \"level\": null}}, "
                + "\"first_login\": \"1700000000000\"}}");
        PlayerStats stats = (PlayerStats) fetch("Odd")[0];
        // The quoted "42" reads as 42, a null level and an absent final_kills read as 0, and an
        // absent account type reads as empty. The quoted first login keeps a value too large for
        // an int.
        assertEquals(42, stats.getWins());
        assertEquals(0, stats.getLevel());
        assertEquals(0, stats.getFinalKills());
        assertEquals("", stats.getAccountType());
        assertEquals(1700000000000L, stats.getFirstLogin());
    }
}
