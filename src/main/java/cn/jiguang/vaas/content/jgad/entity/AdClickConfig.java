package cn.jiguang.vaas.content.jgad.entity;

/**
 * AdClickConfig
 */
public class AdClickConfig {
}
