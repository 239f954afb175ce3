package cn.jiguang.vaas.content.jgad.entity;

/**
 * AdMarkNum
 */
public class AdMarkNum {
}
