/*
 * Bottom-anchored input dialog that sends one comment, either on a video or as a reply to an
 * existing comment. A factory stores either the video id or the comment entity in the arguments,
 * and onActivityCreated reads them to set videoId, replyCommentId and commentType. Tapping send
 * checks the text and the login, notifies whichever comment callback is configured, then calls
 * DataRequestFacade.addComment. A reply with retcode 200 stores the returned comment, closes the
 * dialog and posts a CommentAddEvent. onDismiss hands commentType, the replied-to entity and that
 * result to the dismiss listener.
 */
package cn.jiguang.vaas.content.ui.comment.add;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.api.DataRequestFacade;
import cn.jiguang.vaas.content.common.event.EventBus2;
import cn.jiguang.vaas.content.common.net.ResponseCallback;
import cn.jiguang.vaas.content.common.util.AppContext;
import cn.jiguang.vaas.content.common.util.ToastUtils;
import cn.jiguang.vaas.content.data.entity.comment.AddCommentEntity;
import cn.jiguang.vaas.content.data.entity.comment.VideoCommentEntity;
import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.image.KeyboardUtils;
import cn.jiguang.vaas.content.ui.configs.FeedConfig;
import cn.jiguang.vaas.content.ui.configs.LittleVideoConfig;
import cn.jiguang.vaas.content.ui.configs.callback.CommentCallback;

import java.io.Serializable;

public class AddCommentFragment extends DialogFragment implements View.OnClickListener {

    private EditText    inputField;
    private View        sendButton;
    private String      videoId;
    private VideoCommentEntity replyTo;
    private View        rootView;
    /**
     * Id sent as the parent of the new comment: "0" for a direct video comment, otherwise the
     * replied-to comment's id.
     */
    private String replyCommentId;
    private Context     context;

    /**
     * 1 when commenting on the video directly, 2 when replying; stays 0 if the arguments held
     * neither.
     */
    private int commentType;
    /**
     * Comment returned by a successful send; it remains null when the dialog closes without one,
     * and that null is what the dismiss listener then receives.
     */
    private VideoCommentEntity resultEntity;

    private AddCommentDismissListener dismissListener;

    /**
     * 通过评论实体类创建
     * @param entity 评论实体类
     * @return      AddCommentFragment
     */
    public static AddCommentFragment newInstanceForEntity(VideoCommentEntity entity) {

        AddCommentFragment fragment = new AddCommentFragment();

        Bundle bd = new Bundle();
        // Stored under "data"; onActivityCreated treats a non-null value under this key as a reply
        // and casts it back to VideoCommentEntity.
        bd.putSerializable("data", entity);

        fragment.setArguments(bd);

        return fragment;
    }

    /**
     * 通过videoId创建
     * @param videoId    视频id
     * @return          AddCommentFragment
     */
    public static AddCommentFragment newInstanceForVideo(String videoId) {

        AddCommentFragment fragment = new AddCommentFragment();

        Bundle bd = new Bundle();
        // Stored under the same key that onActivityCreated reads with getString; a String is
        // Serializable, so getString gets it back as a String.
        bd.putSerializable("", videoId);

        fragment.setArguments(bd);

        return fragment;
    }

