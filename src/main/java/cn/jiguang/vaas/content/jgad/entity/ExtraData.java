package cn.jiguang.vaas.content.jgad.entity;

/**
 * ExtraData
 */
public class ExtraData {
}
