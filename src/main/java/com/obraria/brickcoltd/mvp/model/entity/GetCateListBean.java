package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

/**
 * Reply to WxStore/getCateList: the goods categories of the left-hand list; read by
 * GoodsClassifyActivity and GoodsClassifyLeftAdapter (select is screen state).
 */
public class GetCateListBean {

    private int errorCode;
    private String errorInfo;
    private List<DataBean> data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
