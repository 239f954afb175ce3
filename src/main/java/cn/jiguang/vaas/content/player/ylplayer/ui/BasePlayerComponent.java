/*
 * Base for player UI components arranged as a tree. Each node holds a root View and an optional
 * list of children, and most data, state, lifecycle, buffering, fullscreen and fraction callbacks
 * are passed down to every child in insertion order. inflateView builds the node's own View
 * through the subclass's createView, then attaches each child's View into it. The host callback is
 * held weakly and pushed to the children present at bind time, so children must be added before
 * bindHost and inflateView to receive the host and be attached. show and hide only toggle the root
 * View's visibility.
 */
package cn.jiguang.vaas.content.player.ylplayer.ui;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.vaas.content.playmanager.AdStateCallback;
import cn.jiguang.vaas.content.player.ylplayer.PlayerState;
import cn.jiguang.vaas.content.reprotlib.body.player.PlayData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 播放控件基类（模板方法），实现公共逻辑：
 *  - Host 绑定（弱引用）
 *  - 子组件树的事件/状态递归分发
 *  - View 树的组装（子组件 View 自动挂到 rootView）
 *
 * 子类需要实现：
 *  - createView(ViewGroup)  返回 rootView
 *  - 可覆写 shouldShow()、show()、hide() 的细节行为
 */
public abstract class BasePlayerComponent implements PlayerComponent{

    protected View rootView;

    /**
     * Created lazily by addChild; null means a leaf, and every forwarding loop checks for that
     * before iterating.
     */
    protected ArrayList<PlayerComponent> children;

    /**
     * Returned by shouldShow; starts true and nothing in this class changes it.
     */
    protected boolean autoShow=true;
    /**
     * Set by bindHost and held weakly, so keeping a component does not keep the host alive.
     */
    protected WeakReference<AdStateCallback> hostRef;


    /** 由子类创建 rootView */
    protected abstract View createView(ViewGroup parent);



    @Override
    public PlayerComponent bindHost(AdStateCallback host) {
        //绑定宿主（弱引用，避免泄漏）,并且也为子控件分发绑定
        this.hostRef = new WeakReference<>(host);
        // Only children already added get the host here; a child added by a later addChild is not
        // bound.
        if (children != null) {
            for (PlayerComponent child : children) {
                child.bindHost(host);
            }
        }
        return this;
    }

    @Override
    public PlayerComponent addChild(PlayerComponent last) {
        if (children == null) {
            children = new ArrayList<>();
        }

        // Duplicates are not checked: a component added twice receives every forwarded call twice.
        children.add(last);

        return this;
    }

    @Override
    public void setFraction(float fraction) {
        if (children != null) {
            for (PlayerComponent child : children) {
                child.setFraction(fraction);
            }
        }
    }

    /**
     * onEvent, onCreate and onRelease are empty here and, unlike the other callbacks, are not
     * forwarded to children.
     */
    @Override
    public void onEvent(int what) {
        // 默认忽略
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDataChanged(PlayData data) {
        if (children != null) {
            for (PlayerComponent child : children) {
                child.onDataChanged(data);
            }
        }
    }

    @Override
    public void onStateChanged(PlayData data, PlayerState old, PlayerState now) {
        if (children != null) {
            for (PlayerComponent child : children) {
                child.onStateChanged(data, old, now);
            }
        }
    }

    @Override
    public View inflateView(ViewGroup parent) {
        rootView = createView(parent);
        // 把子组件 View 挂到 rootView
        if (children != null) {
            // createView must return a ViewGroup whenever children exist, since rootView is cast
            // for addView. A child that already has a View is attached as it is; otherwise it is
            // inflated with rootView as parent, and a null result is skipped.
            for (PlayerComponent child : children) {
                View childView=child.getView();
                if(childView==null){
                    childView=child.inflateView((ViewGroup)rootView);
                }
                if(childView!=null) {
                    ((ViewGroup)rootView).addView(childView);
                }
            }
        }

        return rootView;
    }


    @Override
    public void onResume() {
        if (children != null) {
            for (PlayerComponent child : children) {
                child.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        if (children != null) {
            for (PlayerComponent child : children) {
                child.onPause();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (children != null) {
            for (PlayerComponent child : children) {
                child.onDestroy();
            }
        }
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onBufferStart() {
        if (children != null) {
            for (PlayerComponent child : children) {
                child.onBufferStart();
            }
        }
    }

    @Override
    public void onBufferEnd() {
        if (children != null) {
            for (PlayerComponent child : children) {
                child.onBufferEnd();
            }
        }
    }

    @Override
    public void onEnterFullScreen() {
        if (children != null) {
            for (PlayerComponent child : children) {
                child.onEnterFullScreen();
            }
        }
    }

    @Override
    public void onExitFullScreen() {
        if (children != null) {
            for (PlayerComponent child : children) {
                child.onExitFullScreen();
            }
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Nothing in this class reads this; show and hide act regardless of it.
     */
    public boolean shouldShow() {
        return autoShow;
    }

    @Override
    public void show() {
        // Before inflateView, rootView is null and show and hide do nothing; hide uses GONE so the
        // component takes no layout space.
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

}
