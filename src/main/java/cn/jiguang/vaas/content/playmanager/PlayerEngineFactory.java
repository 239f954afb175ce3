/*
 * Creates players and looks up registered PlayerEngineImpl wrappers by video id or tag in
 * PlayerEngineImpl.instances.
 */
package cn.jiguang.vaas.content.playmanager;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

public class PlayerEngineFactory {

	public static AdStateCallback createPlayer(Context context) {
		return VideoPlayerManager.create(context);
	}

	public static AdStateCallback createPlayerView(ViewGroup container) {
		return VideoPlayerManager.obtain(container);
	}

	public static AdStateCallback wrapPlayer(AdStateCallback callback, String tag) {
		// Returns the new wrapper carrying the tag, which findPlayerByTag later matches.
		return ((PlayerEngineImpl) (callback = new PlayerEngineImpl(callback))).isCurrentVideo(tag);
	}

	public static AdStateCallback findPlayer(String videoId) {
		if (!TextUtils.isEmpty(videoId)) {
			for (AdStateCallback instance : PlayerEngineImpl.instances) {
				if (videoId.equals(instance.getCurrentVideoID())) {
					// Returns a fresh wrapper around the match, and that wrapper registers itself
					// as well.
					return new PlayerEngineImpl(instance);
				}
			}
		}
		return null;
	}

	public static AdStateCallback findPlayerByTag(String tag){
		if (!TextUtils.isEmpty(tag)) {
			for (AdStateCallback instance : PlayerEngineImpl.instances) {
				// Only wrappers carry tags, and here the registered instance itself is returned,
				// unlike findPlayer.
				if (instance instanceof PlayerEngineImpl && tag.equals(((PlayerEngineImpl) instance).ensureContainer())) {
					return instance;
				}
			}
		}
		return null;
	}
}
