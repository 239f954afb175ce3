package cn.jiguang.vaas.content.jgad.entity;

/**
 * The config of one third-party app id.
 */
public class AppConfigEntity {
    private String id;

    public String getId() {
        return id;
    }
}
