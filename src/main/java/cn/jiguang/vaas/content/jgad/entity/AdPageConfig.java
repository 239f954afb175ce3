package cn.jiguang.vaas.content.jgad.entity;

/**
 * AdPageConfig
 */
public class AdPageConfig {
}
