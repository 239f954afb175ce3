package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

/**
 * Reply to WxStore/getUserCouponList: one tab of the user's coupons; MyCouponActivity hands the
 * list to MyCouponAdapter and reads no item field itself.
 */
public class GetUserCouponListBean {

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

        /**
         * No key is read by existing code; MyCouponAdapter (not in the tree yet) draws the items.
         */
        public static class DataListBean {

            private String name;
            private String amount;
            private String min_price;
            private String expire_date_start;
            private String expire_date_end;

            public String getName() {
                return name;
            }

            public String getAmount() {
                return amount;
            }

            public String getMin_price() {
                return min_price;
            }

            public String getExpire_date_start() {
                return expire_date_start;
            }

            public String getExpire_date_end() {
                return expire_date_end;
            }
        }
    }
}
