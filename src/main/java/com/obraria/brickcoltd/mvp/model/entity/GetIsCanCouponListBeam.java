package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

/**
 * Reply to WxStore/getIsCanCouponList: the coupons usable on the order being confirmed; read by
 * OrderSureActivity (the class name's "Beam" spelling is the app's own).
 */
public class GetIsCanCouponListBeam {

    private int errorCode;
    private String errorInfo;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            private int id;
            private String name;
            private String amount;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
