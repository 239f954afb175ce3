/*
 * Checks the picture and video paths of the chat. Each entry in the more panel starts the picker
 * for a result, and pick hands back a file that file wrote into the cache. The chat uploads the
 * file and sends a message whose stored msg_content is the upload's URL. Tapping the shown row
 * then opens the gallery or the video player. waitForMessage and stored read the server's store
 * under its lock to confirm the message and the uploaded object.
 */
package com.obraria.brickcoltd.chat;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.activity.SerChatActivity;
import com.soltazo.service_sdk.activity.SerPictureGalleryActivity;
import com.soltazo.service_sdk.activity.SerVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A picture and a video, picked through the picker and uploaded to the OSS stand-in, are
 * sent and open in their viewers.
 */
public class ChatMediaTest extends ChatAppTest {

    @Test
    public void pickedPictureAndVideoAreUploadedAndSent() throws Exception {
        SerChatActivity chat = openChatFromMain();
        connect();
        // Waits for the upload credentials before any pick, since each pick below leads straight
        // into an upload.
        waitUntil("upload credentials", () -> holdsUploadCredentials(chat));
        chat.findViewById(R.id.ll_more).performClick();

        pick(chat, R.id.ll_camera, file("castle.png"));
        // msg_type 2 is the picture message; for the video, the test waits on type 3.
        JsonObject picture = waitForMessage(2);
        String url = picture.get("msg_content").getAsString();
        // The URL is the server's base URL followed by the msg_img storage path; stored looks that
        // path up among the uploaded objects.
        assertTrue(url, url.startsWith(server.baseUrl() + "yetimall/online_service/msg_img/"));
        assertNotNull(stored(url));
        waitUntil("picture shown", () -> lastRow(chat).findViewById(R.id.ll_right_img).isShown());
        lastRow(chat).findViewById(R.id.ll_right_img).performClick();
        Activity gallery = Robolectric.buildActivity(SerPictureGalleryActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        // Only one picture has been sent, so the gallery's title reads 1/1.
        assertEquals("1/1", text(gallery, R.id.tv_title));

        // The video comes through the ll_picture entry, while the picture above came through
        // ll_camera.
        pick(chat, R.id.ll_picture, file("build.mp4"));
        JsonObject video = waitForMessage(3);
        url = video.get("msg_content").getAsString();
        assertTrue(url, url.startsWith(server.baseUrl() + "yetimall/online_service/msg_video/"));
        // file() writes the name itself as the content, so the stored size is the name's byte
        // count: "build.mp4" gives 9.
        assertEquals("build.mp4".length(), stored(url).get("size").getAsInt());
        waitUntil("video shown", () -> lastRow(chat).findViewById(R.id.ll_right_video).isShown());
        lastRow(chat).findViewById(R.id.ll_right_video).performClick();
        Intent player = shadowOf(chat).getNextStartedActivity();
        // The player gets the uploaded URL as its path extra; it is built and torn down to show
        // that it opens from that intent.
        assertEquals(url, player.getStringExtra("path"));
        Robolectric.buildActivity(SerVideoActivity.class, player).setup().pause().stop().destroy();
    }

    /** Taps the entry, lets the picker hand back the file and returns its result to the chat. */
    private void pick(SerChatActivity chat, int entry, File file) {
        chat.findViewById(entry).performClick();
        // The tap starts the picker for a result; the same request intent is later passed to
        // receiveResult so the chat matches the result to its request.
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        // pending must be set before the picker is built, so that its setup finishes with this
        // file as the result.
        PictureSelectorActivity.pending = Collections.singletonList(file.getAbsolutePath());
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent).setup().get();
        Intent result = shadowOf(picker).getResultIntent();
        shadowOf(chat).receiveResult(request.intent, shadowOf(picker).getResultCode(), result);
    }

    private File file(String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes the file's own name as its content, so its size is known: the name's length
            // in UTF-8 bytes.
            out.write(name.getBytes("UTF-8"));
        }
        return file;
    }

    /**
     * Polls every chat message and keeps the last one of the type, so a later message of the same
     * type wins; each poll reads under the store's lock.
     */
    private JsonObject waitForMessage(int type) {
        JsonObject[] found = new JsonObject[1];
        waitUntil("message of type " + type, () -> {
            synchronized (server.store) {
                for (com.google.gson.JsonElement e : server.store.list("chat_messages")) {
                    if (e.getAsJsonObject().get("msg_type").getAsInt() == type) {
                        found[0] = e.getAsJsonObject();
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private JsonObject stored(String url) {
        synchronized (server.store) {
            // The object's path is the URL less the server's base URL, for example the msg_img
            // path that follows the base.
            return server.store.find("oss_objects", "path", url.substring(server.baseUrl().length()));
        }
    }
}
