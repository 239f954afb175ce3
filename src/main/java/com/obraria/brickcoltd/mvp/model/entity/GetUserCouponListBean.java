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
            private String use_min_amount;
            private String start_time;
            private String end_time;

            public String getName() {
                return name;
            }

            public String getAmount() {
                return amount;
            }

            public String getUse_min_amount() {
                return use_min_amount;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
