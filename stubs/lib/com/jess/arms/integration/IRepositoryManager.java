/* Stand-in for MVPArms (com.jess.arms, not served by a registry): hands out Retrofit services. */
package com.jess.arms.integration;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}
