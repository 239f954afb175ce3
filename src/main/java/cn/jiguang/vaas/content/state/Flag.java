/*
 * Holds a boolean set at construction, read back through getFlag.
 */
package cn.jiguang.vaas.content.state;

public class Flag {

    private boolean flag;

    public Flag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
