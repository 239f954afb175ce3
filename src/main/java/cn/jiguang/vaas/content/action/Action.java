/*
 * Single-method callback; callers invoke perform to run the implementer's action.
 */
package cn.jiguang.vaas.content.action;

public interface Action {
    void perform();
}
