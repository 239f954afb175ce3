package cn.jiguang.vaas.content.ui.search.history;

/**
 * One search of the history: the words searched.
 */
public class HistoryEntity {
    private String history;

    public HistoryEntity(String history) {
        this.history = history;
    }

    public String getHistory() {
        return history;
    }
}
