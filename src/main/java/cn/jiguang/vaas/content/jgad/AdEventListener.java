/*
 * Callback contract for ad lifecycle events: display, click, close, skip, timeout, load success
 * and failure, video playback stages, empty results and render failures. Each method receives the
 * position and the JGAdEntity involved. Most methods also get a visibility flag, while onError and
 * onRenderError get an error code and a description instead.
 */
package cn.jiguang.vaas.content.jgad;

import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;

public interface AdEventListener {

    void onShow(int position, boolean visible, JGAdEntity data);

    void onClick(int position, boolean visible, JGAdEntity data);

    void onClose(int position, boolean visible, JGAdEntity data);
    
    void onSkip(int position, boolean visible, JGAdEntity data);

    void onTimeOver(int position, boolean visible, JGAdEntity data);

    void onSuccess(int position, boolean visible, JGAdEntity data);

    void onError(int position, JGAdEntity data, int errorCode, String errorDes);

    void onVideoStart(int position, boolean visible, JGAdEntity data);

    void onVideoPause(int position, boolean visible, JGAdEntity data);

    void onVideoResume(int position, boolean visible, JGAdEntity data);

    void onVideoError(int position, boolean visible, JGAdEntity data);

    /**
     * 广告视频播放结束
     */
    void onVideoComplete(int position, boolean onPage, JGAdEntity data);

    //无广告回调
    void onAdEmpty(int position, boolean onPage, JGAdEntity data);
    //广告渲染失败
    void onRenderError(int position, JGAdEntity data, int errorCode, String errorDes);
}
