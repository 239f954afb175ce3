/*
 * Server stand-in state: the seed data (stubs/data/seed.json) loaded into memory, changed by the
 * calls the app makes (carts, orders, addresses, posts ...), with helpers for ids and paging.
 */
package com.obraria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Store {
    public final JsonObject data;

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load() {
        try (InputStreamReader reader = new InputStreamReader(
                Store.class.getClassLoader().getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    /** The named list of the seed, created empty if absent. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public JsonObject object(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** The element of the list whose field equals the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public boolean remove(String list, String field, String value) {
        JsonArray array = list(list);
        for (int i = 0; i < array.size(); i++) {
            JsonObject o = array.get(i).getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                array.remove(i);
                return true;
            }
        }
        return false;
    }

    /** A new id for the list: one more than the largest "id" in it. */
    public int nextId(String list) {
        int max = 0;
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) {
                try {
                    max = Math.max(max, o.get("id").getAsInt());
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers do not take part
                }
            }
        }
        return max + 1;
    }

    /**
     * One page of the items as the app's lists read it: data.dataList and data.pageInfo with
     * current_page, first_page, prev_page, next_page, last_page and total_count.
     */
    public static Map<String, Object> page(JsonArray items, int pageIndex, int pageSize) {
        pageIndex = Math.max(pageIndex, 1);
        pageSize = pageSize <= 0 ? 10 : pageSize;
        int total = items.size();
        int last = Math.max(1, (total + pageSize - 1) / pageSize);
        JsonArray slice = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(total, pageIndex * pageSize); i++) {
            slice.add(items.get(i));
        }
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("current_page", pageIndex);
        pageInfo.put("first_page", 1);
        pageInfo.put("prev_page", Math.max(1, pageIndex - 1));
        pageInfo.put("next_page", Math.min(last, pageIndex + 1));
        pageInfo.put("last_page", last);
        pageInfo.put("total_count", total);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("pageInfo", pageInfo);
        result.put("dataList", slice);
        return result;
    }
}
