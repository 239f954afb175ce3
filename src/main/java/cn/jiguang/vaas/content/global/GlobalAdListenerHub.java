package cn.jiguang.vaas.content.global;

/**
 * GlobalAdListenerHub
 */
public class GlobalAdListenerHub {
}
