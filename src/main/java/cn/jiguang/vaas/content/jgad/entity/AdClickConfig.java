package cn.jiguang.vaas.content.jgad.entity;

/**
 * How clicks on ads are handled.
 */
public class AdClickConfig {
}
