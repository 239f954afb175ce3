/*
 * Search screen for chat history that keeps recent search terms in preferences under
 * "ser_chat_history", newest first and joined by ",,,,". Submitting a term, typed or tapped as a
 * tag, saves it to the front of that list, clears the field and opens SerChatHistoryListActivity
 * with the term as the "key" extra. initHistory splits the stored string into listHistory and
 * redraws the tag layout. The delete icon stores an empty string, which hides the history section.
 */
package com.soltazo.service_sdk.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.utils.SerRxSPTool;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SerChatHistoryActivity extends BaseActivity {

    private ImageView ivBack;
    private EditText etSearch;
    private TextView tvSearch;
    private LinearLayout llHistory;
    private ImageView ivDeleteAll;
    private TagFlowLayout idFlowlayout;

    /**
     * Rebuilt from preferences on each initHistory; the tag views and tag clicks read it by
     * position.
     */
    private List<String> listHistory = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.ser_activity_chat_history;
    }

    @Override
    public void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        etSearch = (EditText) findViewById(R.id.et_search);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        llHistory = (LinearLayout) findViewById(R.id.ll_history);
        ivDeleteAll = (ImageView) findViewById(R.id.iv_delete_all);
        idFlowlayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
    }

    @Override
    public void initData() {
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or space-only input is rejected; the trimmed text is what gets searched
                // and saved.
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    Toast.makeText(SerChatHistoryActivity.this, getResources().getString(R.string.ser_search_not_empty), Toast.LENGTH_SHORT).show();
                } else {
                    intoList(etSearch.getText().toString().trim());
                }
            }
        });

        ivDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string counts as no history, so initHistory then hides the section.
                SerRxSPTool.putString(SerChatHistoryActivity.this, "ser_chat_history", "");
                initHistory();
            }
        });
        initHistory();
    }

    private void initHistory() {
        String ser_chat_history = SerRxSPTool.getString(this, "ser_chat_history");
        listHistory = new ArrayList<>();

        if (TextUtils.isEmpty(ser_chat_history)) {
            llHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);

            // The separator is absent when exactly one term is stored, so the whole string becomes
            // the single tag.
            if (!ser_chat_history.contains(",,,,")) {
                listHistory.add(ser_chat_history);
                setHistory();
            } else {
                String[] split = ser_chat_history.split(",,,,");
                for (int i = 0; i < split.length; i++) {
                    listHistory.add(split[i]);
                }
                setHistory();
            }
        }
    }

    private void setHistory() {
        TagAdapter<String> hobbyAdapter = new TagAdapter<String>(listHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView hobby = (TextView) LayoutInflater.from(SerChatHistoryActivity.this).inflate(R.layout.ser_item_tag, parent, false);
                hobby.setText(listHistory.get(position));
                return hobby;
            }
        };
        idFlowlayout.setAdapter(hobbyAdapter);
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                String s = listHistory.get(i);
                intoList(s);
                return false;
            }
        });
    }

    /**
     * The term is saved before navigating, so it is already first in the tags when the user comes
     * back.
     */
    public void intoList(String str) {
        saveHistory(str);
        // Clearing the field does not reset the tags shown; saveHistory has already redrawn them.
        etSearch.setText("");
        Intent intent = new Intent();
        intent.setClass(SerChatHistoryActivity.this, SerChatHistoryListActivity.class);
        intent.putExtra("key", str);
        startActivity(intent);
    }

    private void saveHistory(String str) {
        String ser_chat_history = SerRxSPTool.getString(this, "ser_chat_history");
        if (TextUtils.isEmpty(ser_chat_history)) {
            SerRxSPTool.putString(this, "ser_chat_history", str);
        } else {
            if (!ser_chat_history.contains(",,,,")) {
                // With one stored term, a repeat is skipped and a new term is placed before it.
                if (!str.equals(ser_chat_history)) {
                    SerRxSPTool.putString(this, "ser_chat_history", str + ",,,," + ser_chat_history);
                }
            } else {
                // Drops any earlier copy of the term, puts it first and keeps only the first ten.
                // For example, stored "b,,,,a" searched with "a" becomes ["a","b"] and is stored
                // as "a,,,,b".
                String[] split = ser_chat_history.split(",,,,");
                List<String> list = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    if (!str.equals(split[i])) {
                        list.add(split[i]);
                    }
                }

                list.add(0, str);

                String substring = "";
                for (int i = 0; i < list.size(); i++) {
                    if (i < 10) {
                        substring = substring + ",,,," + list.get(i);
                    }
                }
                // Each kept term gets the four-character separator in front of it, so substring(4)
                // removes only the leading one.
                SerRxSPTool.putString(this, "ser_chat_history", substring.substring(4));
            }
        }
        // Redraws the tags from the value just stored.
        initHistory();
    }
}
