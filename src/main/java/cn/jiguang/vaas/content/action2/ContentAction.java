package cn.jiguang.vaas.content.action2;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

import cn.jiguang.api.JAction;

import java.nio.ByteBuffer;

/**
 * JAction hooks that only report the SDK version. Every other hook does nothing: dispatchMessage
 * returns 0, getBinderByType returns null and isSupportedCMD refuses every command.
 */
public class ContentAction implements JAction {
	/**
	 * 处理消息：不支持
	 *
	 * @param context   上下文
	 * @param sid       sid
	 * @param what      what
	 * @param extra     extra
	 * @param byteArray byteArray
	 * @return long
	 */
	@Override
	public long dispatchMessage(Context context, long sid, int what, Object extra, ByteBuffer byteArray) {
		return 0;
	}

	/**
	 * 超时消息：不支持
	 * @param context 上下文
	 * @param sid sid
	 * @param sc sc
	 * @param cmd cmd
	 */
	@Override
	public void dispatchTimeOutMessage(Context context, long sid, long sc, int cmd) {

	}

	/**
	 * 获取binderByType:不支持
	 * @param broadcastName 名字
	 * @return IBinder
	 */
	@Override
	public IBinder getBinderByType(String broadcastName) {
		return null;
	}

	/**
	 * 获取sdk版本号
	 * @return 版本号
	 */
	@Override
	public String getSdkVersion() {
		// Keep this in step with the version printed in JVaasContentInterface.init.
		return "1.3.2";
	}

	/**
	 * 处理消息
	 * @param context 上下文
	 * @param sid sid
	 * @param msg 消息
	 */
	@Override
	public void handleMessage(Context context, long sid, Object msg) {

	}

	@Override
	public boolean isSupportedCMD(int i) {
		return false;
	}

	/**
	 * 事件回调
	 * @param context 上下文
	 * @param sid sid
	 * @param eventType 事件类型
	 */
	@Override
	public void onEvent(Context context, long sid, int eventType) {

	}

	/**
	 * 动作执行回调
	 * @param context 上下文
	 * @param sid sid
	 * @param extras extras
	 * @param extra extra
	 */
	@Override
	public void onActionRun(Context context, long sid, Bundle extras, Object extra) {

	}
}
