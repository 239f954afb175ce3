package cn.jiguang.vaas.content.common.ui.mvp;

/**
 * Base model: knows the presenter it reports to, as presenter or as view.
 */
public class BaseModel2<P> {
    protected P presenter;
    protected P view;

    public void attach(P presenter) {
        this.presenter = presenter;
        this.view = presenter;
    }

    /**
     * Hook for presenters that tear their model down themselves.
     */
    public void onDestroy() {
    }

    /**
     * Called when the presenter is destroyed; drops the presenter.
     */
    public void release() {
        presenter = null;
        view = null;
    }
}
