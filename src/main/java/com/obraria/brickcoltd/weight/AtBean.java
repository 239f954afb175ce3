package com.obraria.brickcoltd.weight;

/**
 * One "@name " mention found in a BigPopTextView text: the matched text, its start and end offsets
 * in the text, and its index among the mentions (what a tap reports).
 */
public class AtBean {
    private String name;
    private int startPos;
    private int endPos;
    private int pos;

    public AtBean(String name, int startPos, int endPos, int pos) {
        this.name = name;
        this.startPos = startPos;
        this.endPos = endPos;
        this.pos = pos;
    }

    public int getStartPos() {
        return startPos;
    }

    public int getEndPos() {
        return endPos;
    }

    public int getPos() {
        return pos;
    }

    @Override
    public String toString() {
        return "AtBean{name='" + name + "', startPos=" + startPos + ", endPos=" + endPos + ", pos=" + pos + "}";
    }
}
