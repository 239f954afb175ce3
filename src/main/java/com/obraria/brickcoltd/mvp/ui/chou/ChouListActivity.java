/*
 * Shows a paged, searchable list of goods that the presenter fetches, with pull-to-refresh and
 * load-more. pageIndex, pageSize and name are the shared query state. Each trigger (first load,
 * refresh, load more, search key, clear button) adjusts them and calls getData, which hands them
 * to the presenter. The result comes back in getCclGoodsPageShow, which either restarts or appends
 * to the accumulated array, rebuilds the adapter and switches between the list and the empty view.
 * Tapping a row opens GoodsDetailActivity with that row's id.
 */
package com.obraria.brickcoltd.mvp.ui.chou;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.view.RxToast;
import com.base.baselibrary.view.ListViewChangeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerChouListComponent;
import com.obraria.brickcoltd.mvp.contract.ChouListContract;
import com.obraria.brickcoltd.mvp.presenter.ChouListPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChouListActivity extends MyBaseActivity<ChouListPresenter> implements ChouListContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.lv_goods)
    ListViewChangeView lvGoods;
    @BindView(R.id.iv_no_data_img)
    ImageView ivNoDataImg;
    @BindView(R.id.tv_no_data_name)
    TextView tvNoDataName;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * Page numbers start at 1. getCclGoodsPageShow treats a value of 1 as "replace everything
     * loaded so far".
     */
    private int pageIndex = 1;
    /**
     * Also used to tell whether more pages may exist: only a response with exactly this many rows
     * keeps load-more enabled.
     */
    private int pageSize = 20;
    /**
     * Holds every row loaded so far across pages. The adapter and the row click handler both index
     * into it.
     */
    private JSONArray array = new JSONArray();
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.sv)
    ScrollView sv;
    /**
     * Stays null until a search or clear action sets it, and is sent to the presenter as it is.
     */
    private String name;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerChouListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_chou_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar",false);
        // Dark status-bar text is set up here. onResume repeats the same setup so it is reapplied
        // whenever the screen comes back.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        tvTitle.setText(getResources().getString(R.string.ccl_list));

        // The first request goes out with pageIndex 1 and name still null.
        getData();

        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page. The response for that page is appended to array rather
                // than replacing it.
                pageIndex  = pageIndex + 1;
                getData();
            }
        });
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response replace the list. name is kept, so a
                // refresh repeats the current search.
                pageIndex = 1;
                getData();
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Acts when the action is search, or unspecified with an accompanying KeyEvent.
                // Returning false leaves the event unconsumed.
                if (i == EditorInfo.IME_ACTION_SEARCH || (i == EditorInfo.IME_ACTION_UNSPECIFIED && keyEvent != null)) {
                    name = etSearch.getText().toString().trim();
                    pageIndex = 1;
                    getData();
                    sv.scrollTo(0,0);
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only while the field holds text.
                if (editable.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the field fires afterTextChanged, which hides the clear icon. Resetting
                // name and the page then reloads the unfiltered first page.
                etSearch.setText("");
                name = "";
                pageIndex = 1;
                getData();
                sv.scrollTo(0,0);
            }
        });
    }
    /**
     * Sends every parameter as a string; on the second page, for example, the map holds pageIndex
     * "2" and pageSize "20". Before any search the "name" value is null. The result arrives later
     * in getCclGoodsPageShow.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("name",name);
        mPresenter.getCclGoodsPage(map);
    }
    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getCclGoodsPageShow(ResponseBody data) {
        // Both indicators are stopped, whichever gesture started the request, so the spinner also
        // ends when parsing fails or the server reports an error.
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            // The body is read once into a string. An IOException or JSONException is printed,
            // a load-more page number is stepped back, and the list stays as it was.
            String string = data.string();
            JSONObject object = new JSONObject(string);
            // Only errorCode 0 updates the list. Any other code shows errorInfo in a toast and
            // leaves the rows untouched.
            if (object.optInt("errorCode") == 0) {
                // A page-1 response discards earlier rows and scrolls back to the top, so refresh
                // and search start from a clean list.
                if (pageIndex == 1) {
                    array = new JSONArray();
                    sv.scrollTo(0,0);
                }

                JSONObject obj = object.optJSONObject("data");
                JSONArray newArray = obj.optJSONArray("dataList");

                if (newArray != null && newArray.length() > 0) {
                    // With pageSize 20, a page of 20 rows keeps load-more on, while a page of 7
                    // turns it off. Because rows are appended, pages of 20 and then 7 leave array
                    // with 27 rows.
                    if (newArray.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < newArray.length(); i++) {
                        array.put(newArray.get(i));
                    }
                } else {
                    smart.setEnableLoadMore(false);
                }
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    // A new adapter over the whole accumulated array is attached on every
                    // successful response instead of the existing one being updated.
                    ChouListAdapter adapter = new ChouListAdapter(ChouListActivity.this, array);
                    lvGoods.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvGoods.invalidate();
                    // The index i is a position in array. The detail screen receives that row's
                    // "id" along with isCcl set to true.
                    adapter.setOnClickListener(new ChouListAdapter.OnClickListener() {
                        @Override
                        public void onClick(int i) {
                            Intent intent = new Intent();
                            intent.setClass(ChouListActivity.this, GoodsDetailActivity.class);
                            intent.putExtra("id",array.optJSONObject(i).optString("id"));
                            intent.putExtra("isCcl",true);
                            startActivity(intent);
                        }
                    });
                } else {
                    // With no rows at all, the refresh layout is hidden and the shared no-data
                    // view is shown instead.
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                RxToast.showToast(object.optString("errorInfo"));
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            if (pageIndex > 1) {
                pageIndex = pageIndex - 1;
            }
        }
    }
}
