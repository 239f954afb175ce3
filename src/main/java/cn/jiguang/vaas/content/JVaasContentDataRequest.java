/*
 * Exposes static requests for the channel list and the hot-video list, each delegating to
 * DataRequest with an anonymous ErrorReportingResponse that adapts the result to the caller's
 * CallBack. Both success overloads funnel into onResult, and errors pass through with state code,
 * message and url unchanged. A null CallBack is allowed: the request still runs and its result is
 * dropped.
 */
package cn.jiguang.vaas.content;

import cn.jiguang.vaas.content.api.DataRequest;
import cn.jiguang.vaas.content.common.net.BaseEntity;
import cn.jiguang.vaas.content.data.entity.ChannelList;
import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;

import java.util.Map;

/**
 * 短视频的请求方法
 */
public class JVaasContentDataRequest {
	/**
	 * 获取频道列表
	 * @param bizType 业务类型
	 * @param callBack 回调
	 */
	public static void getChannels(int bizType, CallBack<ChannelList> callBack) {
		DataRequest.getVideoChannels(bizType, new ErrorReportingResponse<ChannelList>() {
			public void onResult(ChannelList channelList) {
				if (callBack != null) {
					callBack.onSuccess(channelList);
				}
			}

			@Override
			public void onError(int stateCode, String message, String url) {
				if (callBack != null) {
					callBack.onError(stateCode, message, url);
				}
			}

			@Override
			public void onSuccess(BaseEntity entity) {
				// Assumes the entity is a ChannelList; any other BaseEntity type throws
				// ClassCastException here.
				onResult((ChannelList) entity);
			}

			@Override
			public void onSuccess(ChannelList object) {
				onResult(object);
			}
		});
	}

	/**
	 * 获取热门视频列表
	 * @param params 参数
	 * @param callBack 回调
	 */
	public static void videoHot(Map<String,String> params, final CallBack<MediaList> callBack) {
		DataRequest.getHotVideos(params, new ErrorReportingResponse<MediaList>() {
			public void onResult(MediaList mediaList) {
				if (callBack != null) {
					callBack.onSuccess(mediaList);
				}
			}

			@Override
			public void onError(int stateCode, String message, String url) {
				if (callBack != null) {
					callBack.onError(stateCode, message, url);
				}
			}

			@Override
			public void onSuccess(BaseEntity entity) {
				// Same unchecked cast as in getChannels, here to MediaList.
				onResult((MediaList) entity);
			}

			@Override
			public void onSuccess(MediaList object) {
				onResult(object);
			}
		});
	}

	/**
	 * Callers subclass this to receive either the typed result or the error's state code, message
	 * and url.
	 */
	public static abstract class CallBack<T> {

		public abstract void onSuccess(T object);

		public abstract void onError(final int stateCode, final String message, final String url);
	}
}
