/*
 * Turns a city list sorted by first letter into display rows with one header row per letter, and
 * maps a letter from the index bar back to a row position. findPosition depends on each header
 * coming before its group, so it should search the list that withHeaders built.
 */
package com.jd.lib.charge.city;

import android.text.TextUtils;

import com.jd.lib.charge.entity.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表的字母索引：按首字母分组插入标题行，按字母查找位置
 */
final class CityLetterIndex {

    private CityLetterIndex() {
    }

    /**
     * 在每个新的首字母前插入一个标题行（cityName 为空、cityPinyinOne 为该字母），
     * 城市应已按首字母排序
     */
    static List<City.CityBean> withHeaders(List<City.CityBean> cityList) {
        List<City.CityBean> cities = new ArrayList<>();
        String last = null;
        for (City.CityBean city : cityList) {
            // Entries with an empty cityName are dropped, and that includes header rows. Feeding
            // the output back in therefore rebuilds the same list.
            if (city == null || TextUtils.isEmpty(city.cityName)) {
                continue;
            }
            // Example: cities A1, A2, B1 give [header A, A1, A2, header B, B1]. An unsorted A, B,
            // A gives a second A header.
            if (last == null || !last.equals(city.cityPinyinOne)) {
                City.CityBean header = new City.CityBean();
                header.cityName = "";
                header.cityPinyinOne = city.cityPinyinOne;
                cities.add(header);
                last = city.cityPinyinOne;
            }
            cities.add(city);
        }
        return cities;
    }

    /**
     * 首字母为 letter 的第一行（即其标题行）的位置；列表为空或找不到时为 -1
     */
    static int findPosition(String letter, List<City.CityBean> cities) {
        if (cities == null || letter == null) {
            return -1;
        }
        for (int i = 0; i < cities.size(); i++) {
            // The match is case-sensitive. The header stands before its group, so the header's
            // index is the one returned.
            if (letter.equals(cities.get(i).cityPinyinOne)) {
                return i;
            }
        }
        return -1;
    }
}
