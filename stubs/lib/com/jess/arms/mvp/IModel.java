/* Stand-in for MVPArms (com.jess.arms, not served by a registry): the model side of a screen. */
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
