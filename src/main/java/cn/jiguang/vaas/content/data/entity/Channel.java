/*
 * Holds one channel in a serializable value object that callers fill and read through plain
 * getters and setters.
 */
package cn.jiguang.vaas.content.data.entity;

import java.io.Serializable;

/**
 * A content channel: id, name and the template that renders it.
 */
public class Channel implements Serializable {
    /**
     * Each field starts empty rather than null, so its getter returns non-null until a setter is
     * given null.
     */
    private String id = "";
    private String name = "";
    private String template = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
