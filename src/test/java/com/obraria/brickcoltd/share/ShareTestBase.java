package com.obraria.brickcoltd.share;

import com.obraria.brickcoltd.AppTest;

import org.junit.Before;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared steps of the share tests: the seed's user 1 is signed in and screens are opened with the
 * intents the app builds. Drawing is real (native graphics) so captured posters hold what the
 * views show.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ShareTestBase extends AppTest {

    @Before
    public void signedIn() {
        signIn();
    }

    /** The messages logged under the tag, in order. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Lets the main looper run for the time given (the screens capture posters 500 ms late). */
    static void pass(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil("time to pass", () -> System.currentTimeMillis() >= end);
    }
}
