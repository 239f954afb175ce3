/*
 * Wraps a player behind a per-wrapper configuration and a reference count, and forwards playback
 * calls to the innermost player that is not a wrapper. Each instance keeps its own PlayerConfig;
 * setters record a value there and pass it down. resolveContext re-applies the whole config to the
 * shared inner player before playing or re-anchoring, so whichever wrapper plays last owns that
 * player's callback, controller, container and anchor. Every wrapper registers in the static
 * instances list, which PlayerEngineFactory searches. reset2 and destroy are paired: destroy
 * detaches only what this wrapper set, and it unregisters the wrapper once the count drops to
 * zero.
 */
package cn.jiguang.vaas.content.playmanager;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.player.ylplayer.JGPlayerView;
import cn.jiguang.vaas.content.player.ylplayer.PlayerState;
import cn.jiguang.vaas.content.player.ylplayer.VideoInfo;
import cn.jiguang.vaas.content.player.ylplayer.callback.OnPlayerCallBack;
import cn.jiguang.vaas.content.player.ylplayer.ui.PlayerComponent;

import java.util.LinkedList;

/**
 * Description: 包裹一层播放器，实际操作由内部被包裹的播放器完成
 */
public class PlayerEngineImpl extends VideoPlayerManager {
	private final String TAG = "JG_CLOUD_PLAYER";
	/**
	 * Holds every wrapper built, newest first; an entry leaves only when destroy brings its
	 * refCount to zero or below.
	 */
	static LinkedList<AdStateCallback> instances = new LinkedList<>();
	private final AdStateCallback wrapped;

	/**
	 * True only when the wrapped object's class is exactly VideoPlayerManager, not a subclass such
	 * as another wrapper; it decides which branch destroy takes.
	 */
	private final boolean isBaseLayer;
	private final PlayerConfig config;

	public PlayerEngineImpl(AdStateCallback wrapped) {
		this.wrapped = wrapped;
		isBaseLayer = wrapped.getClass() == VideoPlayerManager.class;
		// Seeds this wrapper's config from the wrapped player so the getters answer before any
		// setter runs; the container is copied only from a base-layer player.
		config = new PlayerConfig();
		config.autoPlay = wrapped.isLooping();
		if (isBaseLayer) config.container = wrapped.getContainer();
		config.controller = wrapped.getController();
		config.radius = wrapped.getRadius();
		config.videoId = wrapped.getCurrentVideoID();
		// Added at the front, so the factory's searches meet the newest wrapper for a video first.
		instances.addFirst(this);
	}

	/**
	 * Follows wrapped links until it reaches an object that is not a PlayerEngineImpl. For a
	 * wrapper around a wrapper around a VideoPlayerManager it returns that manager, which every
	 * wrapper in the chain shares.
	 */
	private AdStateCallback obtainIdlePlayer() {
		AdStateCallback adStateCallback = this;
		while (adStateCallback instanceof PlayerEngineImpl) {
			PlayerEngineImpl impl = (PlayerEngineImpl) adStateCallback;
			adStateCallback = impl.wrapped;
		}
		return adStateCallback;
	}

	/**
	 * Pushes each config value onto the innermost player, calling a setter only when the player's
	 * current value differs (by identity, or by equals for the page).
	 */
	private void resolveContext() {
		AdStateCallback idlePlayer = obtainIdlePlayer();
		if (idlePlayer.getPlayerCallBack() != config.callBack) {
			idlePlayer.setPlayerCallBack(config.callBack);
		}
		// Speed is compared with the player view's style and applied through setStyle, which
		// requires the innermost player to be a VideoPlayerManager; this step is skipped while
		// there is no player view.
		if (idlePlayer.getCurrentPlayerView() != null && config.speed != (idlePlayer.getCurrentPlayerView().getStyle())) {
			((VideoPlayerManager) idlePlayer).setStyle(config.speed);
		}
		if (idlePlayer.getController() != config.controller) {
			idlePlayer.setController(config.controller);
		}
		if (idlePlayer.getContainer() != config.container) {
			idlePlayer.setContainer(config.container);
		}
		if (idlePlayer.getAnchorView() != config.anchorView) {
			idlePlayer.setAnchor(config.anchorView, config.coverId);
		}
		if (idlePlayer.getRadius() != config.radius) {
			idlePlayer.setRadius2(config.radius);
		}
		if (config.autoPlay != idlePlayer.isLooping()) {
			idlePlayer.setLooping(config.autoPlay);
		}
		if (!config.page.equals(idlePlayer.getPage())) {
			idlePlayer.setPage(config.page);
		}
	}

	/**
	 * Routes through setCornerRadius so the radius is also recorded in config.
	 */
	@Override
	public PlayerBuilder setRadius2(int r) {
		return setCornerRadius(r);
	}

	@Override
	public PlayerBuilder play(VideoInfo info, ViewGroup view) {
		return playVideo(info, view);
	}

