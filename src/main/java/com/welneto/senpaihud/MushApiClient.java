/*
 * Fetches and caches BedWars stats for one player name per call. getPlayerStatsAsync sanitizes the
 * name and answers straight from a static cache on a hit. Otherwise it starts a new thread that
 * performs a GET, extracts nested objects and values with string-scanning helpers instead of a
 * JSON library, then builds, caches and reports a PlayerStats. Non-200 replies, missing sections
 * and exceptions are reported through onError on that thread.
 */
package com.welneto.senpaihud;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MushApiClient {
    /**
     * Once the cache holds this many entries, the whole cache is emptied before the next insert
     * instead of evicting single entries.
     */
    private static final int CACHE_LIMIT = 500; 
    private static final Map<String, PlayerStats> statsCache = new ConcurrentHashMap<>();

    public static void getPlayerStatsAsync(final String username, final PlayerStatsCallback callback) {
        // Keeps only letters, digits and underscores, so "Steve-01 " becomes "Steve01"; this name
        // is the cache key, the URL suffix and the name reported back.
        final String sanitizedUsername = username.replaceAll("[^A-Za-z0-9_]", "");

        if (statsCache.containsKey(sanitizedUsername)) {
            System.out.println("Player " + sanitizedUsername + " found in cache.");
            // A hit calls the callback synchronously on the caller's thread, unlike the network
            // path.
            callback.onResult(statsCache.get(sanitizedUsername));
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The mush.api.url system property can override the base URL; the sanitized
                    // name is appended directly to it.
                    String urlString = System.getProperty("mush.api.url", "https://mush.com.br/api/player/") + sanitizedUsername;
                    URL url = new URL(urlString);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("User-Agent", "SenpaiHUD-Mod");

                    int responseCode = conn.getResponseCode();
                    // Only a 200 reply is parsed; any other code disconnects and reports "HTTP
                    // <code>".
                    if (responseCode == 200) {
                        InputStream inputStream = conn.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder response = new StringBuilder();
                        String line;

                        try {
                            while ((line = reader.readLine()) != null) {
                                response.append(line);
                            }
                        } finally {
                            reader.close();
                        }

                        String json = response.toString();
                        // Both quoted keys must appear somewhere in the body, otherwise the reply
                        // counts as having no stats.
                        if (json.contains("\"stats\"") && json.contains("\"bedwars\"")) {
                            // Each step narrows the text to one nested object; a missing key
                            // yields "", and every later lookup on "" yields 0 or "", so absent
                            // fields become zeros rather than errors.
                            String responseJson = getJsonObject(json, "response");
                            String accountJson = getJsonObject(responseJson, "account");
                            String statsJson = getJsonObject(responseJson, "stats");
                            String bedwarsJson = getJsonObject(statsJson, "bedwars");

                            int wins = getJsonIntValue(bedwarsJson, "wins");
                            int finalKills = getJsonIntValue(bedwarsJson, "final_kills");
                            int fkdr = getJsonIntValue(bedwarsJson, "fkdr");
                            int bedsBroken = getJsonIntValue(bedwarsJson, "beds_broken");
                            int level = getJsonIntValue(bedwarsJson, "level");
                            int winstreak = getJsonIntValue(bedwarsJson, "winstreak");

                            String accountType = getJsonStringValue(accountJson, "type");

                            int banBlacklistCount = getJsonIntValue(responseJson, "ban_blacklist_count");

                            long firstLogin = getJsonLongValue(responseJson, "first_login");

                            PlayerStats stats = new PlayerStats(
                                    sanitizedUsername,
                                    wins,
                                    finalKills,
                                    fkdr,
                                    bedsBroken,
                                    level,
                                    winstreak,
                                    accountType,
                                    banBlacklistCount,
                                    firstLogin
                            );

                            // Locking the map makes the size check, clear and put one step for
                            // writers that use this lock.
                            synchronized (statsCache) {
                                if (statsCache.size() >= CACHE_LIMIT) {
                                    System.out.println("⚠️ Cache is full (" + CACHE_LIMIT + " entries). Resetting...");
                                    statsCache.clear();
                                }
                                statsCache.put(sanitizedUsername, stats);
                            }

                            // Runs on the worker thread; if the callback throws, the catch below
                            // also calls onError.
                            callback.onResult(stats);
                        } else {
                            callback.onError(sanitizedUsername, "Stats not found in JSON.");
                        }
                    } else {
                        conn.disconnect();
                        callback.onError(sanitizedUsername, "HTTP " + responseCode);
                    }
                } catch (Exception e) {
                    // getMessage can be null for some exceptions, so the reported text may read
                    // "null".
                    callback.onError(sanitizedUsername, e.getMessage());
                }
            }
        }).start();
    }

    private static String getJsonObject(String json, String key) {
        // Matches the first occurrence of the quoted key anywhere in the text, including inside
        // nested objects.
        int keyIndex = json.indexOf("\"" + key + "\"");
        if (keyIndex == -1) {
            System.out.println("Object not found in JSON: " + key);
            return "";
        }
        int startBrace = json.indexOf('{', keyIndex);
        if (startBrace == -1) return "";

        // Counts braces from the first '{' after the key until the count is back to zero, so
        // {"a":{"b":1}} ends at its last '}'. If the braces never balance, endIndex reaches
        // json.length() and substring throws, which the caller's catch reports as an error.
        int braceLevel = 0;
        int endIndex = startBrace;
        for (; endIndex < json.length(); endIndex++) {
            char c = json.charAt(endIndex);
            if (c == '{') braceLevel++;
            else if (c == '}') braceLevel--;

            if (braceLevel == 0) break;
        }
        return json.substring(startBrace, endIndex + 1);
    }

    private static String getJsonStringValue(String json, String key) {
        try {
            // Needs the colon directly after the key; the value is the text between the next two
            // double quotes.
            String searchKey = "\"" + key + "\":";
            int keyIndex = json.indexOf(searchKey);
            if (keyIndex == -1) {
                System.out.println("Key not found in JSON: " + key);
                return "";
            }

            int valueStart = keyIndex + searchKey.length();
            int quoteStart = json.indexOf('"', valueStart);
            if (quoteStart == -1) return "";

            int quoteEnd = json.indexOf('"', quoteStart + 1);
            if (quoteEnd == -1) return "";

            return json.substring(quoteStart + 1, quoteEnd);
        } catch (Exception e) {
            return "";
        }
    }

    private static long getJsonLongValue(String json, String key) {
        try {
            String searchKey = "\"" + key + "\":";
            int keyIndex = json.indexOf(searchKey);
            if (keyIndex == -1) {
                System.out.println("Key not found in JSON: " + key);
                return 0L;
            }

            int valueStart = keyIndex + searchKey.length();
            // The value ends at whichever of the next ',' or '}' comes first; if neither follows,
            // the result is 0.
            int commaIndex = json.indexOf(',', valueStart);
            int braceIndex = json.indexOf('}', valueStart);

            int endIndex;
            if (commaIndex != -1 && braceIndex != -1) {
                endIndex = Math.min(commaIndex, braceIndex);
            } else if (commaIndex != -1) {
                endIndex = commaIndex;
            } else if (braceIndex != -1) {
                endIndex = braceIndex;
            } else {
                return 0L;
            }

            String valueStr = json.substring(valueStart, endIndex).trim();
            // Every character except digits and '-' is dropped, so a quoted number such as "1700"
            // still parses, while a null or text value leaves nothing and gives 0.
            String numericValue = valueStr.replaceAll("[^0-9-]", "");
            if (numericValue.isEmpty()) return 0L;

            // Parse failures, including values too long for a long, fall to the catch and return
            // 0.
            return Long.parseLong(numericValue);
        } catch (Exception e) {
            return 0L;
        }
    }

    private static int getJsonIntValue(String json, String key) {
        try {
            String searchKey = "\"" + key + "\":";
            int keyIndex = json.indexOf(searchKey);
            if (keyIndex == -1) {
                System.out.println("Key not found in JSON: " + key);
                return 0;
            }

            int valueStart = keyIndex + searchKey.length();
            // Same scan as getJsonLongValue but parsed as an int: "\"wins\":42}" gives "42" and so
            // 42, and a value beyond int range throws and returns 0.
            int commaIndex = json.indexOf(',', valueStart);
            int braceIndex = json.indexOf('}', valueStart);

            int endIndex;
            if (commaIndex != -1 && braceIndex != -1) {
                endIndex = Math.min(commaIndex, braceIndex);
            } else if (commaIndex != -1) {
                endIndex = commaIndex;
            } else if (braceIndex != -1) {
                endIndex = braceIndex;
            } else {
                return 0;
            }

            String valueStr = json.substring(valueStart, endIndex).trim();
            String numericValue = valueStr.replaceAll("[^0-9-]", "");
            if (numericValue.isEmpty()) return 0;

            return Integer.parseInt(numericValue);
        } catch (Exception e) {
            return 0;
        }
    }
}
