/*
 * Drives the search page through its edit box and the keyboard's search action. A search hides the
 * keyboard, fills the results list, and a tapped result starts JGLittleVideoActivity. The clear
 * button brings back the history, whose first entry is the last keyword. A next page is asked for
 * only after a full page of 8 results. loadingShown tells whether the refresh layout's loading
 * line is up by looking through the layout's children.
 */
package cn.jiguang.vaas.content;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jiguang.vaas.content.ui.little.JGLittleVideoActivity;
import cn.jiguang.vaas.content.ui.search.JGSearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search page: history, results for a keyword, a result opened in the pager. */
public class SearchTest extends VaasTest {
    @Test
    public void searchHidesTheKeyboardKeepsTheKeywordAndOpensAResult() {
        startSdk();
        JGSearchActivity.start(app);
        FragmentActivity search = Robolectric.buildActivity(JGSearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        EditText input = search.findViewById(R.id.edit_search);
        input.setText("手");
        // A keyword is typed and then cleared before the real search, so the page goes back to its
        // history view before the history list is looked up.
        search.findViewById(R.id.img_del).performClick();
        after(100);
        RecyclerView history = search.findViewById(R.id.rv_history);

        InputMethodManager keyboard = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first, so finding it hidden afterwards shows that the search hid
        // it.
        keyboard.showSoftInput(input, 0);
        input.setText("手作");
        // onEditorAction with IME_ACTION_SEARCH does what the keyboard's search key does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        after(100);
        assertFalse("keyboard still shown", shadowOf(keyboard).isSoftInputVisible());
        RecyclerView[] list = new RecyclerView[1];
        // The results list is looked up inside the wait, since it can be absent until results
        // arrive; the array keeps what the lambda found for the lines after.
        waitUntil("results", () -> (list[0] = search.findViewById(R.id.recycler)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() >= 6);
        list[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pager = shadowOf(search).getNextStartedActivity();
        assertEquals(JGLittleVideoActivity.class.getName(), pager.getComponent().getClassName());

        // Clearing the box switches the page back to its history.
        search.findViewById(R.id.img_del).performClick();
        waitUntil("history", () -> history.isShown() && history.getAdapter().getItemCount() > 0);
        TextView first = row(history, 0, R.id.text_history);
        // The keyword just searched comes first in the history.
        assertEquals("手作", first.getText().toString());
    }

    @Test
    public void scrollingToTheLastResultEndsWithoutALoadingLine() {
        startSdk();
        JGSearchActivity.start(app);
        FragmentActivity search = Robolectric.buildActivity(JGSearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        EditText input = search.findViewById(R.id.edit_search);
        input.setText("手作");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        after(100);
        RecyclerView[] list = new RecyclerView[1];
        // Exactly 6 results come back for this keyword, fewer than the page of 8.
        waitUntil("6 results", () -> (list[0] = search.findViewById(R.id.recycler)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 6);
        ViewGroup results = search.findViewById(R.id.refresh_layout);
        // Scrolling 10000 px brings the list to its last row, where a next page would be asked
        // for.
        list[0].scrollBy(0, 10000);
        assertFalse("fewer results than a page: no next page asked for", loadingShown(results));

        // two more short videos fill the page of 8; the next page is empty
        JsonArray videos = server.store.object("content").getAsJsonArray("videos");
        // Two copies of the last video, with new ids u7 and u8, bring the matches to 8; deepCopy
        // keeps each copy separate from the element it came from.
        for (String id : new String[]{"u7", "u8"}) {
            JsonObject video = videos.get(videos.size() - 1).getAsJsonObject().deepCopy();
            video.addProperty("video_id", id);
            videos.add(video);
        }
        // The same search is run again, so the list reloads from the grown store.
        input.setText("手作");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        after(100);
        waitUntil("8 results", () -> list[0].getAdapter().getItemCount() == 8);
        list[0].scrollBy(0, 10000);
        assertTrue("a full page: the next one asked for", loadingShown(results));
        // The next page comes back empty, and the loading line goes once it is handled.
        waitUntil("the loading line goes once the empty page is in", () -> !loadingShown(results));
        // Still 8 rows, so the empty page added nothing.
        assertEquals(8, list[0].getAdapter().getItemCount());
    }

    @Test
    public void theSearchPageOpensOnTheHistoryAndRecordsTheFirstSearch() {
        startSdk();
        JGSearchActivity.start(app);
        FragmentActivity search = Robolectric.buildActivity(JGSearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // 100 ms of main-looper time lets the page's delayed tasks run before the history is
        // checked.
        after(100);
        RecyclerView history = search.findViewById(R.id.rv_history);
        assertTrue("history shown on opening", history != null && history.isShown());

        EditText input = search.findViewById(R.id.edit_search);
        input.setText("手作");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        after(100);
        search.findViewById(R.id.img_del).performClick();
        waitUntil("history", () -> history.isShown() && history.getAdapter().getItemCount() > 0);
        TextView first = row(history, 0, R.id.text_history);
        assertEquals("手作", first.getText().toString());
    }

    /** Whether the refresh layout shows its "loading" line under the list. */
    private static boolean loadingShown(ViewGroup layout) {
        // Only the layout's direct children are searched, so a loading text nested deeper is not
        // found. The first matching child returns true, and an empty layout returns false.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // contentEquals compares against any CharSequence the TextView holds; isShown also
            // requires every ancestor to be visible.
            if (child instanceof TextView && "正在加载...".contentEquals(((TextView) child).getText()) && child.isShown()) {
                return true;
            }
        }
        return false;
    }
}
