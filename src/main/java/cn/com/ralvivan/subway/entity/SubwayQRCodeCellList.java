package cn.com.ralvivan.subway.entity;

import java.util.List;

/**
 * Name： SubwayQRCodeCellList
 * <p>
 * Description：二维码列表
 */
public class SubwayQRCodeCellList {
    public String TimeBeginBuild;//列表生成时间
    public long   EffectiveSeconds;//有效时间
    /**
     * Null until it is set. EffectiveSeconds stays 0 if it is never set.
     */
    public List<SubwayQRCodeCell> ListQRCodeDetail;//列表数据
    public boolean Cache;
}
