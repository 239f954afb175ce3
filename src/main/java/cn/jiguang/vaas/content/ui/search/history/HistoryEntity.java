package cn.jiguang.vaas.content.ui.search.history;

/**
 * One search of the history.
 */
public class HistoryEntity {
}
