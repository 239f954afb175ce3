package cn.jiguang.vaas.content.common.ui.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

/**
 * Base activity of the SDK's pages: builds its presenter from the type argument and drives its
 * lifecycle like JGBaseFragment, sets the content from onCreateContentView and goes full screen
 * when isFullScreen says so. With a presenter, initView and the view hooks run after the tasks the
 * presenter posted in its creation hooks.
 */
public abstract class JGBaseActivity<P> extends AppCompatActivity {
    protected P presenter;
    private boolean destroyed;
    /**
     * Set once initView and the view hooks have run; until then onStart and onResume are left to
     * that task, so they follow it in the documented order.
     */
    private boolean viewReady;

    public abstract View onCreateContentView(LayoutInflater inflater);

    public abstract void initView(View view);

    protected boolean isFullScreen() {
        return false;
    }

    @SuppressWarnings("unchecked")
    private BasePresenter2<Object, Object> basePresenter() {
        return presenter instanceof BasePresenter2 ? (BasePresenter2<Object, Object>) presenter : null;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        Class<?> presenterClass = BasePresenter2.typeArgument(getClass(), 0);
        if (presenterClass != null && presenterClass != Object.class) {
            try {
                presenter = (P) presenterClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create presenter " + presenterClass, e);
            }
        }
        if (basePresenter() != null) {
            basePresenter().attachView(this);
            basePresenter().onCreate();
            basePresenter().readArguments();
            basePresenter().initPageConfig();
        }
        final View content = onCreateContentView(getLayoutInflater());
        setContentView(content);
        if (basePresenter() != null) {
            // Queued behind the tasks the presenter posted while it was created, so the view code
            // finds what they set up.
            basePresenter().post(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    initView(content);
                    basePresenter().onViewCreated();
                    basePresenter().initAds();
                    basePresenter().loadData();
                    basePresenter().loadMediaList();
                    viewReady = true;
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        basePresenter().onStart();
                    }
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        basePresenter().onResume();
                    }
                }
            });
        } else {
            initView(content);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (basePresenter() != null && viewReady) {
            basePresenter().onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (basePresenter() != null && viewReady) {
            basePresenter().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (basePresenter() != null && viewReady) {
            basePresenter().onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (basePresenter() != null && viewReady) {
            basePresenter().onStop();
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
        if (basePresenter() != null) {
            basePresenter().onDestroy();
        }
    }
}
