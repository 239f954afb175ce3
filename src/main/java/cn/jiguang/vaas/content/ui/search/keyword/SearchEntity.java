/*
 * Serializable pair of a plain title and an optional highlighted version. Only the title reaches
 * the search activity, and only the highlighted text is shown in list rows.
 */
package cn.jiguang.vaas.content.ui.search.keyword;

import android.text.SpannableString;

import java.io.Serializable;

public class SearchEntity implements Serializable {
    //内容标题
    String title;
    //高亮标题
    SpannableString spannableText;

    public SearchEntity(String title, SpannableString spannableText) {
        this.title = title;
        this.spannableText = spannableText;
    }


    public SpannableString getSpannableText() {
        return spannableText;
    }

    public String getTitle() {
        return title;
    }


}
