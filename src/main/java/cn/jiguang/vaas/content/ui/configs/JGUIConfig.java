package cn.jiguang.vaas.content.ui.configs;

/**
 * Look of the SDK's pages: the product id (prid) they report, the source mark shown on videos, and
 * the colours of the provider page, which come from CpConfig.
 */
public class JGUIConfig {
    private static volatile JGUIConfig instance;
    private String prid = "";
    private int videoSource = 1;

    private JGUIConfig() {
    }

    public static JGUIConfig getInstance() {
        if (instance == null) {
            synchronized (JGUIConfig.class) {
                if (instance == null) {
                    instance = new JGUIConfig();
                }
            }
        }
        return instance;
    }

    public JGUIConfig prid(String prid) {
        this.prid = prid;
        return this;
    }

    public String getPrid() {
        return prid;
    }

    /**
     * 2 shows the partner logo instead of the source text.
     */
    public int getVideoSource() {
        return videoSource;
    }

    public int getCpHeadBackColor() {
        return CpConfig.getInstance().getCpHeadBackColor();
    }

    public int getCpContentColor() {
        return CpConfig.getInstance().getCpContentColor();
    }

    public int getCpAuthorColor() {
        return CpConfig.getInstance().getCpAuthorColor();
    }

    public int getCpDescColor() {
        return CpConfig.getInstance().getCpDescColor();
    }
}
