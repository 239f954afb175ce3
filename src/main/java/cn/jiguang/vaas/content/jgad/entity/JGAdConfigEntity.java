package cn.jiguang.vaas.content.jgad.entity;

/**
 * JGAdConfigEntity
 */
public class JGAdConfigEntity {
}
