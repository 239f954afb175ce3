/*
 * Implemented by view holders that MultiTypeAdapter tells about window attach and detach.
 */
package cn.jiguang.vaas.content.uibase.ui.adapter;

public interface AttachCallback {

    void onAttached();

    void onDetached();
}
