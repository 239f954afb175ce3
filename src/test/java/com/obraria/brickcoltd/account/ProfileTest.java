/*
 * Tests the settings and profile screens for a signed-in user. Each test opens settings from
 * main's Mine tab, acts on one screen, and then checks both the test server's store and the values
 * kept with RxSPTool. Image flows pair picture, which writes a small file to the cache and queues
 * its path in PictureSelectorActivity.pending, with pick, which builds the picker from the intent
 * the screen started and returns its result to that screen. The avatar test then downloads the
 * uploaded file and compares its bytes with the local file, so the upload is checked end to end.
 */
package com.obraria.brickcoltd.account;

import android.content.Intent;
import android.widget.ListView;

import com.base.baselibrary.rxkit.RxSPTool;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.ui.activity.ChangeLanguageActivity;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;
import com.obraria.brickcoltd.mvp.ui.user.AboutActivity;
import com.obraria.brickcoltd.mvp.ui.user.AccountDistoryActivity;
import com.obraria.brickcoltd.mvp.ui.user.ChangePhoneActivity;
import com.obraria.brickcoltd.mvp.ui.user.FeedBackActivity;
import com.obraria.brickcoltd.mvp.ui.user.SettingActivity;
import com.obraria.brickcoltd.mvp.ui.user.UserCenterActivity;
import com.obraria.brickcoltd.mvp.ui.user.UserNickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings and profile: nickname, avatar upload, phone change, feedback, account removal, language. */
public class ProfileTest extends AccountTestBase {

    private SettingActivity openSettings(MainActivity main) {
        click(main, R.id.ll_mine);
        // The settings icon sits in the Mine tab's profile view, so the test waits until that view
        // shows the expected description before tapping it.
        waitUntil("profile shown", () -> main.findViewById(R.id.tv_des) != null && "I build things".equals(text(main, R.id.tv_des)));
        click(main, R.id.ic_setting);
        return open(main, SettingActivity.class);
    }

    /** A picture the stand-in picker hands back next. */
    private static File picture(String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        // The content only has to come back identical after upload; its length and bytes are not
        // otherwise checked.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // pending must be set before pick runs, and a one-element list means exactly one picture
        // is chosen.
        PictureSelectorActivity.pending = Collections.singletonList(file.getPath());
        return file;
    }

