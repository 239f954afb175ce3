/*
 * Wraps the topic list reply, in which each topic carries its own list of MediaInfo videos. The
 * JSON key data fills the list, while the accessors expose it as getTopicList and setTopicList.
 * The client sets topicPos afterwards to record each topic's place.
 */
package cn.jiguang.vaas.content.data.entity;

import cn.jiguang.vaas.content.common.net.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The topic list reply: topics with their videos.
 */
public class TopicList extends BaseEntity {
    private List<TopicEntity> data;

    /**
     * Returns the same list that the field holds, so changes made through it change this reply.
     */
    public List<TopicEntity> getTopicList() {
        return data;
    }

    public void setTopicList(List<TopicEntity> topics) {
        this.data = topics;
    }

    /**
     * One topic; topicPos is its place in the list, set on the client.
     */
    public static class TopicEntity implements Serializable {
        private String topic_id;
        private String title;
        private String cover;
        private String video_num;
        private String view_dis;
        /**
         * Each element is a full MediaInfo, so its transient player fields start unset here too.
         */
        private List<MediaInfo> video_list;
        /**
         * Transient, so it is 0 after deserialization; the client must set it again from the
         * topic's index.
         */
        private transient int topicPos;

        public String getTopic_id() {
            return topic_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getVideo_num() {
            return video_num;
        }

        public String getView_dis() {
            return view_dis;
        }

        public List<MediaInfo> getVideo_list() {
            return video_list;
        }

        public int getTopicPos() {
            return topicPos;
        }

        public void setTopicPos(int topicPos) {
            this.topicPos = topicPos;
        }
    }
}
