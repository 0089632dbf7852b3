/*
 * Holds the two key names under which a response is split into a header part and a body part.
 */
package cn.com.ralvivan.rent.constant;

public class CmdConstant {

    public static  final String RES_HEADER = "msgHeader";
    public static  final String RES_BODY = "msgBody";
}
