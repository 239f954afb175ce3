/*
 * Server stand-in, app core: API status, version, platform config, user info, cart count, the home
 * feed and the files the config names.
 */
package com.obraria.stub;

final class CoreApi {
    private CoreApi() {
    }

    static void register(StubServer s) {
        s.on("public/home/CenterApi/getApiStatus", r -> StubServer.ok("ok"));
    }
}
