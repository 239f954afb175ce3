package cn.jiguang.vaas.content.common.ui.mvp;

import android.os.Looper;
import android.widget.Toast;

import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.util.AppContext;
import cn.jiguang.vaas.content.coroutine.WorkerPool;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base presenter: holds its view weakly (viewRef and view are the same reference) and builds its
 * model from the second type argument, attached to this presenter. The page calls the lifecycle
 * hooks: onCreate, readArguments and initPageConfig when created; onViewCreated, initAds, loadData
 * and loadMediaList once the view is built; then onStart, onResume, onPause, onStop and onDestroy.
 */
public class BasePresenter2<V, M> {
    protected WeakReference<V> viewRef;
    protected WeakReference<V> view;
    protected M model;

    @SuppressWarnings("unchecked")
    public void attachView(V v) {
        viewRef = new WeakReference<>(v);
        view = viewRef;
        Class<?> modelClass = typeArgument(getClass(), 1);
        if (modelClass != null && modelClass != Object.class) {
            try {
                model = (M) modelClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create model " + modelClass, e);
            }
            if (model instanceof BaseModel2) {
                ((BaseModel2) model).attach(this);
            }
        }
    }

    /**
     * The class given as the index-th type argument where the hierarchy of type extends the
     * generic base it belongs to, or null.
     */
    static Class<?> typeArgument(Class<?> type, int index) {
        Class<?> current = type;
        while (current != null && current != Object.class) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type raw = ((ParameterizedType) superType).getRawType();
                if (raw == BasePresenter2.class || raw == JGBaseFragment.class || raw == JGBaseActivity.class) {
                    Type arg = ((ParameterizedType) superType).getActualTypeArguments()[index];
                    if (arg instanceof Class) {
                        return (Class<?>) arg;
                    }
                    if (arg instanceof ParameterizedType) {
                        return (Class<?>) ((ParameterizedType) arg).getRawType();
                    }
                    return null;
                }
            }
            current = current.getSuperclass();
        }
        return null;
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    protected void onCreate() {
    }

    protected void readArguments() {
    }

    /**
     * Reads the page's configuration; runs after readArguments.
     */
    protected void initPageConfig() {
    }

    protected void onViewCreated() {
    }

    protected void initAds() {
    }

    protected void loadData() {
    }

    /**
     * Loads the page's list; runs after loadData.
     */
    protected void loadMediaList() {
    }

    protected void onStart() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
        if (model instanceof BaseModel2) {
            ((BaseModel2) model).release();
        }
    }

    /**
     * Runs on the main thread, at once when called there.
     */
    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            WorkerPool.instance.post(Dispatcher.MAIN, runnable);
        }
    }

    /**
     * Like runOnUiThread, but skipped when the view is gone.
     */
    public void runOnView(final Runnable runnable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * Queues the runnable on the main thread, also when called there.
     */
    public void post(Runnable runnable) {
        WorkerPool.instance.post(Dispatcher.MAIN, runnable);
    }

    public void messageAsync(Runnable runnable) {
        post(runnable);
    }

    public void showToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppContext.getApplication() != null && text != null) {
                    Toast.makeText(AppContext.getApplication(), text, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void toast(String text) {
        showToast(text);
    }

    public void showMessage(String text) {
        showToast(text);
    }
}
