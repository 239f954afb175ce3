package cn.jiguang.vaas.content.jgad.entity;

/**
 * How ads are shown.
 */
public class AdShowConfig {
}
