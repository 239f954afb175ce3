/*
 * Shows the user's points screen: the point total, a paged list of point records, and an HTML
 * description in a web view, with two tabs switching between the list and the description.
 * initData wires the tab clicks and the refresh layout, then asks the presenter for the first list
 * page and the description. The presenter answers through getUserPointListShow and
 * getPointDescribeInfoShow with raw response bodies. pageIndex is shared between the refresh
 * listeners and the list callback: refresh sets it to 1, load-more increments it, and the callback
 * uses it to decide whether to drop the rows already collected. getNewContent restyles the
 * description HTML before it is base64-encoded and loaded.
 */
package com.obraria.brickcoltd.mvp.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxEncodeTool;
import com.base.baselibrary.rxkit.RxSPTool;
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
import com.obraria.brickcoltd.di.component.DaggerPointDetailComponent;
import com.obraria.brickcoltd.mvp.contract.PointDetailContract;
import com.obraria.brickcoltd.mvp.presenter.PointDetailPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.obraria.brickcoltd.weight.MyWebView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PointDetailActivity extends MyBaseActivity<PointDetailPresenter> implements PointDetailContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.web1)
    MyWebView web1;
    @BindView(R.id.lv_list)
    ListViewChangeView lvList;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.ll_role)
    LinearLayout llRole;
    @BindView(R.id.view_list)
    View viewList;
    @BindView(R.id.view_role)
    View viewRole;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.ll_common_no_data)
    LinearLayout llCommonNoData;
    @BindView(R.id.ll_list_view)
    LinearLayout llListView;
    @BindView(R.id.sc_view)
    ScrollView scView;

    /**
     * obj keeps the last description payload; array collects list rows across pages and is
     * replaced by an empty array whenever page 1 arrives.
     */
    private JSONObject obj = new JSONObject();
    private JSONArray array = new JSONArray();
    /**
     * pageIndex is 1-based; pageSize is also the full-page test that decides whether load-more
     * stays enabled.
     */
    private int pageIndex = 1;//页
    private int pageSize = 20;//条数

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerPointDetailComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_point_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra is set before ImmersionBar switches the status bar to dark text; onResume
        // repeats both steps so the style is applied again when the screen returns.
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        tvTitle.setText(getResources().getString(R.string.circle_point_tip));

        // List tab: shows its indicator, enlarges its label to 16 and shows the list container in
        // place of the description scroll view; the role tab below does the mirror image.
        llList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewList.setVisibility(View.VISIBLE);
                viewRole.setVisibility(View.INVISIBLE);
                tvList.setTextSize(16);
                tvRole.setTextSize(12);
                scView.setVisibility(View.GONE);
                llListView.setVisibility(View.VISIBLE);
            }
        });

        llRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewList.setVisibility(View.INVISIBLE);
                viewRole.setVisibility(View.VISIBLE);
                tvList.setTextSize(12);
                tvRole.setTextSize(16);
                scView.setVisibility(View.VISIBLE);
                llListView.setVisibility(View.GONE);
            }
        });

        // Load-more increments the page before fetching, so the callback appends the new rows
        // instead of resetting.
        smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex = pageIndex + 1;
                getList();
            }
        });

        // Refresh goes back to page 1, which makes the callback discard the collected rows and
        // start over.
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getList();
            }
        });

        // The two requests are independent: their callbacks update separate views and fields.
        getList();
        getData();

    }

    /**
     * Sends the current page number, the page size and the stored user_id.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getUserPointList(map);
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", RxSPTool.getString(this, "user_id"));
        mPresenter.getPointDescribeInfo(map);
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

    /**
     * On errorCode 0 shows the points and loads the restyled description; any other code shows
     * errorInfo as a toast. Read or parse failures are only printed, leaving the views unchanged.
     * Base64 with the matching encoding argument keeps the UTF-8 markup intact, since loadData
     * otherwise reads the string as URL-encoded.
     */
    @Override
    public void getPointDescribeInfoShow(ResponseBody data) {
        try {
            String res = data.string();
            JSONObject obj1 = new JSONObject(res);
            if (obj1.optInt("errorCode") == 0) {
                obj = obj1.optJSONObject("data");
                tvPoint.setText(obj.optString("points"));
                String newContext = getNewContent(obj.optString("points_describe"));
                String encode = RxEncodeTool.base64Encode2String(newContext.getBytes(StandardCharsets.UTF_8));
                web1.loadData(encode,"text/html; charset=utf-8","base64");
            } else {
                RxToast.showToast(obj1.optString("errorInfo"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserPointListShow(ResponseBody data) {
        // Both indicators stop before parsing, so the spinner ends even when the response is an
        // error or fails to parse.
        smart.finishLoadMore();
        smart.finishRefresh();
        try {
            String res = data.string();
            JSONObject obj1 = new JSONObject(res);
            if (obj1.optInt("errorCode") == 0) {
                // A first-page response replaces the collected rows, whether it came from the
                // first load or from a refresh.
                if (pageIndex == 1) {
                    array = new JSONArray();
                }
                JSONArray array1 = obj1.optJSONObject("data").optJSONArray("dataList");
                if (array1 != null && array1.length() > 0) {
                    // Exactly pageSize rows suggests more pages: 20 rows keeps load-more on, 7
                    // turns it off. An empty page leaves the setting as it was and adds nothing.
                    if (array1.length() == pageSize) {
                        smart.setEnableLoadMore(true);
                    } else {
                        smart.setEnableLoadMore(false);
                    }
                    for (int i = 0; i < array1.length(); i++) {
                        array.put(array1.get(i));
                    }
                }

                // A new adapter is built over the whole collected array on each response, so every
                // page is shown from the start of the list.
                if (array.length() > 0) {
                    smart.setVisibility(View.VISIBLE);
                    llCommonNoData.setVisibility(View.GONE);
                    PointAdapter adapter = new PointAdapter(this, array);
                    lvList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    lvList.invalidate();
                } else {
                    smart.setVisibility(View.GONE);
                    llCommonNoData.setVisibility(View.VISIBLE);
                }
            } else {
                RxToast.showToast(obj1.optString("errorInfo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Parses the HTML fragment into a full document. Images are set to full width with auto
     * height, and paragraph styles are replaced outright by font-size:5vw. In spans only the first
     * font-size declaration is replaced and the others are kept, so "color:red;font-size:12px"
     * becomes "color:red;font-size:5vw". A span with no style gets an empty style attribute,
     * because "" splits to one empty entry. The result is the whole document, including html, head
     * and body.
     */
    public static String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        Elements elementsByTagP = doc.getElementsByTag("p");
        Elements elementsByTagSpan = doc.getElementsByTag("span");

        if (elements.size() != 0) {
            for (Element element : elements) {
                element.attr("style", "width:100%;height:auto;");
            }
        }

        if (elementsByTagP.size() != 0) {
            for (Element element : elementsByTagP) {
                element.attr("style", "font-size:5vw;");
            }
        }

        if (elementsByTagSpan.size() != 0) {
            for (Element element : elementsByTagSpan) {
                String[] attrList = element.attr("style").split(";");
                for (int i = 0; i < attrList.length; i++) {
                    if (attrList[i].contains("font-size")) {
                        attrList[i] = "font-size:5vw";
                        break;
                    }
                }
                element.attr("style", StringUtil.join(attrList, ";"));
            }
        }

        return doc.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
