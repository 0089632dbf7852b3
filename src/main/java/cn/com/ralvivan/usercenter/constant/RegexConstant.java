/*
 * Pattern strings for checking user input such as phone numbers, ID numbers, passwords, amounts
 * and card numbers, plus a list of special characters. Most are anchored with ^ and $. For
 * example, LOGIN_PWD_EXPR takes "abc123" but its lookaheads reject "123456", and INPUT_AMOUNT_EXPR
 * takes "123456.78" but not "1234567" or "1.".
 */
package cn.com.ralvivan.usercenter.constant;

/**
 * 常量定义
 * 
 * 
 */
@SuppressWarnings("all") public class RegexConstant {

    /** 电话号码匹配表达式 */
    //常规2G/3G/4G网络匹配表达式
    public static final String PHONE_NUMBER_EXPR = "^(1(([35][0-9])|(47)|[7][0167]|[8][0126789]))\\d{8}$";

    //只针对手机号码的表达式 开通二次认证功能时需要匹配的的正则
    public static final String USERNAME = "^1[3456789][0-9]{9}$";

    //s20交通绿卡支付密码正则
    public static final String GREEN_PAY_PWD = "\\d{6}$";

    //交通绿卡登录验证码
    public static final String VERIFYCODE = "^\\d{4}$";

    /** 邮箱匹配表达式 */
    public static final String EMAIL_EXPR = "^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$";

    /** 身份证匹配表达式 */
    public static final String ID_NO_EXPR = "^\\d{17}(\\d|X)$";

    /** 真实姓名匹配表达式 */
    public static final String REAL_NAME_EXPR = "^[\u4e00-\u9fa5]{2,10}(?:·[\u4e00-\u9fa5]{1,10})*$";

    /** 用户名匹配表达式 */
    public static final String USER_NAME_EXPR = "^[a-zA-Z0-9_\u4e00-\u9fa5]{2,8}$";

    /** (包含字母大小写或数字)6-10位，包含字母和数字的登录密码 表达式*/
    public static final String LOGIN_PWD_EXPR =
            "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$";

    /** 6位数字支付密码 表达式*/
    public static final String PAY_PWD_EXPR = "^\\d{6}$";

    /** 6位数字形式的校验码 表达式*/
    public static final String VERIFY_CODE_EXPR = "^\\d{6}$";

    /** 输入金额的表达式*/
    public static final String INPUT_AMOUNT_EXPR = "^[0-9]{1,6}(\\.[0-9]{1,2})?$";

    /** 银行卡号的表达式*/
    public static final String BANK_CARD_NO_EXPR = "^(\\d{16}|\\d{19})$";

    /** 信用卡CVV2的表达式*/
    public static final String CVV2_EXPR = "^\\d{3}$";

    /** 信用卡有效期的表达式*/
    public static final String EXPIRE_DATE_EXPR = "^\\d{4}$";

    /**
     * This pattern has no ^ anchor, like GREEN_PAY_PWD. String.matches still needs exactly four
     * digits, but Matcher.find accepts any text that ends in four digits.
     */
    public static final String RENT_VERIFY_CODE = "\\d{4}$";

    /** 文明绿卡卡号的表达式*/
    public static final String MEGAPAY_CARD_NO_EXPR = "^\\d{16}$";

    //特殊字符
    public static final char[] SPECIAL_CHAR = {'[', ']', '<', '>', '(', ')', '（', '）', '!', '！', '@', '$', '&',
             '|', '%', '*', '?', '？', '\'', '"', '“', '”', '’', '‘', '/', '\\'};

}
