package com.obraria.brickcoltd.promo;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.obraria.brickcoltd.AppTest;
import com.obraria.brickcoltd.utils.LanguageUtil;

import static org.junit.Assert.assertNotNull;

/**
 * Helpers of the promotions part's tests: another seed user signed in, list rows as their adapters
 * draw them, and the texts of the screens' language.
 */
abstract class PromoTestBase extends AppTest {

    /** Signs in as the seed user of the id (user 2 keeps a store), storing the id only. */
    static void signInAs(String userId) {
        RxSPTool.putString(app(), "user_id", userId);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row `position` of the list as its adapter draws it. */
    static View row(Activity activity, int listId, int position) {
        AdapterView<?> list = activity.findViewById(listId);
        assertNotNull("list has no adapter yet", list.getAdapter());
        return list.getAdapter().getView(position, null, list);
    }

    /** The text in the language the screens are shown in. */
    static String string(int id) {
        return LanguageUtil.wrap(app()).getString(id);
    }
}
