package cn.jiguang.vaas.content.dns;

/**
 * 域名解析接口
 */
public interface DnsResolver {

    /**
     * 设置dns解析开关
     */
    void setEnabled(boolean enable);

    /**
     * 根据host获取ip
     */
    String lookup(String host);

}
