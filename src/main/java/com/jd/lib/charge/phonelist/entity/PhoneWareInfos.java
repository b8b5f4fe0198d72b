/*
 * One ware of an order: integer id, image URL and its text entries.
 */
package com.jd.lib.charge.phonelist.entity;

import java.util.List;

public class PhoneWareInfos {
    public int wareId;
    public String imgUrl;
    public List<PhoneTexts> texts;
}
