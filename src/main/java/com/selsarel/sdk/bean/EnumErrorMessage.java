/*
 * Maps numeric error codes to enum constants whose names are themselves the message text, so a
 * lookup returns the constant's name rather than a separate string. The String overload parses and
 * then delegates, so it has two ways to end up without a match: unmatched numbers give the fixed
 * fallback text and unparseable input gives an empty string.
 */
package com.selsarel.sdk.bean;

public enum EnumErrorMessage {
    服务端提交数据异常(4000),
    服务端请求超时(4001),
    服务端Web提交异常(4002),
    服务提交进程终止(4003),
    API接口参数错误(4010),
    API接口IP地址未授权(4011),
    数据库错误(4030),
    消息队列错误(4040),
    不支持的银行卡类型(4142),
    用户数据错误(4200),
    用户设备类型错误(4201),
    用户不存在(4202),
    用户密码错误(4203),
    用户短信验证码错误(4204),
    用户手机号错误(4205),
    用户登陆过期(4206),
    用户积分更新出错(4207),
    用户主帐户Id错误(4208),
    用户手机号已存在(4209),
    用户昵称错误(4210),
    用户昵称已存在(4211),
    用户微信不存在(4212),
    用户启停状态错误(4213),
    用户签名出错(4214),
    用户手机号未完善(4215),
    用户银联卡数据未完善(4216),
    您还有订单未支付成功(4217),
    用户名或密码不正确(4222),
    用户名或验证码不正确(4223),
    API接口错误(4300),
    API接口获取主帐号Id错误(4301),
    获取验证码失败(4400),
    手机号错误(4401),
    获取验证码过于频繁(4402),
    验证码错误(4403),
    推送设备类型错误(4404),
    推送版本匹配错误(4405),
    微信错误(4500),
    微信编码错误(4501),
    验证码发送失败(202),
    微信应用Id错误(4502),
    ;

    private int code;

    EnumErrorMessage(int code) {
        this.code = code;
    }

    /**
     * Linear scan over values(); the first constant whose code equals the argument wins. For
     * example, 4203 returns that constant's name and 9999 falls through to the fallback.
     */
    public static String getEnumByCode(int code) {
        for (EnumErrorMessage value : EnumErrorMessage.values()) {
            if (code == value.code) {
                return value.name();
            }
        }
        return "未知错误";
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-digit text such as
     * "40a"; the catch keeps the empty default.
     */
    public static String getEnumByCode(String code) {
        String errorMessage = "";

        try {
            errorMessage = getEnumByCode(Integer.parseInt(code));
        } catch (NumberFormatException | Error e) {
            // a code that cannot be parsed yields an empty message
        }

        return errorMessage;
    }

    public int getCode() {
        return code;
    }

}
