// Stand-in for the Baidu Map SDK's PoiResult: the places and addresses a POI search found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {

    private final List<PoiInfo> allPoi = new ArrayList<PoiInfo>();
    private final List<String> allAddr = new ArrayList<String>();

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    public List<String> getAllAddr() {
        return allAddr;
    }
}
