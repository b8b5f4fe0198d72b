/*
 * Mutable holder pairing an int type code with a FlowProduct and an isDouble flag, exposed through
 * plain getters and setters with no validation and with Java defaults (0, null, false) until set.
 */
package com.jd.lib.charge.entity;

public class FlowBottomItem {
    private int type;
    private FlowProduct flowProduct;
    private boolean isDouble;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FlowProduct getFlowProduct() {
        return flowProduct;
    }

    public void setFlowProduct(FlowProduct bean) {
        this.flowProduct = bean;
    }

    public boolean isDouble() {
        return isDouble;
    }

    public void setDouble(boolean aDouble) {
        isDouble = aDouble;
    }
}
