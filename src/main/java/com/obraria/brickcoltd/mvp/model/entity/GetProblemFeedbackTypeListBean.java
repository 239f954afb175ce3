/*
 * Holds feedback categories two levels down: getData gives an object whose getList gives entries
 * that carry only a title.
 */
package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

/**
 * Reply to WxStore/getProblemFeedbackTypeList: the feedback categories; read by FeedBackActivity.
 */
public class GetProblemFeedbackTypeListBean {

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

        /**
         * The list sits inside DataBean rather than directly on the reply, so a reader must check
         * both data and list for null before use.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
