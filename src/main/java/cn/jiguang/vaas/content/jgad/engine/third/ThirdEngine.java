package cn.jiguang.vaas.content.jgad.engine.third;

/**
 * A third-party ad source.
 */
public class ThirdEngine {
}
