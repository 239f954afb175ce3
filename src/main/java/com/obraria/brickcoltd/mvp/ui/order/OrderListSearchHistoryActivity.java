/*
 * Lets the user type an order search term or pick one from earlier searches, then opens
 * OrderListSearchActivity with that term. Past terms are kept in the stored preference
 * order_search_history as one string joined by the separator ",,,,". initHistory splits that
 * string into listHistory, and setHistory shows the entries as tags. intoList records a term
 * through saveHistory before it launches the results screen. The history is reloaded in initData,
 * after clearing, after some saves and on every onResume.
 */
package com.obraria.brickcoltd.mvp.ui.order;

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
import com.obraria.brickcoltd.di.component.DaggerOrderListSearchHistoryComponent;
import com.obraria.brickcoltd.mvp.contract.OrderListSearchHistoryContract;
import com.obraria.brickcoltd.mvp.presenter.OrderListSearchHistoryPresenter;
import com.obraria.brickcoltd.mvp.ui.activity.MyBaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 输入搜索内容页
 * <p>
 *
 */
public class OrderListSearchHistoryActivity extends MyBaseActivity<OrderListSearchHistoryPresenter>
		implements OrderListSearchHistoryContract.View {

	@BindView(R.id.et_search)
	EditText etSearch;
	@BindView(R.id.ll_search)
	LinearLayout llSearch;
	@BindView(R.id.tv_search)
	TextView tvSearch;
	@BindView(R.id.id_flowlayout)
	TagFlowLayout idFlowlayout;
	@BindView(R.id.iv_delete)
	ImageView ivDelete;
	@BindView(R.id.iv_delete_all)
	ImageView ivDeleteAll;
	@BindView(R.id.ll_history)
	LinearLayout llHistory;


	/**
	 * Parsed copy of the stored history in display order. initHistory replaces it with a new list
	 * on each call, and the tag adapter and the tag click listener read it by position.
	 */
	private List<String> listHistory = new ArrayList<>();

	@Override
	public void setupActivityComponent(AppComponent appComponent) {
		DaggerOrderListSearchHistoryComponent.builder()
				.appComponent(appComponent)
				.view(this)
				.build()
				.inject(this);
	}

	@Override
	public int initView(Bundle savedInstanceState) {
		return R.layout.activity_order_list_search_history;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		getIntent().putExtra("isInitBar", false);
		ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
		tvSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Input is trimmed before the empty check and before use, so a term of only spaces
				// shows a toast instead of starting a search.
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
				// Clearing writes an empty string, which initHistory treats as no history, so it
				// hides the history panel.
				RxSPTool.putString(OrderListSearchHistoryActivity.this, "order_search_history", "");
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
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// The clear icon is visible only while the field has at least one character.
				// setText("") from the icon or from intoList hides it again.
				if (editable.length() > 0) {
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
		//初始化状态栏
		getIntent().putExtra("isInitBar", false);
		ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
		initHistory();
	}

	//历史记录
	private void initHistory() {
		// A stored string without the separator is a single entry; otherwise it is split on
		// ",,,,". For example, "b,,,,a" becomes the tags b then a.
		String history = RxSPTool.getString(this, "order_search_history");
		listHistory = new ArrayList<>();
		if (TextUtils.isEmpty(history)) {
			llHistory.setVisibility(View.GONE);
		} else {
			llHistory.setVisibility(View.VISIBLE);
			if (!history.contains(",,,,")) {
				listHistory.add(history);
				setHistory();
			} else {
				String[] split = history.split(",,,,");
				for (int i = 0; i < split.length; i++) {
					listHistory.add(split[i]);
				}
				setHistory();
			}
		}
	}

	//加载历史数据到列表
	private void setHistory() {
		// Each call installs a fresh adapter over the current listHistory, so the tags always
		// match the latest parse.
		idFlowlayout.setAdapter(new TagAdapter<String>(listHistory) {
			@Override
			public View getView(FlowLayout parent, int position, String s) {

				TextView tv = (TextView) LayoutInflater.from(OrderListSearchHistoryActivity.this).inflate(R.layout.item_tag_search,
						parent, false);
				tv.setText(listHistory.get(position));
				return tv;
			}
		});
		idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				// A tapped tag goes through intoList exactly like typed input, so it is saved
				// again and the search screen opens with it.
				String s = listHistory.get(position);
				intoList(s);
				return false;
			}
		});
	}

	/**
	 * Saves the term first, then clears the field and launches OrderListSearchActivity with the
	 * term under the extra "key".
	 */
	public void intoList(String s) {
		saveHistory(s);
		etSearch.setText("");
		Intent intent = new Intent();
		intent.setClass(this, OrderListSearchActivity.class);
		intent.putExtra("key", s);
		startActivity(intent);
	}

	//保存历史数据
	private void saveHistory(String key) {
		// When the history is empty, only the key is stored. With one stored entry and no
		// separator, a different key is stored before it, and an equal key changes nothing.
		// Neither of these branches calls initHistory, so the tags are refreshed by onResume when
		// the user returns.
		String history = RxSPTool.getString(this, "order_search_history");
		if (TextUtils.isEmpty(history)) {
			RxSPTool.putString(this, "order_search_history", key);
		} else {
			if (!history.contains(",,,,")) {
				if (!key.equals(history)) {
					RxSPTool.putString(this, "order_search_history", key + ",,,," + history);
				}
			} else {
				// With two or more entries, every copy of the key is removed, the key is put first
				// and at most ten entries are joined back. Example: stored "a,,,,b" and key "b"
				// give [a], then [b, a], then ",,,,b,,,,a". substring(4) then drops the leading
				// separator, so "b,,,,a" is stored.
				String[] split = history.split(",,,,");
				List<String> listHistory = new ArrayList<>();
				for (int i = 0; i < split.length; i++) {
					if (!key.equals(split[i])) {
						listHistory.add(split[i]);
					}
				}
				listHistory.add(0, key);

				String shopHistory = "";
				for (int i = 0; i < listHistory.size(); i++) {
					// Only indexes 0 to 9 are joined, so any entries beyond the first ten are
					// dropped.
					if (i < 10) {
						shopHistory = shopHistory + ",,,," + listHistory.get(i);
					}
				}
				RxSPTool.putString(this, "order_search_history", shopHistory.substring(4));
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
		ButterKnife.bind(this);
	}
}
