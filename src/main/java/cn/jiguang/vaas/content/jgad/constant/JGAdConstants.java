package cn.jiguang.vaas.content.jgad.constant;

/**
 * Ad names and constants.
 */
public class JGAdConstants {
}
