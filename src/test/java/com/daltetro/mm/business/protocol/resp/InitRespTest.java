/*
 * Checks that the init answer, parsed by Gson, finds entries by name and that parseContent turns
 * settings into strings.
 */
package com.daltetro.mm.business.protocol.resp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Map;

public class InitRespTest {

    private static CustomAdInfo entry(String json, String name) {
        return new Gson().fromJson(json, InitResp.class).findCustomAdInfo(name);
    }

    @Test
    public void parseContentGivesKeysAsStringsOrNothing() {
        // The number 3 comes back as "3" through getString; "[1, 2]" is no JSON object, so
        // parseContent gives an empty map; the absent name "vungle" gives null.
        String json = "{\"customAdInfos\": [{\"name\": \"chartboost\", \"content\": \"{\\\"appid\\\": \\\"cb-app\\\", \\\"level\\\": 3}\"},"
                + " {\"name\": \"broken\", \"content\": \"[1, 2]\"}]}";
        assertEquals(Map.of("appid", "cb-app", "level", "3"), entry(json, "chartboost").parseContent());
        assertEquals(Map.of(), entry(json, "broken").parseContent());
        assertNull(entry(json, "vungle"));
    }
}
