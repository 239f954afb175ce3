/*
 * Click callback for the update dialog's buttons, which are identified by UPDATE or CANCEL.
 */
package com.obraria.brickcoltd.update;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * dialog上按钮的点击监听
 */
public interface OnButtonClickListener {
    int UPDATE = 0;
    int CANCEL = 1;


    /**
     * This source-only IntDef lets lint flag any other int passed to onButtonClick.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({UPDATE, CANCEL})
    @interface ID {
    }

    void onButtonClick(@ID int id);
}
