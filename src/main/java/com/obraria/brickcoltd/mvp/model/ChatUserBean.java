/*
 * Keeps one process-wide static list of user ids, which is null until setUserIds is called.
 */
package com.obraria.brickcoltd.mvp.model;

import java.util.List;

public class ChatUserBean {

    private static List<String> userIds;



    public static List<String> getUserIds() {
        return userIds;
    }

    public static void setUserIds(List<String> userIds) {
        ChatUserBean.userIds = userIds;
    }
}
