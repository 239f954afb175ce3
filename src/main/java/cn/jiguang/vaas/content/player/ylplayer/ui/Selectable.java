/*
 * Contract for a labelled item that can be marked and queried as selected.
 */
package cn.jiguang.vaas.content.player.ylplayer.ui;

/**
 * 可选中的条目
 */

public interface Selectable {
     String getLabel();
     void setSelected(boolean v);
     boolean isSelected();
}
