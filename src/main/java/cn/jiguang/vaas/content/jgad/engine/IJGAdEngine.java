package cn.jiguang.vaas.content.jgad.engine;

/**
 * An ad slot's engine.
 */
public interface IJGAdEngine {
}
