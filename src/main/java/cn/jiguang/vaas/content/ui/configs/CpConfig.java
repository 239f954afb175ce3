/*
 * Keeps one process-wide set of four color resource IDs for the content-provider header area. The
 * instance is built lazily with double-checked locking, and the defaults come from the library's
 * color resources. Setters return the instance so calls can be chained; getters hand back whatever
 * was last set.
 */
package cn.jiguang.vaas.content.ui.configs;

import cn.jiguang.vaas.content.R;

/**
 * 描述：cp头部颜色相关配置
 */
public class CpConfig {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile CpConfig instance;


    private CpConfig(){
        cpHeadBackColor=R.color.white;
        cpContentColor=R.color.white;
        cpAuthorColor=R.color.jg_color_3;
        cpDescColor=R.color.jg_color_9;
    }

    public static CpConfig getInstance(){
        if(instance==null){
            synchronized (CpConfig.class) {
                if (instance == null) {
                    instance = new CpConfig();
                }
            }
        }
        return instance;
    }


    /**
     * These hold color resource IDs such as R.color.white, not ARGB values, so readers must
     * resolve them through resources.
     */
    private int cpHeadBackColor, cpContentColor, cpAuthorColor, cpDescColor;

    public int getCpAuthorColor() {
        return cpAuthorColor;
    }

    public int getCpContentColor() {
        return cpContentColor;
    }

    public int getCpDescColor() {
        return cpDescColor;
    }

    public int getCpHeadBackColor() {
        return cpHeadBackColor;
    }

    public CpConfig setCpAuthorColor(int cpAuthorColor) {
        this.cpAuthorColor = cpAuthorColor;
        return this;
    }

    public CpConfig setCpContentColor(int cpContentColor) {
        this.cpContentColor = cpContentColor;
        return this;
    }

    public CpConfig setCpDescColor(int cpDescColor) {
        this.cpDescColor = cpDescColor;
        return this;
    }

    public CpConfig setCpHeadBackColor(int cpHeadBackColor) {
        this.cpHeadBackColor = cpHeadBackColor;
        return this;
    }
}
