package cn.jiguang.vaas.content.jgad.entity;

/**
 * AdReportParams
 */
public class AdReportParams {
}
