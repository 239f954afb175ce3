package cn.jiguang.vaas.content.jgad.entity;

/**
 * AppConfigEntity
 */
public class AppConfigEntity {
}
