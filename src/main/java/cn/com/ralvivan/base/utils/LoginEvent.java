/*
 * Holds a public login event type field that starts at 1.
 */
package cn.com.ralvivan.base.utils;

public class LoginEvent {
    public int type = 1;
}
