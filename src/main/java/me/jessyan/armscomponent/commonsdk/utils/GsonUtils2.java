package me.jessyan.armscomponent.commonsdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Gson that reads JSON objects into maps keeping whole numbers whole (Gson's own map reading
 * makes every number a double, so an id 12 would be posted as "12.0"). Null members are left out,
 * as a form field map takes no null values.
 */
public class GsonUtils2 {

    public static Gson createGson() {
        JsonDeserializer<HashMap> mapDeserializer = (json, typeOfT, context) -> (HashMap) read(json);
        return new GsonBuilder()
                .registerTypeAdapter(HashMap.class, mapDeserializer)
                .registerTypeAdapter(Map.class, mapDeserializer)
                .create();
    }

    private static Object read(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonObject()) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    map.put(entry.getKey(), read(entry.getValue()));
                }
            }
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement element : (JsonArray) json) {
                list.add(read(element));
            }
            return list;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            if (number.stripTrailingZeros().scale() <= 0) {
                return number.longValue();
            }
            return number.doubleValue();
        }
        return primitive.getAsString();
    }
}
