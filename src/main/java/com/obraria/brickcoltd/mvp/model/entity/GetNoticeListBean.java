/*
 * Holds one page of notices as a three-level tree: an envelope with an error code and error text,
 * a data object, and a list of notice items. A reader goes from getData to getDataList to each
 * item. Any of these levels can be null, because the class has no constructor and nothing here
 * fills or checks a field.
 */
package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

/**
 * Reply to WxStore/getUserNewsList: one page of the user's notices; read by NoticeMessageActivity,
 * which opens each notice's pub_link target.
 */
public class GetNoticeListBean {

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

            /**
             * The four pub_link fields are plain strings with no parsing or checks here, so any
             * reader must handle null or empty values itself.
             */
            private String pub_link_type;
            private String pub_link_id;
            private String pub_link_url;
            private String pub_link_keyword;
            private int is_read;
            private String title;
            private String content;
            private String add_time;

            public String getPub_link_type() {
                return pub_link_type;
            }

            public String getPub_link_id() {
                return pub_link_id;
            }

            public String getPub_link_url() {
                return pub_link_url;
            }

            public String getPub_link_keyword() {
                return pub_link_keyword;
            }

            /**
             * is_read is the only field with a setter, so it is the one value a caller can change
             * after the object is built; the change stays in this object.
             */
            public void setIs_read(int is_read) {
                this.is_read = is_read;
            }

            public int getIs_read() {
                return is_read;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
