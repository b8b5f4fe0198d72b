/*
 * Holds one ware text entry with its encryType, msg and name strings.
 */
package com.jd.lib.charge.phonelist.entity;

public class PhoneTexts {
    public String encryType;
    public String msg;
    public String name;
}
