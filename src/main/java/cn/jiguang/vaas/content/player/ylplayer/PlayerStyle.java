package cn.jiguang.vaas.content.player.ylplayer;

/**
 * Aspect styles of the player: value is the width to height ratio, and STYLE_MATCH (1) fills the
 * player's container instead.
 */
public enum PlayerStyle {
    STYLE_MATCH(1f),
    STYLE_16_9(16f / 9f);

    public final float value;

    PlayerStyle(float value) {
        this.value = value;
    }
}
