/*
 * Hosts the circle feed as a child fragment inside a framework fragment whose presenter comes from
 * a Dagger component. setupFragmentComponent runs the injection, initView inflates the layout, and
 * initData places the feed into fl_circle_content. getNewInfoOneShow parses a response body and
 * toasts the server's errorInfo when errorCode is not 0. The other View methods either forward to
 * ArmsUtils or do nothing.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.baselibrary.rxkit.view.RxToast;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerCircleNewComponent;
import com.obraria.brickcoltd.mvp.contract.CircleNewContract;
import com.obraria.brickcoltd.mvp.presenter.CircleNewPresenter;
import com.obraria.brickcoltd.mvp.ui.circlenew.MyCircleActivity;
import com.obraria.brickcoltd.mvp.ui.circlenew.NewCircleListFragment;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main's community tab: holds the circle feed (NewCircleListFragment) as its content; jumpInto
 * opens the full circle screen with its type filter, as the new-user guide's second step asks.
 */
public class CircleNewFragment extends BaseFragment<CircleNewPresenter> implements CircleNewContract.View {

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app-wide AppComponent with this fragment as the view, then
        // injects this fragment's dependencies.
        DaggerCircleNewComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_circle_new, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The feed is added once; after a re-creation the child manager restores it itself.
        if (getChildFragmentManager().findFragmentById(R.id.fl_circle_content) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_circle_content, NewCircleListFragment.newInstance())
                    .commit();
        }
    }

    /**
     * Opens the circle screen (latest, hot and the type filter).
     */
    public void jumpInto() {
        // Needs the fragment to be attached, because getActivity() supplies the context for the
        // explicit intent.
        Intent intent = new Intent();
        intent.setClass(getActivity(), MyCircleActivity.class);
        startActivity(intent);
    }

    @Override
    public void getNewInfoOneShow(ResponseBody responseBody) {
        try {
            // string() reads the whole body; a body that fails to read or is not JSON ends in the
            // catch with no toast.
            JSONObject obj = new JSONObject(responseBody.string());
            // A missing errorCode counts as 0, so only an explicit non-zero code shows the
            // message.
            if (obj.optInt("errorCode") != 0) {
                RxToast.showToast(obj.optString("errorInfo"));
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // A null intent fails here before ArmsUtils starts it.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }
}