	@Override
	public AdStateCallback playMedia(MediaInfo mediaData, ViewGroup container, int coverId) {
		AdStateCallback adStateCallback = obtainIdlePlayer();
		// The shared player is recycled first only when it holds another video and its state value
		// lies strictly between RESET and STOP; a player in STOP or RESET for video A is reused
		// for video B without recycle.
		if (!mediaData.getVideo_id().equals(adStateCallback.getCurrentVideoID()) && adStateCallback.getPlayerState().value > PlayerState.RESET.value && adStateCallback.getPlayerState().value < PlayerState.STOP.value) {
			adStateCallback.recycle();
		}
		// Anchor, cover and id are stored before resolveContext so the push includes them and
		// getCurrentVideoID reports the new video.
		config.anchorView = container;
		config.coverId = coverId;
		config.videoId = mediaData.getVideo_id();
		resolveContext();
		adStateCallback.playMedia(mediaData, container, coverId);
		return this;
	}

	@Override
	public AdStateCallback setController(PlayerComponent controller) {
		AdStateCallback adStateCallback = obtainIdlePlayer();
		config.controller = controller;
		adStateCallback.setController(controller);
		return this;
	}

	@Override
	public AdStateCallback setPage(String page) {
		AdStateCallback adStateCallback = obtainIdlePlayer();
		config.page = page;
		adStateCallback.setPage(page);
		return this;
	}

	@Override
	public AdStateCallback setLooping(boolean looping) {
		obtainIdlePlayer().setLooping(looping);
		// The looping flag lives in config.autoPlay, which isLooping returns and resolveContext
		// re-applies.
		config.autoPlay = looping;
		return this;
	}

	@Override
	public void setContainer(ViewGroup container) {
		obtainIdlePlayer().setContainer(container);
		config.container = container;
	}

	@Override
	public void setAnchor(ViewGroup anchorView, int coverId) {
		AdStateCallback adStateCallback = obtainIdlePlayer();
		config.anchorView = anchorView;
		config.coverId = coverId;
		resolveContext();
		adStateCallback.setAnchor(anchorView, coverId);
	}

	@Override
	public void preload(MediaInfo mediaData) {
		obtainIdlePlayer().preload(mediaData);
	}

	@Override
	public boolean retry() {
		return obtainIdlePlayer().retry();
	}

	@Override
	public boolean seekTo(long pos) {
		return obtainIdlePlayer().seekTo(pos);
	}

	@Override
	public int setVolume(int flag) {
		return obtainIdlePlayer().setVolume(flag);
	}

	/**
	 * Uses the same recycle rule and config update as playMedia, but takes the cover id from the
	 * VideoInfo and delegates to play.
	 */
	@Override
	public AdStateCallback playVideo(VideoInfo info, ViewGroup view) {
		AdStateCallback adStateCallback = obtainIdlePlayer();
		if (!info.getVideoID().equals(adStateCallback.getCurrentVideoID()) && adStateCallback.getPlayerState().value > PlayerState.RESET.value && adStateCallback.getPlayerState().value < PlayerState.STOP.value) {
			adStateCallback.recycle();
		}
		config.anchorView = view;
		config.coverId = info.getCoverID();
		config.videoId = info.getVideoID();
		resolveContext();
		adStateCallback.play(info, view);
		return this;
	}

	private String tag = null;

	/**
	 * Stores the tag that ensureContainer returns and findPlayerByTag matches; returns this for
	 * chaining.
	 */
	public PlayerEngineImpl isCurrentVideo(String tag) {
		this.tag = tag;
		return this;
	}

	@Override
	public void onHostPause() {
		obtainIdlePlayer().onHostPause();
	}

	@Override
	public boolean pauseMedia(MediaInfo mediaData) {
		return obtainIdlePlayer().pauseMedia(mediaData);
	}

	@Override
	public AdStateCallback setCornerRadius(int r) {
		AdStateCallback adStateCallback = obtainIdlePlayer();
		config.radius = r;
		adStateCallback.setRadius2(r);
		// Runs after the radius is set, so the rest of this wrapper's config is re-applied as
		// well.
		resolveContext();
		return this;
	}

	@Override
	public void onHostResume() {
		obtainIdlePlayer().onHostResume();
	}

	@Override
	public boolean isCurrentMedia(MediaInfo mediaData) {
		return obtainIdlePlayer().isCurrentMedia(mediaData);
	}

	@Override
	public void pause() {
		obtainIdlePlayer().pause();
	}

	@Override
	public boolean resumeMedia(MediaInfo mediaData) {
		return obtainIdlePlayer().resumeMedia(mediaData);
	}

	@Override
	public void resume() {
		obtainIdlePlayer().resume();
	}

	@Override
	public boolean stopMedia(MediaInfo mediaData) {
		boolean ret = obtainIdlePlayer().stopMedia(mediaData);
		// The recorded id is cleared only when the inner player reports a stop; otherwise this
		// wrapper still matches in findPlayer and in destroy's sharing check.
		if (ret) {
			config.videoId = null;
		}
		return ret;
	}

