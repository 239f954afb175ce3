package cn.jiguang.vaas.content.jgad.entity;

/**
 * AdBottomConfig
 */
public class AdBottomConfig {
}
