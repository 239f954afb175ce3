package cn.jiguang.vaas.content;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jiguang.vaas.content.ui.little.JGLittleVideoActivity;
import cn.jiguang.vaas.content.ui.search.JGSearchActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The search page: history, results for a keyword, a result opened in the pager. */
public class SearchTest extends VaasTest {
    @Test
    public void searchKeepsTheKeywordAndOpensAResult() {
        startSdk();
        JGSearchActivity.start(app);
        FragmentActivity search = Robolectric.buildActivity(JGSearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        EditText input = search.findViewById(R.id.edit_search);
        input.setText("手");
        search.findViewById(R.id.img_del).performClick();
        after(100);
        RecyclerView history = search.findViewById(R.id.rv_history);

        input.setText("手作");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        after(100);
        RecyclerView[] list = new RecyclerView[1];
        waitUntil("results", () -> (list[0] = search.findViewById(R.id.recycler)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() >= 6);
        list[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pager = shadowOf(search).getNextStartedActivity();
        assertEquals(JGLittleVideoActivity.class.getName(), pager.getComponent().getClassName());

        search.findViewById(R.id.img_del).performClick();
        waitUntil("history", () -> history.isShown() && history.getAdapter().getItemCount() > 0);
        TextView first = row(history, 0, R.id.text_history);
        assertEquals("手作", first.getText().toString());
    }
}
