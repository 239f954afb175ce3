package cn.jiguang.vaas.content.jgad.entity;

/**
 * AdBottom
 */
public class AdBottom {
}
