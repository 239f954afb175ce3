package cn.jiguang.vaas.content.jgad.entity;

import java.util.List;

/**
 * A group of third-party sources of an ad slot and its weight in the choice.
 */
public class AdBottomConfig {
    private int weight;
    private List<AdBottom> bottomEntities;

    public int getWeight() {
        return weight;
    }

    public List<AdBottom> getBottomEntities() {
        return bottomEntities;
    }
}
