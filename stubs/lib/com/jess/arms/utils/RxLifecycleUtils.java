/*
 * Stand-in for MVPArms (com.jess.arms, not served by a registry): ends a stream when the view's
 * activity or fragment is destroyed.
 */
package com.jess.arms.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.CompletableSubject;

public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        if (!(view instanceof LifecycleOwner)) {
            // A view that is not a LifecycleOwner gets its stream back unchanged here, unlike
            // MVPArms, which throws IllegalArgumentException for a view that is not Lifecycleable.
            return upstream -> upstream;
        }
        Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
        CompletableSubject destroyed = CompletableSubject.create();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            destroyed.onComplete();
        } else {
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    destroyed.onComplete();
                }
            });
        }
        return upstream -> upstream.takeUntil(destroyed.andThen(Observable.just(Boolean.TRUE)));
    }
}
