/*
 * Supplies a label string and a hint string for a given integer index.
 */
package cn.jiguang.vaas.content.jgad;

public interface AdStringSource {
    String getLabel(int index);
    String getHint(int index);
}
