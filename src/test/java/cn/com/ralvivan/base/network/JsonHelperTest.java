/*
 * Checks that JsonHelper turns lists of reply maps into beans, with each bean field read from its
 * own server key. Each test builds a single-row list, parses it and asserts the fields of the
 * first bean. The null case of the notice list is also covered.
 */
package cn.com.ralvivan.base.network;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cn.com.ralvivan.base.entity.InfoBean;
import cn.com.ralvivan.usercenter.bean.BusLineOpenBean;

/** Reply maps become beans field by field, each from its own key. */
public class JsonHelperTest {

    /**
     * The tests share one helper and call it directly, with no Android runtime and no server.
     */
    private final JsonHelper helper = new JsonHelper();

    @Test
    public void busLineKeepsItsStartAndEndStations() {
        Map<String, String> line = new HashMap<>();
        line.put("busLineId", "L1");
        line.put("busLineName", "1路");
        line.put("startStation", "火车站");
        line.put("endStation", "东部新城");
        ArrayList<Map<String, String>> lines = new ArrayList<>();
        lines.add(line);

        // The start and end stations are checked because they come from keys separate from the
        // line's id and name.
        BusLineOpenBean bean = helper.parseBusLineOpen(lines).get(0);

        assertEquals("火车站", bean.getStartStation());
        assertEquals("东部新城", bean.getEndStation());
    }

    @Test
    public void noticeTakesItsIdAndTimeFromTheServerKeys() {
        Map<String, String> notice = new HashMap<>();
        notice.put("id", "1001");
        notice.put("publishTimePhone", "202612010900");
        notice.put("position", "00");
        ArrayList<Map<String, String>> notices = new ArrayList<>();
        notices.add(notice);

        // The server names these keys id and publishTimePhone, while the bean exposes them as
        // infoId and infoTime.
        InfoBean bean = helper.parseInfoList(notices).get(0);

        assertEquals("1001", bean.getInfoId());
        assertEquals("202612010900", bean.getInfoTime());
        assertEquals("00", bean.getPosition());
        // A null list parses to an empty list rather than failing.
        assertEquals(0, helper.parseInfoList(null).size());
    }
}
