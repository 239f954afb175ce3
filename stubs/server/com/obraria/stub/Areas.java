/*
 * Server stand-in: the areas of the API, each registering its calls on the server.
 */
package com.obraria.stub;

final class Areas {
    private Areas() {
    }

    static void registerAll(StubServer server) {
        CoreApi.register(server);
        GoodsApi.register(server);
        PromoApi.register(server);
        // the order calls shared with the pickup screens answer for both kinds of order
        OrderApi.register(server);
        ChatApi.register(server);
        AccountApi.register(server);
        OssApi.register(server);
        CircleApi.register(server);
        ContentApi.register(server);
    }
}
