/*
 * Describes one "other" after-sales request: an envelope wraps a request object with status,
 * description, media links and a reply list. Each reply repeats the media fields with its own
 * author data. The layout matches GetOrderSalesAfterInfoBean field for field but shares no type
 * with it, so a change to one does not reach the other.
 */
package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

/**
 * Reply to WxStore/getSalesAfterOtherInfo: an "other" after-sales request and its replies; read by
 * OtherOrderSaleListActivity and OtherOrderSaleListAdapter.
 */
public class GetSalesAfterOtherInfoBean {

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
         * status is a plain int with no meaning assigned in this class; an unset value reads as 0.
         */
        private int status;
        private String status_title;
        private String status_miaoshu;
        /**
         * The sky_ fields hold the request's type, text and video links as unchecked strings; the
         * reader must handle a null or empty video URL.
         */
        private String sky_type;
        private String sky_describe;
        private String sky_video_url;
        private String sky_video_img;
        /**
         * The getter hands out this list itself, so edits made through it change what every holder
         * of this object sees.
         */
        private List<String> img_list;
        private String user_img;
        private String user_name;
        private String add_time;
        /**
         * reply_list may be null as well as empty; nothing here replaces a missing list with an
         * empty one.
         */
        private List<ReplyListBean> reply_list;

        public int getStatus() {
            return status;
        }

        public String getStatus_title() {
            return status_title;
        }

        public String getStatus_miaoshu() {
            return status_miaoshu;
        }

        public String getSky_type() {
            return sky_type;
        }

        public String getSky_describe() {
            return sky_describe;
        }

        public String getSky_video_url() {
            return sky_video_url;
        }

        public String getSky_video_img() {
            return sky_video_img;
        }

        public List<String> getImg_list() {
            return img_list;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public List<ReplyListBean> getReply_list() {
            return reply_list;
        }

        /**
         * Replies, unlike the request above, expose a setter for every field, so code can create
         * or edit one directly.
         */
        public static class ReplyListBean {

            /**
             * user_type is an int with no values defined here; it starts at 0 until set.
             */
            private int user_type;
            private String user_img;
            private String user_name;
            private String add_time;
            private String type;
            private String describe;
            /**
             * setImg_list keeps the caller's list reference, so later changes to that list are
             * visible through this reply.
             */
            private List<String> img_list;
            /**
             * video_url and video_img are independent; nothing keeps them paired, so either may be
             * null on its own.
             */
            private String video_url;
            private String video_img;

            public int getUser_type() {
                return user_type;
            }

            public void setUser_type(int user_type) {
                this.user_type = user_type;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public List<String> getImg_list() {
                return img_list;
            }

            public void setImg_list(List<String> img_list) {
                this.img_list = img_list;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getVideo_img() {
                return video_img;
            }

            public void setVideo_img(String video_img) {
                this.video_img = video_img;
            }
        }
    }
}
