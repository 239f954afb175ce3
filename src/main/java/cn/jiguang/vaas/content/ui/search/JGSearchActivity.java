/*
 * Runs the search screen: a SearchView on top and one container that shows one of three fragments
 * at a time: search history, keyword suggestions or search results. The SearchView reports typing,
 * clearing, submitting and cancelling back to this activity through its two listener interfaces,
 * and the activity switches fragments in response. Each fragment is created on first use and after
 * that is only hidden and shown again, so it keeps its state between switches. A submitted query
 * is first recorded in the history fragment, then the result fragment is shown and asked to search
 * after a short delay.
 */
package cn.jiguang.vaas.content.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.ui.mvp.JGBaseActivity;
import cn.jiguang.vaas.content.common.util.ViewUtils;
import cn.jiguang.vaas.content.ui.search.history.SearchHistoryFragment;
import cn.jiguang.vaas.content.ui.search.keyword.KeywordFragment;
import cn.jiguang.vaas.content.ui.search.result.SearchResultFragment;

public final class JGSearchActivity extends JGBaseActivity<Object> implements SearchView.DismissListener, SearchView.SearchCallback {
    private SearchView searchView;
    private SearchHistoryFragment viewHistoryFragment;
    private KeywordFragment viewKeywordFragment;
    private SearchResultFragment viewSearchResultFragment;

    /**
     * Starting an activity from a context that is not an Activity, such as an application context,
     * requires FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context ctx) {
        Intent it = new Intent(ctx, JGSearchActivity.class);
        if (!(ctx instanceof Activity))
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(it);
    }

    @Override
    public void initView(View view) {
        searchView = view.findViewById(R.id.search_view);
        searchView.setDismissListener(this);
        searchView.setSearchListener(this);
        // History is the first view shown, and this call also creates the history fragment that
        // addHistory relies on.
        showHistory();
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onTextCleared() {
        showHistory();
    }

    public void clearSearchText() {
        searchView.clear();
    }

    @Override
    public void onSearchSubmit(final String text) {
        // Recording goes through the history fragment to its presenter and model, where a query
        // already in the list is ignored.
        addHistory(text);
        showResult();
        searchView.showKeyboard();
        searchView.clearInputFocus();
        // setText detaches the watcher while it writes, so putting the query back into the box
        // does not start the suggestion flow and switch away from the results.
        searchView.setText(text);
        // The search runs 50 ms later, after the fragment switch above; on the first submit the
        // result fragment has only just been added.
        searchView.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewSearchResultFragment.search(text);
            }
        }, 50L);

    }

    public void addHistory(String text) {
        if (viewHistoryFragment != null) {
            viewHistoryFragment.search(text);
        }
    }

    public void showHistory() {
        // Everything is hidden first so that only the history fragment ends up visible; it is
        // added on the first call and only shown after that.
        ViewUtils.FragmentSwitcher.from(getSupportFragmentManager()).hideAll();
        if (viewHistoryFragment == null) {
            viewHistoryFragment = SearchHistoryFragment.newInstance();
            ViewUtils.FragmentSwitcher.from(getSupportFragmentManager()).add2(R.id.fragment_container, viewHistoryFragment);
        } else {
            ViewUtils.FragmentSwitcher.from(getSupportFragmentManager()).show2(viewHistoryFragment);
        }
    }

    public void showKeyword() {
        ViewUtils.FragmentSwitcher.from(getSupportFragmentManager()).hideAll();
        if (viewKeywordFragment == null) {
            viewKeywordFragment = KeywordFragment.newInstance();
            ViewUtils.FragmentSwitcher.from(getSupportFragmentManager()).add2(R.id.fragment_container, viewKeywordFragment);
        } else {
            ViewUtils.FragmentSwitcher.from(getSupportFragmentManager()).show2(viewKeywordFragment);
        }
    }

    public void showResult() {
        ViewUtils.FragmentSwitcher.from(getSupportFragmentManager()).hideAll();
        if (viewSearchResultFragment == null) {
            viewSearchResultFragment = SearchResultFragment.newInstance();
            ViewUtils.FragmentSwitcher.from(getSupportFragmentManager()).add2(R.id.fragment_container, viewSearchResultFragment);
        } else {
            ViewUtils.FragmentSwitcher.from(getSupportFragmentManager()).show2(viewSearchResultFragment);
        }
    }

    @Override
    public void onSuggestionClick(final String keyword) {
        showKeyword();
        // Deferred by 50 ms as in onSearchSubmit, so the switch to the keyword fragment comes
        // first.
        searchView.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewKeywordFragment.searchKeyword(keyword);
            }
        }, 50L);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.jg_activity_search, null);
    }
}