    /** Runs the picker the screen opened and hands its result back. */
    private static void pick(android.app.Activity screen) {
        Intent pickIntent = nextIntent(screen, PictureSelectorActivity.class);
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pickIntent).setup().get();
        // The picker's result goes back to the screen that opened it, which then starts the
        // upload.
        returnResult(screen, pickIntent, picker);
    }

    @Test
    public void nicknameAndAvatarFromSettings() throws Exception {
        signIn();
        SettingActivity settings = openSettings(startMain());
        click(settings, R.id.ll_user_info);
        UserCenterActivity profile = open(settings, UserCenterActivity.class);
        waitUntil("profile loaded", () -> "I build things".equals(text(profile, R.id.tv_des)));

        click(profile, R.id.ll_nick);
        Intent nickIntent = nextIntent(profile, UserNickActivity.class);
        UserNickActivity nick = Robolectric.buildActivity(UserNickActivity.class, nickIntent).setup().get();
        type(nick, R.id.et_content, "Master builder");
        click(nick, R.id.tv_save);
        returnResult(profile, nickIntent, nick);
        // The store is polled first, and then the profile's label, since the label is updated from
        // the saved value.
        waitUntil("nickname saved", () -> "Master builder".equals(stored("users", "id", "1").get("nick_name").getAsString()));
        waitUntil("nickname shown", () -> "Master builder".equals(text(profile, R.id.tv_nickName)));

        // avatar: picked, uploaded by the OSS SDK to this server, its URL saved in the profile
        File avatar = picture("avatar.png");
        // The screen must hold its upload credentials before the picture is chosen, so the wait
        // comes before the tap.
        waitUntil("upload credentials", () -> holdsUploadCredentials(profile));
        click(profile, R.id.fl_header);
        pick(profile);
        // The path fragment shows that the field now holds the upload's address rather than its
        // earlier value.
        waitUntil("avatar saved", () -> stored("users", "id", "1").get("head_img_url").getAsString().contains("/yetimall/user/head_img/"));
        String url = stored("users", "id", "1").get("head_img_url").getAsString();
        waitUntil("avatar kept on the device", () -> url.equals(RxSPTool.getString(app(), "user_header")));
        assertEquals("Master builder", RxSPTool.getString(app(), "user_nick"));
        // Downloading from the saved URL and comparing bytes with the local file shows the server
        // kept the uploaded content unchanged.
        HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = get.getInputStream()) {
            assertArrayEquals(Files.readAllBytes(avatar.toPath()), readAll(in));
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1 at end of stream, keeping the
     * bytes in order; an empty stream gives an empty array.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void changePhoneAndFeedbackFromSettings() throws Exception {
        signIn();
        SettingActivity settings = openSettings(startMain());

        click(settings, R.id.ll_change_phone);
        ChangePhoneActivity change = open(settings, ChangePhoneActivity.class);
        type(change, R.id.et_phone, "13811112222");
        // As in a code request, the wait needs a new stored code and a send button that is no
        // longer clickable.
        int before = server.store.list("sms_codes").size();
        click(change, R.id.tv_code);
        waitUntil("code issued", () -> server.store.list("sms_codes").size() > before && !change.findViewById(R.id.tv_code).isClickable());
        type(change, R.id.et_code, lastSmsCode());
        click(change, R.id.iv_select);
        click(change, R.id.tv_login);
        waitUntil("phone changed", () -> "13811112222".equals(stored("users", "id", "1").get("phone").getAsString()));
        // A successful change closes both the change screen and settings, and the new number is
        // also saved on the device.
        waitUntil("account screens closed", () -> change.isFinishing() && settings.isFinishing());
        assertEquals("13811112222", RxSPTool.getString(app(), "user_phone"));

        Intent feedbackIntent = new Intent(app(), FeedBackActivity.class);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, feedbackIntent).setup().get();
        click(feedback, R.id.tv_commit);
        // Committing before a type is chosen is refused at once with a toast, without waiting.
        assertEquals(string(feedback, R.string.feedback_type), toast());
        waitUntil("upload credentials", () -> holdsUploadCredentials(feedback));
        click(feedback, R.id.ll_type);
        // without the list yet, the screen asks for it again and shows the popup with the reply
        waitUntil("types shown", () -> popupShown());
        ListView types = popup().getContentView().findViewById(R.id.lv_reason);
        // Row 1 is chosen and confirmed with tv_sure, and its label then appears in tv_type.
        clickRow(types, 1, R.id.ll_all);
        click(popup().getContentView().findViewById(R.id.tv_sure));
        assertEquals("商品问题", text(feedback, R.id.tv_type));
        type(feedback, R.id.et_des, "The castle set arrived without its flag.");
        picture("flag.png");
        clickAddTile(feedback);
        // The add tile opens a popup whose tv_pic button starts the picker.
        click(popup().getContentView().findViewById(R.id.tv_pic));
        pick(feedback);
        // the screen lists the picture once the upload's reply is in: its grid holds the picture and the add tile
        waitUntil("image uploaded", () -> server.store.list("oss_objects").size() == 1
                && ((androidx.recyclerview.widget.RecyclerView) feedback.findViewById(R.id.rlv_picture)).getAdapter().getItemCount() == 2);
        click(feedback, R.id.tv_commit);
        waitUntil("feedback sent", feedback::isFinishing);
        JsonObject sent = stored("feedbacks", "user_id", "1");
        assertEquals("商品问题", sent.get("sky_type").getAsString());
        // img_list holds the address of the uploaded picture under the problem_feedback path.
        assertTrue(sent.get("img_list").getAsString().contains("/example-bucket/user/problem_feedback/"));
    }

    /** Taps the grid's add tile (its last cell), as drawn by the feedback adapter. */
    private static void clickAddTile(FeedBackActivity feedback) {
        androidx.recyclerview.widget.RecyclerView grid = feedback.findViewById(R.id.rlv_picture);
        // Measuring and laying out the grid at 1000 by 1000 makes it create view holders; without
        // a layout pass, findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // The add tile is the adapter's last position, so it is found after any pictures already
        // listed.
        click(grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.ll_img));
    }

    @Test
    public void accountRemovalIsRefusedWithOpenOrdersThenDone() {
        signIn();
        SettingActivity settings = openSettings(startMain());
        click(settings, R.id.ll_about);
        AboutActivity about = open(settings, AboutActivity.class);
        click(about, R.id.ll_cancel);
        AccountDistoryActivity removal = open(about, AccountDistoryActivity.class);

        // the seed user still has orders to pay, ship or receive
        click(removal, R.id.tv_distroy);
        waitUntil("refusal shown", () -> popupShown());
        assertEquals("您还有未完成的订单，暂时无法注销账号",
                ((android.widget.TextView) popup().getContentView().findViewById(R.id.tv_content)).getText().toString());
        // tv_right closes the refusal popup so the removal can be tried again.
        click(popup().getContentView().findViewById(R.id.tv_right));

        // once they are completed the account can go
        for (com.google.gson.JsonElement order : server.store.list("orders")) {
            if ("1".equals(order.getAsJsonObject().get("user_id").getAsString())) {
                order.getAsJsonObject().addProperty("state", 3);
            }
        }
        click(removal, R.id.tv_distroy);
        // The confirmation is told apart from the refusal by its tv_cancel button.
        waitUntil("confirmation shown", () -> popupShown(R.id.tv_cancel));
        click(popup().getContentView().findViewById(R.id.tv_right));
        waitUntil("account removed", () -> stored("users", "id", "1") == null);
        waitUntil("account screens closed", () -> removal.isFinishing() && about.isFinishing() && settings.isFinishing());
        // Removal also deletes the user's addresses and clears the saved user id.
        assertEquals(0, count("addresses", "user_id", "1"));
        assertEquals("", RxSPTool.getString(app(), "user_id"));
    }

    @Test
    public void languageSwitchRedrawsOpenScreens() {
        signIn();
        ActivityController<MainActivity> controller = startMainController();
        MainActivity main = controller.get();
        click(main, R.id.ll_mine);
        // The grid's adapter is set after the tab loads, so the wait requires both the view and
        // its adapter.
        waitUntil("Mine grid filled", () -> main.findViewById(R.id.gv) != null && ((android.widget.AdapterView<?>) main.findViewById(R.id.gv)).getAdapter() != null);
        assertTrue(showsText(main, "我的订单"));
        android.widget.AdapterView<?> grid = main.findViewById(R.id.gv);
        // The grid's last cell opens the language screen.
        clickRow(grid, grid.getAdapter().getCount() - 1, R.id.ll_name);
        ChangeLanguageActivity language = open(main, ChangeLanguageActivity.class);
        assertEquals("选择语言", text(language, R.id.tv_title));
        click(language, R.id.ll_english);
        // Choosing English saves "en" and finishes the language screen at once, without a wait.
        assertEquals("en", RxSPTool.getLanguage(app()));
        assertTrue(language.isFinishing());
        // the main screen that stayed open is recreated in English, its Mine tab included
        waitUntil("main recreated", () -> controller.get() != main);
        waitUntil("Mine shown in English", () -> showsText(controller.get(), "My orders"));
    }
}
