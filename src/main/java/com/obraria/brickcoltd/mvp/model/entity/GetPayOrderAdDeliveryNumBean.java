package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

/**
 * Reply to WxStore/getPayOrderAdDeliveryNum: the delivery numbers of an order whose address is
 * changed; read by OrderDeliveryEditAddressActivity.
 */
public class GetPayOrderAdDeliveryNumBean {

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

        private int is_main;
        private String num;

        public int getIs_main() {
            return is_main;
        }

        public String getNum() {
            return num;
        }
    }
}
