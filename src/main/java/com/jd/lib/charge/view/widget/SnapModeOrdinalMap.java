/*
 * Maps each snap mode value to the case value used by the switches in EdgeSnapSmoothScroller,
 * indexed by mode - 1. Each of the four entries maps a mode to itself, so START (1) is stored at
 * index 0 as 1.
 */
package com.jd.lib.charge.view.widget;

/** 对齐方式到switch分支的映射. */
final class SnapModeOrdinalMap {
    static final int[] snapModeOrdinals = new int[EdgeSnapSmoothScroller.SnapMode.values().length];
    static {
        try {
            snapModeOrdinals[EdgeSnapSmoothScroller.SnapMode.START - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            snapModeOrdinals[EdgeSnapSmoothScroller.SnapMode.END - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            snapModeOrdinals[EdgeSnapSmoothScroller.SnapMode.CENTER - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            snapModeOrdinals[EdgeSnapSmoothScroller.SnapMode.NEAREST - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
