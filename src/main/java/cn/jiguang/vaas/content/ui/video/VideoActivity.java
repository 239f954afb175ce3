/*
 * Hosts the video detail screen for one MediaInfo passed under the "data" key, together with a
 * "show_comment" flag. The start helpers build the launching intent, and onCreate reads both
 * values from saved state or the intent. It then creates JGVideoFragment with the same values as
 * arguments and commits it. Later intents, back presses and the pause and resume helpers are
 * passed on to that fragment.
 */
package cn.jiguang.vaas.content.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.fragment.app.Fragment;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.util.ToastUtils;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.item.OnMediaSelectedListener;
import cn.jiguang.vaas.content.ui.UIBaseActivity;

/**
 * 视频详情页面,包含详情、相关视频
 */
public class VideoActivity extends UIBaseActivity {
	private MediaInfo mediaInfo;
	private boolean showComment;
	private Fragment videoFragment;

	/**
	 * Saved state takes precedence over the launching intent; a missing flag reads as false.
	 */
	private void getIntentData(Bundle savedInstanceState) {
		Bundle bundle = savedInstanceState;
		if (bundle == null && getIntent() != null) {
			bundle = getIntent().getExtras();
		}
		if (bundle != null) {
			mediaInfo = (MediaInfo) bundle.getSerializable("data");
			showComment = bundle.getBoolean("show_comment");
		}
	}

	private MediaInfo getMediaInfo(Intent intent) {
		return intent != null ? (MediaInfo) intent.getSerializableExtra("data") : null;
	}

	public static void start(Context context, MediaInfo mediaInfo) {
		start(context, mediaInfo, false);
	}

	public static void start(Context context, MediaInfo mediaInfo,boolean showComment) {
		Intent intent = new Intent(context, VideoActivity.class);
		intent.putExtra("data", mediaInfo);
		intent.putExtra("show_comment", showComment);
		// A context that is not an activity can only start one in a new task, so the flag is
		// added.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void start(Context context, String videoId) {
		// Builds a MediaInfo carrying only the video id.
		MediaInfo mediaInfo = new MediaInfo();
		mediaInfo.setVideo_id(videoId);
		start(context, mediaInfo);
	}

	@Override
	public void onBackPressed() {
		// The fragment handles back first, and the default runs only when it returns false.
		if((videoFragment instanceof JGVideoFragment) && ((JGVideoFragment)videoFragment).onBackPressed()){
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarColor(Color.BLACK, this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jg_activity_video);
		getIntentData(savedInstanceState);
		// finish() only marks the activity to close; the rest of onCreate still runs.
		if (mediaInfo == null || TextUtils.isEmpty(mediaInfo.getVideo_id())) {
			ToastUtils.showToast(this, R.string.jg_video_null);
			finish();
		}
		videoFragment = JGVideoFragment.newInstance();
		Bundle bundle = new Bundle();
		// Arguments stay empty when there is no media.
		if (mediaInfo != null) {
			bundle.putSerializable("data", mediaInfo);
			bundle.putBoolean("show_comment", showComment);
		}
		videoFragment.setArguments(bundle);
		// Commits even after state has been saved, accepting that the transaction may be lost on
		// restore.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.layout_root, videoFragment)
				.commitAllowingStateLoss();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Hands the new media to the existing fragment instead of recreating it; the stored
		// mediaInfo field is updated too, so saved state holds the latest media. An intent
		// without media changes neither, as the fragment ignores null.
		MediaInfo mediaInfo = getMediaInfo(intent);
		if (mediaInfo != null) {
			this.mediaInfo = mediaInfo;
		}
		if (videoFragment instanceof OnMediaSelectedListener) {
			((OnMediaSelectedListener)videoFragment).onMediaSelected(mediaInfo);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved here so that getIntentData prefers these values when the activity is recreated.
		outState.putSerializable("data", mediaInfo);
		outState.putBoolean("show_comment", showComment);
	}

	public void pauseVideo() {
		// Calls are skipped until the fragment is added, so pausing or resuming too early does
		// nothing.
		if (videoFragment != null && videoFragment.isAdded()
				&& videoFragment instanceof JGVideoFragment) {
			((JGVideoFragment) videoFragment).pausePlayer();
		}
	}

	public void resumeVideo() {
		if (videoFragment != null && videoFragment.isAdded()
				&& videoFragment instanceof JGVideoFragment) {
			((JGVideoFragment) videoFragment).resumePlayer();
		}
	}
}
