package cn.jiguang.vaas.content.paging;

/**
 * 列表页数据请求状态类
 */
public class PageStatus {
}
