package cn.jiguang.vaas.content.jgad.entity;

/**
 * States of an ad slot.
 */
public enum AdState {
}
