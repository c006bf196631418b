package com.daltetro.mm.business.protocol.resp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** One ad network's entry in the init answer: its name and its settings as a JSON object text. */
public class CustomAdInfo {

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    /** The keys of content with their values as strings; empty when content is no JSON object. */
    public Map<String, String> parseContent() {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject json = new JSONObject(content);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            params.clear();
        }
        return params;
    }
}
