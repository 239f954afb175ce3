package cn.jiguang.vaas.content.jgad.entity;

import java.util.ArrayList;

/**
 * One ad id of a slot: its material type (mtid), style and third-party source groups.
 */
public class AdIDConfig {
    private String mtid;
    private String style;
    private ArrayList<AdBottomConfig> conf;

    public String getMtid() {
        return mtid;
    }

    public String getStyle() {
        return style;
    }

    public ArrayList<AdBottomConfig> getConf() {
        return conf;
    }
}
