/*
 * Callbacks that carry a host fragment's visibility and view destruction to ad code.
 */
package cn.jiguang.vaas.content.jgad.manager;

public interface AdLifecycleListener {
    void onResume();

    void onPause();

    void onDestroy();
}
