/*
 * Serializable holder of one report event's urls and progress state; urls stays null until set,
 * which sendUrls treats as an empty batch and completes at once.
 */
package cn.jiguang.vaas.content.jgad.report;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 上报数据包装类
 * @ClassName ReportData
 */
public class ReportData implements Serializable {
     List<String> urls;
    private int state = 0;//状态：0-不处理，1-等待前置上报，2-未上报，3-上报中，4-上报完成
    public int getState() {
        return state;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
