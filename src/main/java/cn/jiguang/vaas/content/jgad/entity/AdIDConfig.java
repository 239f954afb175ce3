package cn.jiguang.vaas.content.jgad.entity;

/**
 * AdIDConfig
 */
public class AdIDConfig {
}
