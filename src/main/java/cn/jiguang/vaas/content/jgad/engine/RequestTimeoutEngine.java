/*
 * Reports error 1101 through the callback when no final state arrives within 8 seconds of a
 * request. Each request posts a one-shot timer on the main dispatcher before running the base
 * request, and setState cancels that timer once the state's value reaches SUCCESS's or higher.
 * Rendering goes through a SplashAdAdapter.
 */
package cn.jiguang.vaas.content.jgad.engine;

import android.view.ViewGroup;

import cn.jiguang.vaas.content.adapter2.BaseAdAdapter;
import cn.jiguang.vaas.content.adapter2.SplashAdAdapter;
import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.coroutine.JobHandle;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;
import cn.jiguang.vaas.content.jgad.entity.AdState;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;

/**
 * @description: 请求超时后回调错误的广告引擎
 */
public class RequestTimeoutEngine extends BaseAdEngine {
    private JobHandle timeoutHandle = null;
    private Runnable timeoutTask = new Runnable() {
        @Override public void run() {
            // Falls back to a new empty entity when none is current, so onError always gets a
            // non-null entity.
            JGAdEntity adEntity = currentEntity != null ? currentEntity : new JGAdEntity();
            callback.onError(adEntity.getAlli(), adEntity, 1101, "request time out!");
        }
    };


    public RequestTimeoutEngine(JGAdConstants.AdName adName) {
        super(adName);
        typeCode = -1;
        allowEmpty = true;
    }

    @Override public BaseAdAdapter createRenderer() {
        if (renderer == null) {
            renderer = new SplashAdAdapter(callback);
        }
        return renderer;
    }


    @Override
    public void setState(AdState state) {
        super.setState(state);
        //请求已返回、取消超时回调
        if (timeoutHandle != null && state.value >= AdState.SUCCESS.value) {
            timeoutHandle.cancel();
            timeoutHandle = null;
        }

    }

    @Override public void request(ViewGroup adContainer) {
        startTimeout();
        super.request(adContainer);
        // Answered at once (cached ad or earlier result): re-applying the state cancels the timer.
        setState(state);
    }


    @Override public void request(ViewGroup adContainer, String adKey) {
        startTimeout();
        super.request(adContainer, adKey);
        // Re-applies the state for the same reason as the single-argument request, so an answer
        // that came back during the call cancels the timer.
        setState(state);
    }

    /**
     * Posted before the request, so a final state reached during it cancels the timer; any
     * earlier timer is cancelled first.
     */
    private void startTimeout() {
        if (timeoutHandle != null) {
            timeoutHandle.cancel();
        }
        // 8 * 1000L is 8000 ms. The handle is kept so that setState or the next request can cancel
        // the timer.
        timeoutHandle = WorkerPool.instance.postOnceDelayed(Dispatcher.MAIN, timeoutTask, 8 * 1000L);
    }

}