    /**
     * 初始化视图
     */
    private void initViews() {

        sendButton = rootView.findViewById(R.id.tv_send);
        inputField = rootView.findViewById(R.id.et_content);

        // Posted so focus and the soft keyboard are requested after the view is attached to the
        // dialog window, not during setup.
        inputField.post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.setFocus(inputField,true);
                KeyboardUtils.showKeyboard(inputField);
            }
        });
    }

    /**
     * 事件绑定
     */
    private void bindListeners() {
        sendButton.setOnClickListener(this);
        // Hides the keyboard as soon as the field loses focus.
        inputField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    KeyboardUtils.hideKeyboard(inputField);
                }
            }
        });
    }

    /**
     * 设置消失监听器
     * @param dismissListener AddCommentDismissListener
     */
    public void setDismissListener(AddCommentDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Activity创建完成
     * @param savedInstanceState Bundle
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // These window settings need the dialog already built by onCreateDialog: a fully
        // transparent background, full width with content height, pinned to the bottom, and the
        // fragment's animation style.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.JGFragmentDialogAnimation;

        // 初始化视图
        initViews();
        // 添加事件绑定
        bindListeners();

        Bundle bundle = getArguments();
        // Cleared before the arguments are read; if neither argument is present it stays null.
        videoId = null;

        if(bundle != null){

            String videoIdKey = bundle.getString("", "");

            Serializable data = bundle.getSerializable("data");

            // A non-empty video id selects a direct comment, with "0" as the parent id.
            if(!TextUtils.isEmpty(videoIdKey)){
                // 直接评论视频
                videoId = videoIdKey;
                commentType = 1;
                replyCommentId = "0";
            }

            // Checked after the video id, so if both arguments were present the reply settings
            // win, and the video id is taken from the replied-to comment.
            if(data != null){
                // 回复留言
                replyTo = (VideoCommentEntity)data;
                commentType = 2;
                videoId = replyTo.getVideoId();
                replyCommentId = replyTo.getComment_id();
                inputField.setHint(""+replyTo.getNickname());
                inputField.requestFocus();
            }
        }
    }

    /**
     * Fragment关联Activity的回调
     * @param context 上下文
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * View点击事件
     * @param v View
     */
    @Override
    public void onClick(View v) {

        // Checks run in order: empty text, then login. Either failure shows a toast and sends
        // nothing.
        if(TextUtils.isEmpty(inputField.getText().toString())){
            ToastUtils.showToast(context,R.string.jg_input_empty_comment);
            return;
        }

        if(!JGUser.getInstance().isLogin()){
            ToastUtils.showToast(context, R.string.jg_comment_must_login);
            return;
        }

        // The feed configuration's callback is preferred; the little-video callback is used only
        // when the feed one is null, so at most one is told, and it is told before the request
        // goes out.
        if (FeedConfig.getInstance().getCommentCallback() != null) {
            CommentCallback callback = FeedConfig.getInstance().getCommentCallback();
            callback.onCommentSend(videoId);
        } else if (LittleVideoConfig.getInstance().getCommentCallback() != null){
            CommentCallback callback = LittleVideoConfig.getInstance().getCommentCallback();
            callback.onCommentSend(videoId);
        }

        // 添加评论
        DataRequestFacade.getInstance();
        // Sends the current text with the replyCommentId and commentType set in onActivityCreated;
        // the result is handled in the callback below.
        DataRequestFacade.addComment(videoId, inputField.getText().toString(), 1, replyCommentId, commentType, new ResponseCallback<AddCommentEntity>() {
            @Override
            public void onSuccess(AddCommentEntity data) {
                handleSuccess(data);
            }

            @Override
            public void onErrorWithInfo(int responseCode, String message, String stack, String imsI, String command) {
            }

            @Override
            public void onError(int responseCode, String message, String logInfo) {
                // A transport error shows a generic failure toast and leaves the dialog open with
                // its text in place.
                ToastUtils.showToast(AppContext.getApplication(), R.string.jg_comment_fail);
            }

            public void handleSuccess(AddCommentEntity entity){
                if(entity != null){
                    // Only retcode 200 counts as success. Any other code is appended to the
                    // failure text, e.g. 403 shows the failure message followed by 403. A null
                    // entity does nothing.
                    if(entity.getRetcode() == 200){
                        ToastUtils.showToast(AppContext.getApplication(),R.string.jg_comment_success);
                        // The result is stored and tagged with the video id before dismissing, so
                        // onDismiss can pass it to the dismiss listener.
                        resultEntity = entity.getData();
                        resultEntity.setVideoId(videoId);
                        KeyboardUtils.hideKeyboard(inputField);
                        dismissAllowingStateLoss();
                        // Posted to EventBus2 so subscribers learn which video got a new comment.
                        CommentAddEvent event = new CommentAddEvent();
                        event.setSuccess(true);
                        event.setVideoId(videoId);
                        // 发送评论成功
                        EventBus2.getInstance().post(event);
                    }else{
                        ToastUtils.showToast(AppContext.getApplication(),context.getString(R.string.jg_comment_fail) + entity.getRetcode());
                    }
                }
            }
        });
    }

    /**
     * 创建对话框
     * @param savedInstanceState Bundle
     * @return Dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overrides cancel, which back presses and outside touches go through, so the soft
        // keyboard is hidden using the fragment view's window token first. The null checks skip
        // this step when the fragment is detached or has no view.
        return new Dialog(getActivity(),getTheme()){

            @Override
            public void cancel() {
                if(getActivity() != null && getView() != null){
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                }
                super.cancel();
            }
        };
    }

    /**
     * 创建view
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not applied; the window size
        // set in onActivityCreated governs instead.
        rootView = inflater.inflate(R.layout.jg_fragment_add_comment,null);
        return rootView;
    }

    /**
     * 窗口关闭的回调
     * @param dialog DialogInterface
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs on every dismissal, successful or not. replyTo is null for direct comments, and
        // resultEntity is null unless a send succeeded.
        if(dismissListener != null){
            dismissListener.onCommentDismissed(commentType,replyTo,resultEntity);
        }
    }

    public interface AddCommentDismissListener{
        /**
         * 窗口关闭后的回调
         * @param commentType   留言类型
         * @param replyTo       被回复的留言实体类
         * @param commentEntity 留言实体类
         */
        void onCommentDismissed(int commentType, VideoCommentEntity replyTo, VideoCommentEntity commentEntity);
    }
}
