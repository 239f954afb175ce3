/*
 * Holds one player wrapper's settings; the fields are package-private so PlayerEngineImpl reads
 * and writes them directly.
 */
package cn.jiguang.vaas.content.playmanager;

import android.view.ViewGroup;

import cn.jiguang.vaas.content.player.ylplayer.PlayerStyle;
import cn.jiguang.vaas.content.player.ylplayer.callback.OnPlayerCallBack;
import cn.jiguang.vaas.content.player.ylplayer.ui.PlayerComponent;

public class PlayerConfig {
	ViewGroup container;
	PlayerComponent controller;
	OnPlayerCallBack callBack;

	String videoId;
	ViewGroup anchorView;
	int coverId;
	int radius = 0;
	/**
	 * Used as the looping flag by PlayerEngineImpl.
	 */
	boolean autoPlay = true;
	String page = "";

	float speed = PlayerStyle.STYLE_MATCH.value;

	/**
	 * Clears references and the video id, but keeps radius, autoPlay and speed.
	 */
	void reset() {
		container = null;
		callBack = null;
		anchorView = null;
		coverId = 0;
		controller = null;
		videoId = null;
		page = "";
	}
}
