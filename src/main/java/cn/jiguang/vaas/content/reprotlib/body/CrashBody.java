/*
 * Carries one crash record (exception text, stack, ts and type) as plain mutable fields on a
 * ReportBody subclass; setters store values unchecked, and unset fields stay null or 0.
 */
package cn.jiguang.vaas.content.reprotlib.body;

public class CrashBody extends ReportBody{
    String exception;
    String stack;
    long ts;
    String type;

    public String getException() {
        return this.exception;
    }

    public String getStack() {
        return this.stack;
    }

    public long getTs() {
        return this.ts;
    }

    public String getType() {
        return this.type;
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
