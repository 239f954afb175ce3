/*
 * Builds a search bar from an input box, a clear icon and a cancel label, and turns user input
 * into callbacks. Typing is debounced through a Handler: each change cancels the pending message
 * and queues a new one 250 ms later, which delivers the text as onSuggestionClick; emptying the
 * box calls onTextCleared at once. The keyboard search action submits the trimmed, non-empty text
 * through onSearchSubmit, and the cancel label calls the dismiss listener. setSearchListener must
 * be called before any search callback can fire, and it feeds both the direct listener and the
 * handler's weak reference.
 */
package cn.jiguang.vaas.content.ui.search;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.util.UiHelper;

import java.lang.ref.WeakReference;

public class SearchView extends FrameLayout implements UiHelper {

    public static final String TAG = "SearchView";
    private TextView cancelText;
    private EditText searchEdit;
    private ImageView clearButton;
    private DismissListener dismissListener;
    private SearchCallback listener;
    /**
     * A static handler class with a weak callback reference, so queued messages hold no strong
     * reference to this view or to its listener.
     */
    private SearchHandler handler = new SearchHandler();
    private Boolean autoFocus = true; // 是否自动弹出键盘

    interface DismissListener {
        void onCancel();
    }

    interface SearchCallback {
        void onSearchSubmit(String text);

        void onTextCleared();

        void onSuggestionClick(String value);
    }

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
        bindListeners();
        // Focus is requested 20 ms later, after the constructor has returned; the edit text is
        // made focusable first so that requestFocus can succeed.
        if (autoFocus) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchEdit.setFocusable(true);
                    searchEdit.setFocusableInTouchMode(true);
                    searchEdit.requestFocus();
                }
            }, 20L);
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.jg_search_layout, this);
        cancelText = findViewById(R.id.text_cancel);
        searchEdit = findViewById(R.id.edit_search);
        clearButton = findViewById(R.id.img_del);
    }

    private void bindListeners() {
        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard();
                if (dismissListener != null) {
                    dismissListener.onCancel();
                }
            }
        });

        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearEditText();
            }
        });

        // Only the search action submits, but the handler returns true for every action, so the
        // editor consumes all of them. Input that is blank after trimming, such as three spaces,
        // submits nothing but still hides the keyboard.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (listener != null) {
                        String value = searchEdit.getText().toString().trim();
                        if (!TextUtils.isEmpty(value)) {
                            listener.onSearchSubmit(value);
                        }
                    }
                    hideKeyboard();
                }
                return true;
            }
        });

        searchEdit.addTextChangedListener(textWatcher);
    }

    private void clearEditText() {
        if (searchEdit != null) searchEdit.setText("");
    }

    public SearchView clear() {
        if (searchEdit != null)
            searchEdit.setText("");
        return this;
    }

    public SearchView setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public SearchView setSearchListener(SearchCallback listener) {
        this.listener = listener;
        handler.bindListener(listener);

        return this;
    }

    /**
     * Null or empty values are ignored. The watcher is detached while the text is set, so a
     * programmatic change schedules no suggestion message and never calls onTextCleared.
     */
    public SearchView setText(String value) {
        if (searchEdit != null && !TextUtils.isEmpty(value)) {
            searchEdit.removeTextChangedListener(textWatcher);
            searchEdit.setText(value);
            searchEdit.addTextChangedListener(textWatcher);
        }
        return this;
    }

    public void clearInputFocus() {
        if (searchEdit != null)
            searchEdit.clearFocus();
    }

    public void hideKeyboard() {
        Keyboard.hideKeyboard(getContext());
    }

    public void showKeyboard() {
        Keyboard.hideKeyboard(getContext());
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = s.toString().length();
            // Message code 254 marks the pending suggestion. Removing it first means that typing
            // "abc" quickly yields one callback with "abc", 250 ms after the last key, instead of
            // three.
            handler.removeMessages(254);
            if (length > 0) {
                Message msg = handler.obtainMessage(254);
                msg.obj = s.toString();
                handler.sendMessageDelayed(msg, 250L);

                clearButton.setVisibility(VISIBLE);
            } else {
                // An empty box leaves no suggestion pending, because of the removal above, and
                // reports onTextCleared at once so the host can return to its default view.
                if (listener != null) {
                    listener.onTextCleared();
                }
                clearButton.setVisibility(GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // do nothing
        }
    };

    private static class SearchHandler extends Handler {

        WeakReference<SearchCallback> callbackRef;

        public void bindListener(SearchCallback callback) {
            callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Nothing is delivered if no listener was bound or the listener has been collected;
            // msg.obj is the text captured when the message was queued.
            if (msg != null && callbackRef != null && callbackRef.get() != null) {
                // 输入框输入了文字，延迟请求搜索推荐
                callbackRef.get().onSuggestionClick(msg.obj.toString());
            }
        }
    }
}
