package com.jd.lib.charge.presenter;

/**
 * 充值结果（ChargeActivityNew.onChargeResult 的参数）
 */
public class ChargeInfo {
}
