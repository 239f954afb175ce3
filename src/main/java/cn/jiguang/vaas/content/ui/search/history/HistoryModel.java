/*
 * Keeps the in-memory list of past queries and stores it as JSON in PrefStore, reporting each
 * change to the presenter as either a list or the empty state. loadHistory fills the list from
 * storage, addHistory appends new queries, saveHistory writes the list back, and clearHistory
 * empties both memory and storage.
 */
package cn.jiguang.vaas.content.ui.search.history;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cn.jiguang.vaas.content.common.ui.mvp.BaseModel2;
import cn.jiguang.vaas.content.pref.PrefStore;

import java.util.ArrayList;
import java.util.List;

public class HistoryModel extends BaseModel2<SearchHistoryPresenter> {
    private List<HistoryEntity> historyList = new ArrayList<>();

    /**
     * Returns null when Gson throws on malformed JSON, and loadHistory treats that like empty
     * history.
     */
    private List<HistoryEntity> parseHistory(String json) {
        List<HistoryEntity> lst = null;
        try {
            Gson gson = new Gson();
            lst = gson.fromJson(json, new TypeToken<List<HistoryEntity>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lst;
    }

    /**
     * Matching is on exact text. A query already present returns early without refreshing the
     * view, and a new one goes to the end of the list.
     */
    public void addHistory(String value) {
        if (historyList != null) {
            for (HistoryEntity historyEntity : historyList) {
                if (TextUtils.equals(value, historyEntity.getHistory())) {
                    return;
                }
            }
            historyList.add(new HistoryEntity(value));
        }

        presenter.showHistory(historyList);
    }

    public void loadHistory() {
        String json = PrefStore.getHistory();
        if (TextUtils.isEmpty(json)) {
            presenter.showEmpty();
            return;
        }

        List<HistoryEntity> lst = parseHistory(json);

        if (lst == null || lst.isEmpty()) {
            presenter.showEmpty();
        } else {
            historyList.addAll(lst);
            presenter.showHistory(historyList);
        }
    }

    public void saveHistory() {
        if (historyList != null) {
            String json = new Gson().toJson(historyList);
            PrefStore.saveHistory(json);
        }
    }

    public void clearHistory() {
        if (historyList != null) historyList.clear();
        // Storing the empty string makes the next loadHistory take its empty path.
        PrefStore.saveHistory("");
        presenter.showEmpty();
    }
}
