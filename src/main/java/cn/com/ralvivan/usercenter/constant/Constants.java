/*
 * Holds the preferences file name, the same two account keys as UserConst, and int tags 1 to 7 for
 * stored value types.
 */
package cn.com.ralvivan.usercenter.constant;

/**
 * 常量定义
 *
 */
public class Constants {
    public static final String USERNAME_KEY = "userNameKey";
    public static final String PWD_KEY = "pwdKey";

    /*SharedPreferences*/
    public static final String SHARED_PREFERENCE_NAME = "prefs";
    /**
     * The type tags run 0x0001 to 0x0007, 1 to 7 in decimal, with each value used once.
     */
    public final static int TYPE_INT = 0x0001;
    public final static int TYPE_STRING = 0x0002;
    public final static int TYPE_BOOLEAN = 0x0003;
    public final static int TYPE_DOUBLE = 0x0004;
    public final static int TYPE_FLOAT = 0x0005;
    public final static int TYPE_LONG = 0x0006;
    public final static int TYPE_FIRSTSTART_BOOLEAN = 0x0007;

}
