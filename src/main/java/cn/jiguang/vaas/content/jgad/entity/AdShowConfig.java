package cn.jiguang.vaas.content.jgad.entity;

/**
 * AdShowConfig
 */
public class AdShowConfig {
}
