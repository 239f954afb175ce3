/*
 * Turns a chosen keyword into a search on the host screen. When the entity and fragment exist and
 * the fragment sits in a JGSearchActivity, it submits the title and then records it in history;
 * otherwise it does nothing.
 */
package cn.jiguang.vaas.content.ui.search.keyword;

import cn.jiguang.vaas.content.common.ui.mvp.BasePresenter2;
import cn.jiguang.vaas.content.ui.search.JGSearchActivity;

public class KeywordPresenter extends BasePresenter2<KeywordFragment, Object> {

    public void onKeywordClick(SearchEntity entity) {
        if (entity != null && view.get() != null && view.get().getActivity() instanceof JGSearchActivity) {
            JGSearchActivity activity = (JGSearchActivity) view.get().getActivity();
            activity.onSearchSubmit(entity.getTitle());
            activity.addHistory(entity.getTitle());
        }
    }
}
