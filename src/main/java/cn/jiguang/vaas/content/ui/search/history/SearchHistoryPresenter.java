/*
 * Connects the history fragment to HistoryModel and drives a banner ad engine created along with
 * the presenter. Model callbacks arrive as showHistory or showEmpty and are passed on to the
 * fragment, which is read through get() and skipped when absent; the fragment's search, save and
 * clear calls go straight to the model. The presenter's pause, resume and destroy events are
 * relayed to the ad engine.
 */
package cn.jiguang.vaas.content.ui.search.history;

import cn.jiguang.vaas.content.common.ui.mvp.BasePresenter2;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;
import cn.jiguang.vaas.content.jgad.engine.IJGAdEngine;
import cn.jiguang.vaas.content.jgad.service.AdEngineService;

import java.util.List;

// 搜索历史 presenter
public class SearchHistoryPresenter extends BasePresenter2<SearchHistoryFragment, HistoryModel> {

    private IJGAdEngine adEngine;

    @Override
    protected void onCreate() {
        super.onCreate();

        adEngine = AdEngineService.instance.createEngine(JGAdConstants.AdName.BANNER);
        // History and the ad request are posted so the fragment view, with its list and ad
        // container, exists when they run; history is loaded first, so the list is shown first.
        post(new Runnable() {
            @Override
            public void run() {
                model.loadHistory();
                view.get().loadAd(adEngine);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adEngine != null) {
            adEngine.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adEngine != null) {
            adEngine.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adEngine != null) {
            adEngine.onDestroy();
        }
    }

    /**
     * Non-empty history makes the clear-all label available; showEmpty passes null to the adapter
     * and hides the label.
     */
    public void showHistory(List<HistoryEntity> lst) {
        SearchHistoryFragment fragment = view.get();
        if (fragment != null) {
            fragment.setHistory(lst);
            fragment.setClearAllVisible(true);
        }
    }

    public void showEmpty() {
        SearchHistoryFragment fragment = view.get();
        if (fragment != null) {
            fragment.setHistory(null);
            fragment.setClearAllVisible(false);
        }
    }

    /**
     * Reaches the fragment again through model.addHistory, which calls showHistory unless the
     * query is a duplicate.
     */
    public void search(String text) {
        model.addHistory(text);
    }

    public void saveHistory() {
        model.saveHistory();
    }

    public void clearHistory() {
        model.clearHistory();
    }
}
