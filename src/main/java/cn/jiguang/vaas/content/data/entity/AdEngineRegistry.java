/*
 * Keeps ad engines in a string-keyed map: they are registered through AdEngineStore and looked up
 * with getEngine. Registering a second engine under the same key replaces the first.
 */
package cn.jiguang.vaas.content.data.entity;

import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告引擎注册表
 */
public class AdEngineRegistry implements AdEngineStore {

    @Expose
    private transient Map<String, AdEngine> engineMap = new HashMap<>();

    public AdEngine getEngine(String key) {
        return engineMap.get(key);
    }

    @Override
    public void setAdEngine(String key, AdEngine engine) {
        engineMap.put(key, engine);
    }
}
