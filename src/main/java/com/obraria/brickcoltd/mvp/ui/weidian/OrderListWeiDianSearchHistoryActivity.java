/*
 * Lets the user type a keyword or pick a saved one, then opens OrderListSearchWeiDianActivity with
 * it as the "key" extra. Past keywords live in one shared-preferences string under
 * "order_search_we_dianhistory", separated by ",,,,". saveHistory rewrites that string.
 * initHistory reads it back into listHistory, and setHistory shows it as tags. Every search path
 * goes through intoList, which saves the keyword before leaving. onResume rebuilds the tags, so
 * they are current when the user comes back.
 */
package com.obraria.brickcoltd.mvp.ui.weidian;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.rxkit.view.RxToast;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerOrderListWeiDianSearchHistoryComponent;
import com.obraria.brickcoltd.mvp.contract.OrderListWeiDianSearchHistoryContract;
import com.obraria.brickcoltd.mvp.presenter.OrderListWeiDianSearchHistoryPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表搜索的搜索历史
 */
public class OrderListWeiDianSearchHistoryActivity extends MyBaseActivity<OrderListWeiDianSearchHistoryPresenter> implements OrderListWeiDianSearchHistoryContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.iv_delete_all)
    ImageView ivDeleteAll;

    /**
     * Replaced with a new list on every initHistory call. Tag positions index into it.
     */
    private List<String> listHistory = new ArrayList<>();


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects the presenter through a Dagger component built from the app component and this
        // view.
        DaggerOrderListWeiDianSearchHistoryComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_list_wei_dian_search_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();


        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or all-whitespace entry only shows a toast. Anything else is trimmed
                // before it is searched.
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    RxToast.showToast(getResources().getString(R.string.search_no_empty));
                } else {
                    intoList(etSearch.getText().toString().trim());
                }
            }
        });

        ivDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing an empty string makes initHistory hide the history section.
                RxSPTool.putString(OrderListWeiDianSearchHistoryActivity.this, "order_search_we_dianhistory", "");

                initHistory();
            }
        });


        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box has text.
                if (s.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }

            }
        });

        initHistory();
    }


    @Override
    protected void onResume() {
        super.onResume();
        getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initHistory();
    }

    private void initHistory() {
        String string = RxSPTool.getString(this, "order_search_we_dianhistory");
        listHistory = new ArrayList<>();
        // An empty stored string hides the section and leaves listHistory empty.
        if (TextUtils.isEmpty(string)) {
            llHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
            // Without the separator, the whole stored string counts as one entry. For example,
            // "shoes" gives ["shoes"].
            if (!string.contains(",,,,")) {
                listHistory.add(string);
                setHistory();
            } else {
                // For example, "a,,,,b" splits into ["a", "b"], shown in that order.
                String[] s = string.split(",,,,");

                for (int i = 0; i < s.length; i++) {
                    listHistory.add(s[i]);
                }
                setHistory();
            }
        }
    }

    private void setHistory() {
        // Each tag is an item_tag TextView whose text is the matching entry in listHistory.
        TagAdapter tagAdapter = new TagAdapter<String>(listHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(OrderListWeiDianSearchHistoryActivity.this).inflate(R.layout.item_tag, parent, false);
                tv.setText(listHistory.get(position));
                return tv;
            }
        };

        idFlowlayout.setAdapter(tagAdapter);

        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Clicking a tag searches again with that entry, which also moves it in the saved
                // history.
                String options = listHistory.get(position);
                intoList(options);

                return false;
            }
        });
    }

    public void intoList(String str) {
        // The keyword is saved and the box cleared before navigation. The list screen reads it as
        // "key".
        saveHistory(str);
        etSearch.setText("");
        Intent intent = new Intent();
        intent.setClass(OrderListWeiDianSearchHistoryActivity.this, OrderListSearchWeiDianActivity.class);
        intent.putExtra("key", str);
        startActivity(intent);
    }

    //历史记录以",,,,"分隔保存，最新的在前，最多保留10条
    private void saveHistory(String key) {
        String string = RxSPTool.getString(this, "order_search_we_dianhistory");

        if (TextUtils.isEmpty(string)) {
            // The first keyword is stored alone, with no separator.
            RxSPTool.putString(this, "order_search_we_dianhistory", key);
        } else {
            if (!string.contains(",,,,")) {

                // With one entry stored, a different key is added before it. For example, "a" plus
                // key "b" is stored as "b,,,,a". The key is not stored again if it is equal.
                if (!key.equals(string)) {
                    RxSPTool.putString(this, "order_search_we_dianhistory", key + ",,,," + string);
                }

            } else {
                String[] s = string.split(",,,,");
                List<String> strings = new ArrayList<>();

                // Drops every copy of the key from the stored entries, so it appears only once
                // after being put at the front.
                for (int i = 0; i < s.length; i++) {
                    if (!key.equals(s[i])) {
                        strings.add(s[i]);
                    }
                }

                strings.add(0, key);

                String str = "";
                for (int i = 0; i < strings.size(); i++) {
                    // Only the first 10 entries are joined. Each one is preceded by the separator.
                    if (i < 10) {
                        str = str + ",,,," + strings.get(i);
                    }
                }
                // substring(4) removes the leading four-character separator. For example, with
                // "b,,,,a" stored and key "a", the built string ",,,,a,,,,b" becomes "a,,,,b".
                RxSPTool.putString(OrderListWeiDianSearchHistoryActivity.this, "order_search_we_dianhistory", str.substring(4));
                initHistory();
            }
        }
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
        // Binds the @BindView fields to the layout's views. initData and the listeners use these
        // fields.
        ButterKnife.bind(this);
    }


}
