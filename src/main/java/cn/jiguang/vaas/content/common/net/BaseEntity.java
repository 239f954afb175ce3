package cn.jiguang.vaas.content.common.net;

/**
 * Reply envelope of the content API: code "200" means success, with a message and a log id.
 */
public class BaseEntity {
    private String code;
    private String msg;
    private String logid;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getLogid() {
        return logid;
    }

    public boolean isOk() {
        return "200".equals(code);
    }
}
