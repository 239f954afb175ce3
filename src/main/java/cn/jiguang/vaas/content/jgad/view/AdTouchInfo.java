package cn.jiguang.vaas.content.jgad.view;

/**
 * Where an ad was touched (down and up, on screen and in the view), when, and the ad's size.
 */
public interface AdTouchInfo {
    float getDScreenX();

    float getDScreenY();

    float getDViewX();

    float getDViewY();

    float getUScreenX();

    float getUScreenY();

    float getUViewX();

    float getUViewY();

    long getDownTime();

    long getUpTime();

    int getAdWith();

    int getAdHeight();
}
