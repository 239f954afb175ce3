package cn.jiguang.vaas.content.common.ui.mvp;

/**
 * Base model: knows the presenter it reports to.
 */
public class BaseModel2<P> {
    protected P presenter;

    public void attach(P presenter) {
        this.presenter = presenter;
    }

    /**
     * Called when the presenter is destroyed; drops the presenter.
     */
    public void release() {
        presenter = null;
    }
}