	@Override
	public void recycle() {
		AdStateCallback adStateCallback = obtainIdlePlayer();
		// Cleared unconditionally, unlike in stopMedia.
		config.videoId = null;
		adStateCallback.recycle();
	}

	/**
	 * Raised by reset2 and lowered by destroy. It starts at zero, so a destroy without a prior
	 * reset2 takes it to -1 and unregisters the wrapper at once.
	 */
	private int refCount = 0;

	/**
	 * 销毁
	 */
	@Override
	synchronized public void destroy() {
		// Example: two reset2 calls give 2; the first destroy leaves 1 and the wrapper stays
		// registered, the second reaches 0 and unregisters it.
		refCount--;
		// A wrapper that is not directly over a base VideoPlayerManager detaches on every destroy,
		// whatever the count. Each reference is cleared only if it is still the one this wrapper
		// set, so values another wrapper pushed later survive.
		if (!isBaseLayer) {
			AdStateCallback adStateCallback = obtainIdlePlayer();
			if (adStateCallback.getPlayerCallBack() == config.callBack) {
				adStateCallback.setPlayerCallBack(null);
			}
			if (adStateCallback.getController() == config.controller) {
				adStateCallback.setController(null);
			}
			if (adStateCallback.getContainer() == config.container) {
				adStateCallback.setContainer(null);
			}
			if (adStateCallback.getAnchorView() == config.anchorView) {
				adStateCallback.setAnchor(null, 0);
			}
			// The shared player is recycled unless another registered instance reports the same
			// video id; a null id in this config always leads to recycle.
			boolean recycle = true;
			for (AdStateCallback instance : instances) {
				if (instance != this && config.videoId != null && config.videoId.equals(instance.getCurrentVideoID())) {
					recycle = false;
					break;
				}
			}
			if (recycle) {
				adStateCallback.recycle();
			}
		} else if (refCount <= 0) {
			wrapped.destroy();
		}
		if (refCount <= 0) {
			config.reset();
			// Once removed, this wrapper is no longer seen by the PlayerEngineFactory lookups.
			instances.remove(this);
		}
	}

	/**
	 * Answers from this wrapper's config rather than from the shared player, which another wrapper
	 * may have taken over.
	 */
	@Override
	public ViewGroup getAnchorView() {
		return config.anchorView;
	}

	@Override
	public Bitmap getBitmap() {
		return obtainIdlePlayer().getBitmap();
	}

	@Override
	public ViewGroup getContainer() {
		return config.container;
	}

	@Override
	public PlayerComponent getController() {
		return config.controller;
	}

	@Override
	public JGPlayerView getCurrentPlayerView() {
		return obtainIdlePlayer().getCurrentPlayerView();
	}

	@Override
	public long getCurrentPosition() {
		return obtainIdlePlayer().getCurrentPosition();
	}

	/**
	 * This is the id that findPlayer and destroy's sharing check compare against.
	 */
	@Override
	public String getCurrentVideoID() {
		return config.videoId;
	}

	@Override
	public int getCurrentVolume() {
		return obtainIdlePlayer().getCurrentVolume();
	}

	@Override
	public long getDuration() {
		return obtainIdlePlayer().getDuration();
	}

	@Override
	public int getMaxVolume() {
		return obtainIdlePlayer().getMaxVolume();
	}

	@Override
	public String getPage() {
		return config.page;
	}

	@Override
	public OnPlayerCallBack getPlayerCallBack() {
		return config.callBack;
	}

	@Override
	public PlayerState getPlayerState() {
		return obtainIdlePlayer().getPlayerState();
	}

	@Override
	public int getRadius() {
		return config.radius;
	}

	@Override
	public float getSpeed() {
		return obtainIdlePlayer().getSpeed();
	}

	@Override
	public boolean enterFullScreen() {
		return obtainIdlePlayer().enterFullScreen();
	}

	@Override
	public boolean exitFullScreen() {
		return obtainIdlePlayer().exitFullScreen();
	}

	@Override
	public boolean isFullScreen() {
		return obtainIdlePlayer().isFullScreen();
	}

	@Override
	public boolean isLooping() {
		return config.autoPlay;
	}

	@Override
	synchronized public void reset2() {
		refCount++;
	}

	/**
	 * Returns the tag set by isCurrentVideo, or null if none was set.
	 */
	public String ensureContainer() {
		return tag;
	}

	@Override
	public void setPlayerCallBack(OnPlayerCallBack callBack) {
		AdStateCallback adStateCallback = obtainIdlePlayer();
		config.callBack = callBack;
		adStateCallback.setPlayerCallBack(callBack);
	}

	@Override
	public void setSpeed(float speed) {
		// Forwarded only; config.speed keeps its value.
		obtainIdlePlayer().setSpeed(speed);
	}
}
