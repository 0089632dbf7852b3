// Stand-in for the Zhejiang e-social-security SDK's ZjEsscException.
package cn.com.epsoft.zjessc.tools;

public class ZjEsscException extends Exception {

    public ZjEsscException(String message) {
        super(message);
    }
}
