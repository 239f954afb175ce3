/*
 * Serializable data holder for one crash record: exception text, stack text, a long ts and a type
 * string, each read and written through plain accessors with no validation.
 */
package cn.jiguang.vaas.content.common.entity;

import java.io.Serializable;

public class CrashInfo implements Serializable {
    String exception;
    String stack;
    long ts;
    String type;

    public String getException() {
        return exception;
    }

    public String getStack() {
        return stack;
    }

    public long getTs() {
        return ts;
    }

    public String getType() {
        return type;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setStack(String stack) {
        this.stack = stack;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setType(String type) {
        this.type = type;
    }
}
