// Stand-in for the Baidu Map SDK's ReverseGeoCodeResult: the address found for a point (the stand-in geocoder never answers reverse look-ups).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
