/*
 * Shows a paged list of the providers the user follows. onCreate wires an adapter over the
 * providers list, and loadPage fetches the next page of 20, appends it and reports the inserted
 * range to the adapter. The adapter's load-more hook and the loading view's retry both go through
 * loadPage, whose loading and hasMore flags stop overlapping or needless requests. A tapped entry
 * opens CpDetailActivity with that provider and its type.
 */
package cn.jiguang.vaas.content.ui.cp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.adapter.LoadMoreListener;
import cn.jiguang.vaas.content.adapter.MultiTypeAdapter2;
import cn.jiguang.vaas.content.adapter.ViewHolderCreator;
import cn.jiguang.vaas.content.api.DataService;
import cn.jiguang.vaas.content.callback2.OnItemClickListener;
import cn.jiguang.vaas.content.data.entity.FollowCpListEntity;
import cn.jiguang.vaas.content.data.entity.Provider;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.ui.follow.FollowProviderHolder;
import cn.jiguang.vaas.content.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * The providers the signed-in user follows, 20 a page, loaded as the list scrolls; a tap opens
 * the provider page.
 */
public class CpFollowActivity extends AppCompatActivity {
    /**
     * Page size; a reply with fewer entries than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * loadPage appends each page here, and whether it is empty decides which state the loading
     * view shows.
     */
    private final List<Provider> providers = new ArrayList<>();
    private MultiTypeAdapter2<Provider> adapter;
    private LoadingView loadingView;
    /**
     * The last page loaded successfully; 0 means none yet, so the first request asks for page 1.
     */
    private int page = 0;
    /**
     * True while a request is in flight; loadPage returns at once while it is set, so a second
     * scroll or retry cannot start a parallel request.
     */
    private boolean loading;
    /**
     * Set false once a page comes back short; after that loadPage requests nothing more, retries
     * included.
     */
    private boolean hasMore = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, CpFollowActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jg_activity_cp_follow);
        loadingView = findViewById(R.id.jg_cp_follow_loading);
        RecyclerView list = findViewById(R.id.jg_cp_follow_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter2<Provider>()
                .setItemFactory(new ViewHolderCreator<Provider>() {
                    @Override
                    public BaseViewHolder<Provider> createViewHolder(Context context, ViewGroup parent, int viewType) {
                        return new FollowProviderHolder(context, parent);
                    }
                })
                .setItemClickListener(new OnItemClickListener<Provider>() {
                    @Override
                    public void onItemClick(View view, int position, Provider provider) {
                        CpDetailActivity.start(view.getContext(), provider, provider.getType());
                    }
                })
                .setLoadMoreListener(new LoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        loadPage();
                    }

                    @Override
                    public boolean hasMore() {
                        return hasMore;
                    }
                })
                .setItems(providers);
        list.setAdapter(adapter);
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadPage();
            }
        });
        // The loading state shows until the first reply, which switches it to EMPTY, DISMISS or
        // NONET.
        loadingView.setType(LoadingView.Type.LOADING);
        loadPage();
    }

    private void loadPage() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        // page advances only in onSuccess, so a failed request leaves it unchanged and the next
        // call asks for the same page again.
        final int next = page + 1;
        DataService.instance.getFollowCpList(next, PAGE_SIZE, new ErrorReportingResponse<FollowCpListEntity>() {
            @Override
            public void onSuccess(FollowCpListEntity result) {
                loading = false;
                // A missing data body or cp list counts as an empty page.
                List<Provider> cps = result.getData() == null ? null : result.getData().cp;
                page = next;
                // For example, a reply of 20 entries keeps hasMore true, while a reply of 7
                // entries or a null list ends paging.
                hasMore = cps != null && cps.size() >= PAGE_SIZE;
                if (cps != null && !cps.isEmpty()) {
                    // The start index is read before addAll, so 7 entries after 20 existing ones
                    // are reported as inserted at 20, covering positions 20 to 26.
                    int start = providers.size();
                    providers.addAll(cps);
                    adapter.notifyRangeInserted(start, cps.size());
                }
                // EMPTY shows only when nothing has ever loaded; otherwise the list itself stays
                // visible.
                loadingView.setType(providers.isEmpty() ? LoadingView.Type.EMPTY : LoadingView.Type.DISMISS);
            }

            @Override
            public void onError(int code, String ylCode, String message) {
                loading = false;
                // The no-network view, with its retry, appears only while the list is empty; with
                // entries already shown it stays dismissed, and hasMore stays true so scrolling
                // can request the page again.
                loadingView.setType(providers.isEmpty() ? LoadingView.Type.NONET : LoadingView.Type.DISMISS);
            }
        });
    }
}
