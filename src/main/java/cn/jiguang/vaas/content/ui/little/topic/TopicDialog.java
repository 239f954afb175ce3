/*
 * Bottom dialog that lists topics in a vertical RecyclerView, highlights the topic that contains
 * the current video and reports exposure and clicks. The caller sets the topic list and video id
 * before the view is built, because initViews hands topicList.getTopicList() straight to the
 * adapter and each created holder looks up the selected topic from videoId. initView builds the
 * list first and then reports the shown ids. Tapping a row reports the click, posts the topic id
 * on EventBus2 as a StringHolder and closes the dialog.
 */
package cn.jiguang.vaas.content.ui.little.topic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.adapter.MultiTypeAdapter2;
import cn.jiguang.vaas.content.adapter.ViewHolderCreator;
import cn.jiguang.vaas.content.callback2.OnItemClickListener;
import cn.jiguang.vaas.content.common.event.EventBus2;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.TopicList;
import cn.jiguang.vaas.content.dialog.BaseBottomDialog;
import cn.jiguang.vaas.content.media.StringHolder;
import cn.jiguang.vaas.content.reprotlib.ReportManager;
import cn.jiguang.vaas.content.reprotlib.body.UserEvent;

public class TopicDialog extends BaseBottomDialog {

    private RecyclerView recyclerView;
    private TopicList topicList;
    MultiTypeAdapter2<TopicList.TopicEntity> adapter;
    private int position;
    private String videoId;

    private ImageView closeButton;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so no layout params from the container are applied to the
        // root.
        return inflater.inflate(R.layout.layout_topic_fragment, null);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void initView(View root) {
        initViews(root);
        // Runs after the list is set up, and sends one exposure event for all topics together.
        reportShow();
    }

    public TopicDialog(Context context) {
        super(context);
    }

    private void initViews(View root) {
        recyclerView = root.findViewById(R.id.recycle_view);
        closeButton = root.findViewById(R.id.img_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter = new MultiTypeAdapter2<TopicList.TopicEntity>()
                .setItemFactory(new ViewHolderCreator<TopicList.TopicEntity>() {
                    @Override
                    public BaseViewHolder<TopicList.TopicEntity> createViewHolder(Context context, ViewGroup parent, int type) {
                        TopicItemHolder holder = new TopicItemHolder(context, parent);
                        // The lookup runs once per created holder, scanning every topic's video
                        // list, so videoId must already be set when rows are first created.
                        holder.setSelectedTopicId(findTopicIdByVideo());
                        return holder;
                    }
                }).setItemClickListener(new OnItemClickListener<TopicList.TopicEntity>() {
                    @Override
                    public void onItemClick(View viewHolder, int position, TopicList.TopicEntity data) {
                        // A null item sends no report and does not close the dialog.
                        if(data == null){
                            return;
                        }
                        //上报话题点击
                        ReportManager.getInstance().reportTopic(
                                UserEvent.TOPIC_CLICK,
                                "topicfeed",
                                data.getTopic_id()
                        );
                        // The selected id goes out on the event bus before dismissing, so
                        // listeners receive it while the dialog is still closing.
                        EventBus2.getInstance().post(new StringHolder(data.getTopic_id()));
                        dismiss();
                    }
                });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Dereferences topicList without a check, so setTopicList must have been called with a
        // non-null list before initView.
        adapter.setItems(topicList.getTopicList());
    }

    /**
     * 上报话题弹窗曝光
     */
    private void reportShow(){
        // With no topics nothing is reported.
        if(topicList == null || topicList.getTopicList() == null || topicList.getTopicList().isEmpty()){
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Joins the ids with commas and no trailing separator: ids a, b, c give "a,b,c".
        for(int i = 0;i <topicList.getTopicList().size() ; i++){
            builder.append(topicList.getTopicList().get(i).getTopic_id());
            if(i < topicList.getTopicList().size() - 1 ){
                builder.append(",");
            }
        }
        ReportManager.getInstance().reportTopic(
                UserEvent.TOPIC_SHOW,
                "topicfeed",
                builder.toString()
        );
    }

    /**
     * 查找当前视频所属话题的id
     */
    private String findTopicIdByVideo() {
        // Returns the first topic whose video list holds videoId, or null when there is no list or
        // no match, in which case no row gets the selected background.
        if(topicList == null || topicList.getTopicList() == null){
            return null;
        }
        for (TopicList.TopicEntity topic : topicList.getTopicList()) {
            List<MediaInfo> videoList = topic.getVideo_list();
            if (videoList == null) {
                continue;
            }
            for (MediaInfo info : videoList) {
                // TextUtils.equals counts two nulls as equal, so a null videoId matches the first
                // video whose id is also null.
                if (TextUtils.equals(info.getVideo_id(), videoId)) {
                    return topic.getTopic_id();
                }
            }
        }
        return null;
    }

    public void setTopicList(TopicList topicList) {
        this.topicList = topicList;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
