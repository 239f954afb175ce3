package cn.jiguang.vaas.content.jgad.entity;

/**
 * The range of items after which an ad is marked: from min to max.
 */
public class AdMarkNum {
    private int min;
    private int max;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
