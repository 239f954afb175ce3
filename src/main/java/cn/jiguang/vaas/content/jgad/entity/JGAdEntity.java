package cn.jiguang.vaas.content.jgad.entity;

/**
 * One ad.
 */
public class JGAdEntity {
}
