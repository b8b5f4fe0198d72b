/*
 * Unit tests of CityLetterIndex on hand-built city beans. withHeaders turns a city list into the
 * shown rows, and findPosition finds a letter's header row in them. rows() prints a list as text,
 * showing a header (a bean with an empty name) as "[letter]".
 */
package com.jd.lib.charge.city;

import com.jd.lib.charge.entity.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class CityLetterIndexTest {

    private static City.CityBean city(long id, String name, String letter) {
        City.CityBean c = new City.CityBean();
        c.cityId = id;
        c.cityName = name;
        c.cityPinyinOne = letter;
        return c;
    }

    private static String rows(List<City.CityBean> list) {
        StringBuilder s = new StringBuilder();
        for (City.CityBean c : list) {
            // A null name would throw here, so the second test also proves that withHeaders drops
            // such rows.
            s.append(c.cityName.isEmpty() ? "[" + c.cityPinyinOne + "]" : c.cityName).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void eachLetterGetsOneHeaderBeforeItsCities() {
        City.CityBean beijing = city(1, "北京市", "B");
        List<City.CityBean> shown = CityLetterIndex.withHeaders(Arrays.asList(
                beijing, city(5, "成都市", "C"), city(6, "重庆市", "C"), city(2, "上海市", "S")));

        assertEquals("[B] 北京市 [C] 成都市 重庆市 [S] 上海市", rows(shown));
        // The caller's bean objects are kept in the output; only the header rows are new, and they
        // have cityId 0.
        assertSame(beijing, shown.get(1));
        assertEquals(0, shown.get(0).cityId);
    }

    @Test
    public void rowsWithoutNameFromTheServerAreNotTakenAsCitiesOrHeaders() {
        List<City.CityBean> fromServer = new ArrayList<>(Arrays.asList(
                city(0, "", "B"), city(1, "北京市", "B"), null, city(3, null, "G")));

        // The server's own empty-named row, the null entry and the null-named row are all dropped,
        // leaving one B header and Beijing.
        assertEquals("[B] 北京市", rows(CityLetterIndex.withHeaders(fromServer)));
        assertEquals(0, CityLetterIndex.withHeaders(new ArrayList<City.CityBean>()).size());
    }

    @Test
    public void aLetterLeadsToItsHeaderRowAndAMissingOneToNoRow() {
        List<City.CityBean> shown = CityLetterIndex.withHeaders(Arrays.asList(
                city(1, "北京市", "B"), city(5, "成都市", "C"), city(6, "重庆市", "C"), city(2, "上海市", "S")));

        // Rows are [B]0 北京市1 [C]2 成都市3 重庆市4 [S]5, so each letter maps to its header's index.
        assertEquals(0, CityLetterIndex.findPosition("B", shown));
        assertEquals(2, CityLetterIndex.findPosition("C", shown));
        assertEquals(5, CityLetterIndex.findPosition("S", shown));
        // A letter with no cities, or a null list, gives -1.
        assertEquals(-1, CityLetterIndex.findPosition("Z", shown));
        assertEquals(-1, CityLetterIndex.findPosition("B", null));
    }
}
