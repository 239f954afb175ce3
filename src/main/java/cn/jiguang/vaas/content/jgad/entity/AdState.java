package cn.jiguang.vaas.content.jgad.entity;

/**
 * States of an ad slot, in order; value gives that order.
 */
public enum AdState {
    RESET(0),
    REQUEST(1),
    SUCCESS(2),
    RENDER_SUCCESS(3),
    ERROR(4),
    DESTROY(5);

    public final int value;

    AdState(int value) {
        this.value = value;
    }
}
