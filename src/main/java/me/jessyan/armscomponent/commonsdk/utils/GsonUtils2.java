package me.jessyan.armscomponent.commonsdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

/**
 * The Gson the app turns entities into form maps with: a JSON object read as a HashMap leaves out
 * null fields (a form field can't be null), numbers stay numbers and strings stay strings.
 */
public class GsonUtils2 {

    public static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(HashMap.class, (JsonDeserializer<HashMap<String, Object>>) (json, type, context) -> {
                    HashMap<String, Object> map = new HashMap<>();
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        if (v == null || v.isJsonNull()) {
                            continue;
                        }
                        if (v.isJsonPrimitive()) {
                            JsonPrimitive p = v.getAsJsonPrimitive();
                            map.put(e.getKey(), p.isNumber() ? p.getAsNumber() : p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString());
                        } else {
                            map.put(e.getKey(), v.toString());
                        }
                    }
                    return map;
                })
                .create();
    }
}
