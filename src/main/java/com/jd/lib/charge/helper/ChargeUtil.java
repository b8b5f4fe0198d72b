/*
 * Static helpers for the charge screens: phone-number cleanup, fen and yuan amount conversion,
 * bean and coupon eligibility checks, the agreement dialog, DES and MD5 helpers, icon lookup and a
 * record of exposed tab names. The money helpers hand arithmetic and formatting to
 * ChargeMathUtils. They turn empty, non-positive or failing input into fixed defaults such as
 * "0.00", "", 0 or -1 instead of throwing. The agreement dialog shares its state through the
 * public static flags, which the three dialog listeners write back. Tab exposure needs setTabList
 * before addExpoTab, and reset clears both tab fields.
 */
package com.jd.lib.charge.helper;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.mvp.ChargeConfig;
import com.jd.lib.charge.entity.Coupons;
import com.jd.lib.charge.entity.PczConfig;
import com.jd.lib.charge.entity.PczFavourableInfo;
import com.jd.lib.charge.entity.RscFavourableInfo;
import com.jd.lib.charge.entity.RscFlowProduct;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.secure.Base64;
import com.weltetia.jdsdk.utils.Md5Encrypt;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class ChargeUtil {

    /**
     * Cleared when the agreement dialog opens and when its left button is pressed; set to true
     * only by the confirm listener, and only when that listener has a checkbox and a jump URL.
     */
    public static boolean dialogAccepted = false;

    /** Set when the user accepts the agreement and leaves for its page; the charge page re-queries on return. */
    public static boolean needRefresh = false;

    /**
     * Shown as a toast by DialogConfirmListener when it has no checkbox or jump URL; public and
     * mutable, so callers may replace it.
     */
    public static String authHintText = "如无法完成实名认证，请与客服联系";

    /**
     * Source list for addExpoTab; it is null until setTabList runs and again after reset, and
     * addExpoTab does nothing while it is null.
     */
    public static List<PczConfig.TabListBean> tabList = null;

    /**
     * Hyphen-joined names of the tabs recorded by addExpoTab, in first-seen order; reset empties
     * it.
     */
    public static String addedTabNames = "";

    /**
     * A null context gives an empty string; otherwise the line number is read through the
     * application context and normalized.
     */
    public static String getSelfPhoneNumber2(Context paramContext) {
        if (paramContext == null)
            return "";
        TelephonyManager tm = (TelephonyManager) paramContext.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        String selfPhoneNumber = "";
        // getLine1Number can throw without the phone-state permission; the exception is swallowed
        // so the empty default is normalized instead.
        try {
            selfPhoneNumber = tm.getLine1Number();
        } catch (Exception e) {
        }
        Log.d("Charge-ChargeUtil", "getSelfPhoneNumber()...selfPhoneNumber = " + selfPhoneNumber);
        // getLine1Number may return null, and normalizePhoneNumber passes null through, so callers
        // can receive null here.
        return normalizePhoneNumber(selfPhoneNumber);
    }

    /**
     * Strips spaces and hyphens, drops a leading +86 and keeps the last 11 characters, so "+86
     * 138-0013-8000" becomes "+8613800138000" and then "13800138000"; null or empty input is
     * returned unchanged.
     */
    public static String normalizePhoneNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = phoneNumber.replace(" ", "").replace("-", "").replace("", "");
            if (phoneNumber.startsWith("+86")) {
                phoneNumber = phoneNumber.substring(3);
            }
            // Longer numbers keep their tail, so "008613800138000" (15 characters) becomes
            // "13800138000".
            if (phoneNumber.length() > 11) {
                phoneNumber = phoneNumber.substring(phoneNumber.length() - 11, phoneNumber.length());
            }
        }
        return phoneNumber;
    }

    /**
     * Zero and negative amounts return "0.00" without calling ChargeMathUtils.
     */
    public static String formatFenAsYuan(long fen) {
        if (fen <= 0) {
            return "0.00";
        } else {
            return ChargeMathUtils.formatAmount(ChargeMathUtils.centsToYuan(fen));
        }
    }

    /**
     * Null or non-numeric text lands in the catch, because trim on null and parseLong both throw,
     * and gives "0.00"; surrounding spaces are allowed, so " 150 " is parsed as 150.
     */
    public static String centToYuan(String fen) {
        try {
            return formatFenAsYuan(Long.parseLong(fen.trim()));
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static double parsePrice(String yuan) {
        return ChargeMathUtils.trimAmount(yuan);
    }

    /**
     * Numeric counterpart of formatFenAsYuan: non-positive amounts return 0.
     */
    public static double fenToYuan(long fen) {
        if (fen <= 0) {
            return 0;
        } else {
            return ChargeMathUtils.centsToYuan(fen);
        }
    }

    /**
     * Returns an empty string, not "0.00", for empty input or when parsing or formatting throws.
     */
    public static String formatAmountString(String s) {
        String amount = "";
        if (!TextUtils.isEmpty(s)) {
            try {
                amount = ChargeMathUtils.formatAmount(ChargeMathUtils.trimAmount(s));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return amount;
    }

    /**
     * Scales the trimmed amount by 100 through parseScaled, and the long cast drops any fraction
     * left; empty or unparseable input gives 0, so a result of 0 does not tell a zero amount from
     * bad input.
     */
    public static long parseAmountToFen(String string) {
        long result = 0;
        if (!TextUtils.isEmpty(string)) {
            try {
                result = (long) ChargeMathUtils.parseScaled(ChargeMathUtils.trimAmount(string), 100.0);
            } catch (Exception e) {
                result = 0;
            }
        }
        return result;
    }

    // Multiples of 512 are shown in units of 1024, with ".5" for a half unit
    public static String formatDataSize(int i) {
        String text = String.valueOf(i);
        // Worked values: 1536 gives "1" plus ".5", so "1.5"; 2048 gives "2"; 512 gives "0.5"; 0
        // gives "0"; 1000 is not a multiple of 512 and stays "1000".
        if (i % 512 == 0) {
            text = "" + i / 1024;
            if (text != null) {
                text += (i % 1024 != 0) ? ".5" : "";
            }
            text += "";
        } else {
            text += "";
        }
        return text;
    }

    /**
     * Returns 0 when beans can be used, 1 when there are no beans or no positive balance, 2 when
     * minMoney cannot be parsed or the price is below a positive minMoney, and 3 when left is
     * false. The checks run in that order, so with minMoney "10" and sumPrice 8 the result is 2
     * even if left is false.
     */
    public static int checkBeanStatus(PczFavourableInfo.BeansBean beans, double sumPrice) {
        if (beans != null && beans.balance > 0) {
            double minMoney = 0;
            try {
                minMoney = Double.parseDouble(beans.minMoney);
            } catch (Exception e) {
                e.printStackTrace();
                return 2;
            }

            // A zero or negative minMoney disables the threshold.
            if (sumPrice < minMoney && minMoney > 0) {
                return 2;
            }

            if (!beans.left) {
                return 3;
            }
            return 0;
        }
        return 1;
    }

    /**
     * Null-safe; only the exact string "3" matches.
     */
    public static boolean isTypeThree(String jumpType) {
        boolean result = false;
        if (!TextUtils.isEmpty(jumpType)) {
            if ("3".equals(jumpType)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Uses the same codes as checkBeanStatus: 1 for null or a non-positive jingdouBanlance, 2 when
     * price is below a positive minifaceAmount, 3 when usedJingdouCount has reached maxUse,
     * otherwise 0. With minifaceAmount 1000 and price 500 the result is 2 before the usage limit
     * is checked.
     */
    public static int getRscStatus(RscFavourableInfo rsc, int price) {
        if (rsc != null && rsc.jingdouBanlance > 0) {
            int minifaceAmount = rsc.minifaceAmount;
            if (price < minifaceAmount && minifaceAmount > 0) {
                return 2;
            } else if (rsc.usedJingdouCount >= rsc.maxUse) {
                return 3;
            } else {
                return 0;
            }
        }

        return 1;
    }

    // Largest discount not above the amount, preferring coupon type 1 on ties; null when none fits
    public static Coupons pickBestCoupon(List<Coupons> couponsList, float amount) {
        Coupons bestCoupon = null;
        if (couponsList != null && couponsList.size() != 0) {
            // The first element seeds the search even when its discount is above the amount; the
            // swap below replaces such a seed.
            bestCoupon = couponsList.get(0);

            for (Coupons coupons : couponsList) {
                if (coupons == null) {
                    continue;
                }
                if (coupons.discount > amount) {
                    continue;
                }

                // Replaces a seed that does not fit, so a too-large first coupon cannot block the
                // others. With amount 10 and discounts 15, 5, 8: the seed is 15, 15 is skipped, 5
                // replaces the seed, 8 beats 5, and the result is 8.
                if (bestCoupon.discount > amount) {
                    bestCoupon = coupons;
                }

                if (coupons.discount > bestCoupon.discount) {
                    bestCoupon = coupons;
                } else if (coupons.discount == bestCoupon.discount) {

                    // On equal discounts the only switch is to a type 1 coupon, so among equal
                    // coupons of the same type the earliest stays.
                    if (bestCoupon.couponType != 1 && coupons.couponType == 1) {
                        bestCoupon = coupons;
                    }
                }

            }

            // The seed is still above the amount here only when no coupon fit, so null is
            // returned.
            if (bestCoupon.discount > amount) {
                bestCoupon = null;
            }
        }

        return bestCoupon;
    }

    // -1 for empty input, 0 when one of the markers is present, otherwise 1
    public static int getStringKind(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return -1;
        } else {
            if (mobile.contains("") || mobile.contains("")) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * Chooses the text by the kind from getStringKind; operators matters only for kind 1, and the
     * default branch keeps the empty string.
     */
    public static String getTipText(String mobile, String operators) {
        int kind = getStringKind(mobile);
        String string = "";
        switch (kind) {
            case -1:
                string = "";
                break;
            case 0:
                string = "";
                break;
            case 1:
                string = TextUtils.isEmpty(operators) ? "" : "";
                break;
            default:
                break;
        }
        return string;

    }

    /**
     * Same kind-based selection as getTipText.
     */
    public static String getHintText(String mobile, String operators) {
        int kind = getStringKind(mobile);
        String string = "";
        switch (kind) {
            case -1:
                string = "";
                break;
            case 0:
                string = "";
                break;
            case 1:
                string = TextUtils.isEmpty(operators) ? "" : "";
                break;
            default:
                break;
        }
        return string;
    }

    // Row count for three items per row, at most three rows
    public static int getFaceLayoutType(List<RscFlowProduct.FaceProductsBean> facePrices) {
        int count = 0;
        if (facePrices == null) {
            count = 0;
        } else {
            int size = facePrices.size();
            // An empty list still counts as one row, and only null gives 0; seven or more items,
            // such as 10, are capped at 3 rows.
            if (size <= 3) {
                count = 1;
            } else if (size <= 6) {
                count = 2;
            } else if (size > 6) {
                count = 3;
            }
        }
        return count;
    }

    // Positions after the first digit where the numbers differ; empty when more than two differ
    public static List<Integer> findDiffIndexes(String mobile, String contact) {

        List<Integer> numLocations = new ArrayList<Integer>();
        // Runs only when contact has at least 11 characters and both numbers start with 1;
        // otherwise the empty list is returned, the same result as for identical numbers or more
        // than two differences.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(contact) && contact.length() >= 11 && mobile.charAt(0) == '1'
                && contact.charAt(0) == '1') {
            // contactArray is filled from mobile and selectedArray from contact, and the loop runs
            // over mobile's length from index 1. For example, 13800138000 against 13800138009
            // gives [10], and three differing digits give [].
            char[] contactArray = mobile.toCharArray();
            char[] selectedArray = contact.toCharArray();
            for (int i = 1; i < contactArray.length; i++) {
                if (contactArray[i] != selectedArray[i]) {
                    if (numLocations.size() < 2) {
                        numLocations.add(i);
                    } else {
                        numLocations.clear();
                        return numLocations;
                    }
                }
            }
        }

        return numLocations;
    }

    /**
     * Builds the agreement dialog from the ChargeConfig.config texts, each falling back when
     * config is null or the field is empty. Its buttons and back key are wired to listeners that
     * share dialogAccepted, needRefresh and the checkbox.
     */
    public static void showAgreementDialog(final BaseActivity activity, final String jumpUrl,
                                           final CheckBox cb_agree) {

        // Cleared before showing, so an acceptance from an earlier dialog does not carry over.
        dialogAccepted = false;
        String title = (ChargeConfig.config != null
                && !TextUtils.isEmpty(ChargeConfig.config.jdRNText))
                ? ChargeConfig.config.jdRNText
                : "";
        String nocheck = (ChargeConfig.config != null
                && !TextUtils.isEmpty(ChargeConfig.config.jdRNTemAuthText))
                ? ChargeConfig.config.jdRNTemAuthText
                : "";
        String agree = (ChargeConfig.config != null
                && !TextUtils.isEmpty(ChargeConfig.config.jdRNTemHrefText))
                ? ChargeConfig.config.jdRNTemHrefText
                : "";

        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, title, nocheck, agree);
        dialog.setOnLeftButtonClickListener(new DialogCancelListener(dialog, cb_agree));

        dialog.setOnRightButtonClickListener(new DialogConfirmListener(cb_agree, jumpUrl, dialog, activity));
        // Outside touches do not cancel, which leaves the two buttons and the back key as the ways
        // out; each of these unchecks the box.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogKeyListener(cb_agree));
        dialog.show();
    }

    /**
     * Unlike parseAmountToFen, empty or failing input gives -1, so callers can tell it from a real
     * zero; the int cast truncates the scaled value.
     */
    public static int parseCentsAsInt(String sumPrice) {
        int price = -1;

        try {
            if (!TextUtils.isEmpty(sumPrice)) {
                price = (int) ChargeMathUtils.parseScaled(ChargeMathUtils.trimAmount(sumPrice), 100.0);
            }
        } catch (Exception e) {
            price = -1;
        }

        return price;
    }

    /**
     * Empty, non-positive or unparseable prices all become "0.00"; only positive values reach
     * formatAmount.
     */
    public static String formatPriceText(String string) {
        String result = "0.00";
        try {
            if (!TextUtils.isEmpty(string)) {
                double value = ChargeMathUtils.parseYuan(ChargeMathUtils.trimAmount(string));
                if (value <= 0) {
                    result = "0.00";
                } else {
                    result = ChargeMathUtils.formatAmount(value);
                }
            } else {
                result = "0.00";
            }
        } catch (Exception e) {
            result = "0.00";
        }
        return result;
    }

    /**
     * Reads the string as epoch milliseconds and formats it in the default time zone; null or
     * non-numeric input gives an empty string. A new formatter is built on each call, so no
     * SimpleDateFormat instance, which is not thread-safe, is shared.
     */
    public static String formatTimestamp(String datetimestamp) {
        String datetime = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String times = formatter.format(new Date(Long.parseLong(datetimestamp)));
            datetime = times;
        } catch (Exception e) {
            datetime = "";
        }
        return datetime;
    }

    /**
     * Encrypts the UTF-8 bytes with DES in the provider's default mode and padding and returns the
     * ciphertext as Base64, the form DesDecryptor.decrypt reads. Any failure, including a null
     * source, gives an empty string.
     */
    public static String encryptDes(String source) {
        String des = "";
        try {

            byte[] datasource = source.getBytes("UTF-8");
            SecureRandom random = new SecureRandom();
            byte[] password = "".getBytes();
            DESKeySpec desKey = new DESKeySpec(password);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, securekey, random);
            byte[] bt = cipher.doFinal(datasource);
            des = Base64.encodeBytes(bt);
        } catch (Exception e) {
            des = "";
            e.printStackTrace();
        }
        return des;
    }

    /**
     * Delegates to Md5Encrypt and turns any exception into an empty string.
     */
    public static String md5Hash(String message) {
        String md5 = "";
        try {
            md5 = Md5Encrypt.md5(message);
        } catch (Exception e) {
            md5 = "";
            e.printStackTrace();
        }
        return md5;
    }

    /**
     * The placeholder is applied only if loading fails; passing -1 leaves the view untouched on
     * failure.
     */
    public static void loadImageWithFallback(String url, ImageView imageView, int placeHolder) {
        JDImageUtils.displayImage(url, imageView, new ImageLoadFallbackListener(placeHolder, imageView));
    }

    /**
     * Maps type codes 1 to 8 to an enabled or disabled icon pair chosen by isUsed; any other code
     * returns the default icon whatever isUsed is.
     */
    public static int getIconResource(int type, boolean isUsed) {
        switch (type) {
            case 1:
                return isUsed ? R.drawable.ic_charge_enabled
                        : R.drawable.ic_charge_disabled;

            case 4:
                return isUsed ? R.drawable.ic_living_enabled
                        : R.drawable.ic_living_disabled;

            case 6:
                return isUsed ? R.drawable.ic_vider_enabled
                        : R.drawable.ic_video_disabled;

            case 2:
                return isUsed ? R.drawable.ic_qq_enabled
                        : R.drawable.ic_qq_disabled;

            case 5:
                return isUsed ? R.drawable.ic_app_store_enabled
                        : R.drawable.ic_app_store_disabled;
            case 3:
                return isUsed ? R.drawable.ic_jiayouka_enabled
                        : R.drawable.ic_jiayouka_disabled;

            case 7:
                return isUsed ? R.drawable.ic_huafei_enabled
                        : R.drawable.ic_huafei_disabled;

            case 8:
                return isUsed ? R.drawable.ic_yangchengtong_enabled
                        : R.drawable.ic_yangchengtong_disabled;

            default:
                return R.drawable.home_icon_default;
        }
    }

    /**
     * Records the names of tabs start to end inclusive into addedTabNames, joined by hyphens.
     * Indexes outside tabList are skipped rather than thrown on, as are null or unnamed tabs, so a
     * range of -2 to 1 visits only 0 and 1.
     */
    public static void addExpoTab(int start, int end) {
        Log.d("Charge-ChargeUtil", "addExpoTab()..." + start + "-" + end);
        if (tabList != null) {
            while (start <= end) {
                if (tabList.size() > start && start >= 0) {
                    PczConfig.TabListBean currentTab = tabList.get(start);
                    if (currentTab == null || TextUtils.isEmpty(currentTab.name)) {
                        start++;
                        continue;
                    }

                    if (TextUtils.isEmpty(addedTabNames)) {
                        addedTabNames = currentTab.name;
                    } else if (!addedTabNames.contains(currentTab.name)) {
                        addedTabNames = addedTabNames + "-" + currentTab.name;
                    }
                }
                start++;
            }
        }
    }

    /**
     * Must be called before addExpoTab; the list is stored by reference.
     */
    public static void setTabList(List<PczConfig.TabListBean> tabList) {
        ChargeUtil.tabList = tabList;
    }

    /**
     * Clears the tab list and the recorded names together, so addExpoTab does nothing until
     * setTabList runs again.
     */
    public static void reset() {
        tabList = null;
        addedTabNames = "";
    }

    /**
     * Double overload of pickBestCoupon with the same selection and the same preference for
     * couponType 1 on ties, so amount 10 with discounts 15, 5, 8 again gives 8; a null or empty
     * list returns null at once.
     */
    public static Coupons pickBestCoupon(List<Coupons> couponsList, double amount) {
        Coupons bestCoupon = null;
        if (couponsList == null || couponsList.size() == 0) {
            return null;
        } else {
            bestCoupon = couponsList.get(0);

            for (Coupons coupons : couponsList) {
                if (coupons == null) {
                    continue;
                }
                if (coupons.discount > amount) {
                    continue;
                }

                if (bestCoupon.discount > amount) {
                    bestCoupon = coupons;
                }

                if (coupons.discount > bestCoupon.discount) {
                    bestCoupon = coupons;
                } else if (coupons.discount == bestCoupon.discount) {

                    if (bestCoupon.couponType != 1 && coupons.couponType == 1) {
                        bestCoupon = coupons;
                    }
                }

            }

            if (bestCoupon.discount > amount) {
                bestCoupon = null;
            }

            return bestCoupon;
        }

    }

}
