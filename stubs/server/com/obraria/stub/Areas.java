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
        OrderApi.register(server);
        PromoApi.register(server);
        ChatApi.register(server);
        AccountApi.register(server);
        OssApi.register(server);
        CircleApi.register(server);
        ContentApi.register(server);
    }
}
