package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

/**
 * Reply to WxStore/getSalesAfterTypeListN: the after-sales reasons and whether each needs an
 * image or a video; read by OrderSaleApplyActivity.
 */
public class GetSalesAfterTypeListNBean {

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

        private String title;
        private int is_must_image;
        private int is_must_video;

        public String getTitle() {
            return title;
        }

        public int getIs_must_image() {
            return is_must_image;
        }

        public int getIs_must_video() {
            return is_must_video;
        }
    }
}
