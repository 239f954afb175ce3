package cn.jiguang.vaas.content.jgad.view;

/**
 * AdTouchInfo
 */
public class AdTouchInfo {
}
