/*
 * Drives a page presenter through the fragment lifecycle. onCreate builds the presenter from the
 * first type argument, registers with EventBus2 when useEvent is true, then attaches the view and
 * runs the presenter's creation hooks. onViewCreated runs initView and then the view hooks, and
 * the other callbacks forward to the matching presenter hook. Every presenter call is skipped when
 * the presenter is not a BasePresenter2.
 */
package cn.jiguang.vaas.content.common.ui.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jiguang.vaas.content.common.event.EventBus2;
import cn.jiguang.vaas.content.common.ui.BaseV4Fragment2;

/**
 * Base fragment of the SDK's pages: builds its presenter from the type argument and drives the
 * presenter's lifecycle, inflates the content from onCreateContentView, registers with EventBus2
 * when useEvent says so, and follows whether the page is shown (onShow, isShow).
 */
public abstract class JGBaseFragment<P> extends BaseV4Fragment2 {
    protected P presenter;

    public abstract View onCreateContentView(LayoutInflater inflater);

    public abstract void initView(View view);

    protected boolean useEvent() {
        return false;
    }

    /**
     * Returns true when the page handled the back key itself.
     */
    public boolean onBackPressed() {
        return false;
    }

    @SuppressWarnings("unchecked")
    private BasePresenter2<Object, Object> basePresenter() {
        return presenter instanceof BasePresenter2 ? (BasePresenter2<Object, Object>) presenter : null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> presenterClass = BasePresenter2.typeArgument(getClass(), 0);
        if (presenterClass != null && presenterClass != Object.class) {
            try {
                // Needs an accessible no-argument constructor; a failure ends creation with
                // IllegalStateException instead of leaving the page without its presenter.
                presenter = (P) presenterClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create presenter " + presenterClass, e);
            }
        }
        // useEvent should give the same answer here and in onDestroy, which unregisters by the
        // same check.
        if (useEvent()) {
            EventBus2.getInstance().register(this);
        }
        if (basePresenter() != null) {
            basePresenter().attachView(this);
            basePresenter().onCreate();
            basePresenter().readArguments();
            basePresenter().initPageConfig();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is returned without being attached to the container; the fragment manager adds
        // it.
        return onCreateContentView(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before the presenter's view hooks, so the widgets are set up when
        // onViewCreated, initAds, loadData and loadMediaList use them.
        initView(view);
        if (basePresenter() != null) {
            basePresenter().onViewCreated();
            basePresenter().initAds();
            basePresenter().loadData();
            basePresenter().loadMediaList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (basePresenter() != null) {
            basePresenter().onStart();
        }
    }

    @Override
    public void onResume() {
        // super.onResume updates the shown state first, so onShow(true) and the children's parent
        // visibility change come before the presenter's onResume; onPause likewise reports hiding
        // first.
        super.onResume();
        if (basePresenter() != null) {
            basePresenter().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (basePresenter() != null) {
            basePresenter().onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (basePresenter() != null) {
            basePresenter().onStop();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter's onDestroy comes last and releases its model.
        super.onDestroy();
        if (useEvent()) {
            EventBus2.getInstance().unregister(this);
        }
        if (basePresenter() != null) {
            basePresenter().onDestroy();
        }
    }
}
