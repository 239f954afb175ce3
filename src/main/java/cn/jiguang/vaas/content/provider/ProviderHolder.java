/*
 * Wraps one Provider, set at construction; the field is package-visible, so this package can
 * replace it.
 */
package cn.jiguang.vaas.content.provider;

import cn.jiguang.vaas.content.data.entity.Provider;

public class ProviderHolder {

    Provider provider;

    public ProviderHolder(Provider provider) {
        this.provider = provider;
    }

    public Provider getProvider() {
        return provider;
    }
}
