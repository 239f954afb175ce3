package cn.jiguang.vaas.content.reprotlib;

/**
 * StatsReporter
 */
public class StatsReporter {
}
