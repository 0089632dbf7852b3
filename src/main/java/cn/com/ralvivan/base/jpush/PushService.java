/*
 * Declares an empty subclass of JPush's JCommonService that inherits all of its behavior.
 */
package cn.com.ralvivan.base.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
