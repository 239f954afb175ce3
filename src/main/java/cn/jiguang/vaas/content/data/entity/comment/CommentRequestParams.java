package cn.jiguang.vaas.content.data.entity.comment;

import cn.jiguang.vaas.content.common.util.DeviceIdManager;
import cn.jiguang.vaas.content.common.util.EncodeUtil;
import cn.jiguang.vaas.content.common.util.FSDevice;
import cn.jiguang.vaas.content.common.util.MiscUtil;
import cn.jiguang.vaas.content.data.user.JGUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters every comment request carries (device, access key, user, token, time in seconds)
 * and its signature: "sign" is the MD5 of all other parameters sorted by name and joined as
 * name=value&amp;..., so the server can tell they were not changed.
 */
public class CommentRequestParams {

    public static Map<String, String> buildCommonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("udid", DeviceIdManager.getInstance().getDeviceId());
        params.put("access_key", FSDevice.SdkCredentials.getAccessKey());
        params.put("user_hash", JGUser.getInstance().getUserHash());
        params.put("yltoken", JGUser.getInstance().getToken());
        params.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
        return params;
    }

    /**
     * Adds the signature; missing values are sent and signed as "".
     */
    public static Map<String, String> addSignedParams(Map<String, String> params) {
        params.remove("sign");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }
        Map<String, String> sorted = MiscUtil.sortMap(params);
        params.put("sign", EncodeUtil.md5(MiscUtil.buildQueryString(sorted)));
        return params;
    }
}
