/*
 * Checks the SDK against the test server's control config, then the data requests a host makes.
 * forward is expected to give "ok" when enabled, and code and message joined by a colon otherwise.
 * Each data test starts the SDK and passes a Callback that stores the answer in a one-element
 * array. waitUntil then polls until the answer is there, and any error fails the test.
 */
package cn.jiguang.vaas.content;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import cn.jiguang.vaas.content.api.DataRequestFacade;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.data.entity.ChannelList;
import cn.jiguang.vaas.content.data.entity.InitEntity;
import cn.jiguang.vaas.content.data.entity.MediaList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Init and forwardRequest against the control config, then the host's data requests. */
public class ControlTest extends VaasTest {
    @Test
    public void forwardRequestAnswersOkWhenEnabled() {
        assertEquals("ok", forward());
    }

    @Test
    public void disabledConfigGivesTheHostTheSdkError() {
        // Disables the control config in the store before anything is requested. The same error is
        // expected again after init, so initialising once more does not clear it.
        server.store.object("content").getAsJsonObject("control").addProperty("enabled", 0);
        assertEquals("9002:disabled", forward());
        JVaasContentInterface.init(app);
        assertEquals("9002:disabled", forward());
    }

    @Test
    public void channelsLeaveOutWebChannels() {
        startSdk();
        // The callback fills this array later, and the test thread polls it.
        ChannelList[] got = new ChannelList[1];
        JVaasContentDataRequest.getChannels(1, new Callback<>(got));
        waitUntil("channels", () -> got[0] != null);
        assertEquals(2, got[0].getData().size());
        assertEquals("推荐", got[0].getData().get(0).getName());
    }

    @Test
    public void hotVideosPage() {
        startSdk();
        Map<String, String> params = new HashMap<>();
        // Asks for page 1 with four videos per page; the first one is expected to be p10.
        params.put("pg", "1");
        params.put("sz", "4");
        MediaList[] got = new MediaList[1];
        JVaasContentDataRequest.videoHot(params, new Callback<>(got));
        waitUntil("hot videos", () -> got[0] != null);
        assertEquals(4, got[0].getData().size());
        assertEquals("p10", got[0].getData().get(0).getVideo_id());
    }

    @Test
    public void appInitWithoutDataStillAnswers() {
        startSdk();
        // Without appinit in the store, fetchInit must still call onSuccess, with null data,
        // rather than onError.
        server.store.object("content").remove("appinit");
        InitEntity[] got = new InitEntity[1];
        DataRequestFacade.fetchInit(new ErrorReportingResponse<InitEntity>() {
            @Override
            public void onSuccess(InitEntity data) {
                got[0] = data;
            }

            @Override
            public void onError(int errorCode, String ylCode, String errorMessage) {
                // An error fails the test at once rather than leaving got empty.
                throw new AssertionError(errorCode + " " + errorMessage);
            }
        });
        waitUntil("app init", () -> got[0] != null);
        assertNull(got[0].getData());
    }

    /**
     * Success fills got[0]; any error becomes an AssertionError carrying the state code, message
     * and URL.
     */
    static class Callback<T> extends JVaasContentDataRequest.CallBack<T> {
        final T[] got;

        Callback(T[] got) {
            this.got = got;
        }

        @Override
        public void onSuccess(T object) {
            got[0] = object;
        }

        @Override
        public void onError(int stateCode, String message, String url) {
            throw new AssertionError(stateCode + " " + message + " " + url);
        }
    }
}
