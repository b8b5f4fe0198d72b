package com.jd.lib.charge.entity;

//平台级标签的相关信息
public class SecTabInfo implements java.io.Serializable {

    /**
     * This is a plain holder, read and filled through its public fields; PczConfig parcels it as Serializable.
     */
    public int id;
    public String name;
    public String markImage;
    //二级tab展示类型 true：展示红点
    public boolean redDotType;
}
