package cn.jiguang.vaas.content.reprotlib.body;

/**
 * Body of a report; each kind of report adds its own fields.
 */
public class ReportBody {
}
