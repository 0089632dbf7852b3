package cn.com.ralvivan.subway.entity;

/**
 * Name： SubwayQRCodeCell
 * <p>
 * Description：单个二维码
 */
public class SubwayQRCodeCell {
    public String Content;//真实二维码内容
    /**
     * TimeInvalid is kept as a string. Nothing here parses it.
     */
    public String TimeInvalid;
}
