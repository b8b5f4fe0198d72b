package com.jd.lib.charge.entity;

//平台级标签的相关信息
public class SecTabInfo {

    /**
     * This is a plain holder with no parcelling, read and filled through its public fields.
     */
    public int id;
    public String name;
    public String markImage;
    //二级tab展示类型 true：展示红点
    public boolean redDotType;
}
