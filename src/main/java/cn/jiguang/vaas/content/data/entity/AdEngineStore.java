/*
 * Write-only contract for registering an ad engine under a string key.
 */
package cn.jiguang.vaas.content.data.entity;

public interface AdEngineStore {
    void setAdEngine(String key, AdEngine engine);
}
