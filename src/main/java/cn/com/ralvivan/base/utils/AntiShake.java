/*
 * Reports a repeat click on the same id within one second, using one last id and time shared by
 * every caller.
 */
package cn.com.ralvivan.base.utils;

/**
 * 防止连续点击：同一控件在间隔内的再次点击返回 true，调用方应忽略该次点击。
 */
public class AntiShake {

    private static final long INTERVAL = 1000;
    private static int lastId = -1;
    private static long lastTime = 0;

    public static synchronized boolean check(int id) {
        long now = System.currentTimeMillis();
        if (id == lastId && now - lastTime < INTERVAL) {
            return true;
        }
        lastId = id;
        lastTime = now;
        return false;
    }
}
