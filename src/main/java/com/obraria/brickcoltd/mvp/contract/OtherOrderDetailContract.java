/*
 * Empty View and Model pair for the other order detail screen: no requests and no callbacks.
 */
package com.obraria.brickcoltd.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface OtherOrderDetailContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

    }

    //必须继承IModel,提供Observable 供presenter 订阅
    interface Model extends IModel {

    }
}
