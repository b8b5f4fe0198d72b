/*
 * Drives ChargeActivity under Robolectric against a local gateway whose server.orders keeps the
 * orders placed. Tests type a number, wait for the carrier lookup and the price grid, tap cells,
 * then check both the total on screen and the fields of the stored order. ChargePresenter is a
 * singleton shared between pages: setUp clears its cached phone book by reflection, and tearDown
 * calls finish() to reset it. cell() lays out a RecyclerView before fetching a view holder, and
 * dialog() reads the latest JDDialog. The PhoneBook provider, registered through withPhoneBook(),
 * supplies contacts for the picker test and the near-match test.
 */
package com.jd.lib.charge.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.lib.charge.R;
import com.jd.lib.charge.TestGateway;
import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.presenter.ChargePresenter;
import com.jd.lib.charge.view.fragment.LivingPayFragment;
import com.jd.lib.charge.view.fragment.QqGameChargeFragment;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.ui.JDDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recharge home: phone and data top-up through ChargeFragment and its presenter, the tabs. */
@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

    /**
     * Toast the page shows once an order has been placed and left unpaid. Tests wait for it as the
     * sign that submission reached the gateway; the first test also checks that the stored order
     * has orderStatus 1.
     */
    static final String UNPAID = "订单已提交，您可以前往我的-订单继续支付";

    private GatewayServer server;
    private ActivityController<ChargeActivity> controller;
    /**
     * Set by open() and read by the view helpers below, so those helpers only work after open().
     */
    private ChargeActivity page;

    @Before
    public void setUp() throws Exception {
        server = TestGateway.start(true);
        // the shared presenter keeps the phone book read by an earlier page; start without one
        Field contact = ChargePresenter.class.getDeclaredField("contact");
        contact.setAccessible(true);
        // With the cached contacts set to null, a test that does not call withPhoneBook has no
        // contacts, so submitAndConfirm can expect the not-in-phone-book dialog.
        contact.set(ChargePresenter.getInstance(), null);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // finish() resets the shared ChargePresenter, as leaving the page does
            controller.get().finish();
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private ChargeActivity open() {
        controller = Robolectric.buildActivity(ChargeActivity.class).setup();
        page = controller.get();
        // The number field and the face-price grid appear only after the gateway answers, so
        // open() returns only once both are there.
        TestGateway.waitUntil(() -> page.findViewById(R.id.et_phone_number) != null
                && grid().getAdapter().getItemCount() > 0);
        return page;
    }

    private RecyclerView grid() {
        return (RecyclerView) page.findViewById(R.id.recycler_view_nine);
    }

    private String total() {
        return ((TextView) page.findViewById(R.id.tv_total_price)).getText().toString();
    }

    private String carrier() {
        return ((TextView) page.findViewById(R.id.tv_phone_number_msg)).getText().toString();
    }

    private void type(String number) {
        ((EditText) page.findViewById(R.id.et_phone_number)).setText(number);
    }

    /**
     * Measures and lays out at a fixed 1080x1920 size. Without this the list may have bound no
     * view holders to look up.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private View cell(RecyclerView list, int position, int id) {
        layOut(list);
        // Laid out again on each call, because taps and new data rebind the list.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // this line would then throw a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String cellText(int position) {
        return ((TextView) cell(grid(), position, R.id.tv_price)).getText().toString();
    }

    private static JDDialog dialog() {
        // Null before any dialog has been shown; the cast assumes that the latest dialog is a
        // JDDialog.
        return (JDDialog) ShadowDialog.getLatestDialog();
    }

    /** Submits, confirms the number that is not in the phone book and waits for the unpaid answer. */
    private void submitAndConfirm() {
        // Submit is enabled only once a price has arrived, so the click waits for that.
        TestGateway.waitUntil(() -> page.findViewById(R.id.submit_order).isEnabled());
        page.findViewById(R.id.submit_order).performClick();
        TestGateway.waitUntil(() -> dialog() != null && dialog().isShowing());
        assertTrue(dialog().messageView.getText().toString().contains("不在您的通讯录中"));
        // In this dialog the negative button goes ahead with the typed number. Any later password
        // step or notice is left to the caller.
        dialog().negButton.performClick();
    }

    @Test
    public void phoneTopUpPlacesAnUnpaidOrder() {
        open();
        type("13912345678");
        // The carrier line is filled by a lookup on the gateway, so it is awaited before the grid
        // is read.
        TestGateway.waitUntil(() -> carrier().contains("江苏中国移动"));
        assertEquals("50元", cellText(3));
        cell(grid(), 3, R.id.root).performClick();
        // 50 元 at the carrier's 99.5%: 49.75, minus the best usable coupon (1 元)
        TestGateway.waitUntil(() -> "¥48.75".equals(total()));

        submitAndConfirm();
        TestGateway.waitUntil(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = server.orders.list("phone").get(0);
        assertEquals("13912345678", order.getString("mobile"));
        // Amounts are stored in fen. 5000 is the 50 元 face, 4975 is the 49.75 price at 99.5%, and
        // 100 is the 1 元 coupon, so the 48.75 shown is orderPrice minus couponPay.
        assertEquals(5000, order.getLongValue("facePrice"));
        assertEquals(4975, order.getLongValue("orderPrice"));
        assertEquals(100, order.getLongValue("couponPay"));
        assertEquals(1, order.getIntValue("orderStatus"));
        assertEquals("江苏", order.getString("province"));
    }

    @Test
    public void aCustomAmountOfAnotherCarrierIsPricedAndCapped() {
        open();
        type("18912345678");
        TestGateway.waitUntil(() -> carrier().contains("上海中国电信"));
        // the telecom list ends with the custom cell
        assertEquals("自定义", cellText(8));
        cell(grid(), 8, R.id.root).performClick();
        EditText amount = (EditText) dialog().findViewById(R.id.charge_customer_edit);
        amount.setText("600");
        // An amount above the cap is replaced by 500.00 at once, and 88.567 is cut, not rounded,
        // to 88.56.
        assertEquals("500.00", amount.getText().toString());
        amount.setText("88.567");
        assertEquals("88.56", amount.getText().toString());
        // In the custom-amount dialog the negative button confirms the amount.
        dialog().negButton.performClick();
        // 88.56 at 98.5% = 87.23, minus the 2 元 coupon usable from 50 元
        TestGateway.waitUntil(() -> "¥85.23".equals(total()));
        assertEquals("88.56", cellText(8));

        submitAndConfirm();
        TestGateway.waitUntil(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = server.orders.list("phone").get(0);
        assertEquals("18912345678", order.getString("mobile"));
        // 8856 fen is the typed 88.56. 88.56 × 0.985 is 87.2316, which is stored as 8723.
        assertEquals(8856, order.getLongValue("facePrice"));
        assertEquals(8723, order.getLongValue("orderPrice"));
        assertEquals("电信", order.getString("operator"));
    }

    @Test
    public void cancellingTheCustomAmountKeepsTheFaceChosenBefore() {
        open();
        type("18912345678");
        TestGateway.waitUntil(() -> carrier().contains("中国电信"));
        cell(grid(), 4, R.id.root).performClick();
        TestGateway.waitUntil(() -> "¥96.50".equals(total()));
        cell(grid(), 8, R.id.root).performClick();
        // The positive button cancels the custom dialog, so the cell chosen earlier and its total
        // stay as they were.
        dialog().posButton.performClick();
        assertTrue(cell(grid(), 4, R.id.root).isSelected());
        assertFalse(cell(grid(), 8, R.id.root).isSelected());
        assertEquals("¥96.50", total());
    }

    @Test
    public void beansReplaceTheCouponInTheTotal() {
        open();
        type("13912345678");
        TestGateway.waitUntil(() -> carrier().contains("中国移动"));
        cell(grid(), 3, R.id.root).performClick();
        TestGateway.waitUntil(() -> "¥48.75".equals(total()));
        CheckBox beans = (CheckBox) page.findViewById(R.id.phone_charge_bean_cb);
        CheckBox coupon = (CheckBox) page.findViewById(R.id.phone_charge_coupon_cb);
        assertTrue(coupon.isChecked());
        beans.performClick();
        // 500 beans (the most per order) are 5 元; beans and a coupon do not go together
        assertFalse(coupon.isChecked());
        // 49.75 minus the 5 元 of beans gives 44.75, with no coupon taken.
        assertEquals("¥44.75", total());
        beans.performClick();
        // Turning beans off does not put the coupon back, so the total is the bare 49.75.
        assertEquals("¥49.75", total());
    }

    /** A coupon taken off on the coupon page stays off, and the order goes without it. */
    @Test
    public void aCouponTakenOffOnTheCouponPageStaysOff() {
        open();
        type("13912345678");
        TestGateway.waitUntil(() -> carrier().contains("中国移动"));
        cell(grid(), 3, R.id.root).performClick();
        TestGateway.waitUntil(() -> "¥48.75".equals(total()));
        page.findViewById(R.id.phone_charge_coupon_array).performClick();
        // Robolectric records started activities without launching them, so the coupon page is
        // built here from the recorded intent.
        ChargeCouponsActivity coupons = Robolectric.buildActivity(ChargeCouponsActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.coupons_recycler_view);
        // the recommended 1 元 coupon comes chosen; a tap takes it off
        cell(list, 0, R.id.root_view).performClick();
        coupons.findViewById(R.id.phone_charge_coupon_confirm).performClick();
        // Confirming updates the home page with no wait: 49.75, with no coupon.
        assertEquals("¥49.75", total());
        assertFalse(((CheckBox) page.findViewById(R.id.phone_charge_coupon_cb)).isChecked());

        submitAndConfirm();
        TestGateway.waitUntil(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.orders.list("phone").get(0).getLongValue("couponPay"));
    }

    @Test
    public void aCustomAmountOfZeroIsRefused() {
        open();
        type("18912345678");
        TestGateway.waitUntil(() -> carrier().contains("中国电信"));
        cell(grid(), 8, R.id.root).performClick();
        ((EditText) dialog().findViewById(R.id.charge_customer_edit)).setText("0");
        dialog().negButton.performClick();
        // The zero amount is refused with a toast. The custom cell keeps its label and the total
        // stays at zero.
        TestGateway.waitUntil(() -> "请输入正确的充值金额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("自定义", cellText(8));
        assertEquals("¥0.00", total());
    }

    /** A phone book of two contacts behind the contacts provider, readable by the module. */
    public static final class PhoneBook extends ContentProvider {
        /**
         * Public and static so a test can swap the contacts. Each row is a display name and a
         * number as typed, with spaces or dashes.
         */
        public static String[][] rows = {{"李四", "139 1234 5679"}, {"王五", "186-1234-5678"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            // A URI ending in a number n picks only row n, counted from 1; any other URI returns
            // every row. For example, a phone URI ending in 2 returns only the second contact.
            String last = uri.getLastPathSegment();
            for (int i = 0; i < rows.length; i++) {
                if (last == null || !last.matches("\\d+") || Integer.parseInt(last) == i + 1) {
                    cursor.addRow(rows[i]);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Writes and type lookups are not supported here: they return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    public static void withPhoneBook() {
        // Grants the contacts permission and registers PhoneBook under the contacts authority, so
        // resolver queries on contact URIs reach it. Tests call this before open().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    @Test
    public void aContactPickedFromThePhoneBookFillsTheNumber() {
        withPhoneBook();
        open();
        page.findViewById(R.id.iv_pick_delete_number).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // The page starts the contact picker with request code 1, and the result is fed back with
        // the same intent.
        assertEquals(1, picker.requestCode);
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "2")));
        TestGateway.waitUntil(() -> carrier().contains("北京中国联通"));
        assertEquals("18612345678", ((EditText) page.findViewById(R.id.et_phone_number)).getText().toString());
        assertTrue(carrier().startsWith("王五"));
    }

    @Test
    public void aNumberOneDigitFromAContactCanBeChangedToIt() {
        withPhoneBook();
        open();
        // 13912345678 differs from the first contact's 13912345679 only in its last digit.
        type("13912345678");
        TestGateway.waitUntil(() -> carrier().contains("中国移动"));
        cell(grid(), 3, R.id.root).performClick();
        TestGateway.waitUntil(() -> page.findViewById(R.id.submit_order).isEnabled());
        page.findViewById(R.id.submit_order).performClick();
        TestGateway.waitUntil(() -> dialog() != null && dialog().isShowing());
        // Instead of the not-in-phone-book notice, the dialog names the near contact and offers to
        // switch to that number.
        assertEquals("更换号码", dialog().negButton.getText().toString());
        assertTrue(dialog().messageView.getText().toString().contains("李四"));
        dialog().negButton.performClick();
        TestGateway.waitUntil(() -> carrier().startsWith("李四"));
        assertEquals("13912345679", ((EditText) page.findViewById(R.id.et_phone_number)).getText().toString());
        // a number of the phone book goes straight to the order
        int dialogs = ShadowDialog.getShownDialogs().size();
        cell(grid(), 3, R.id.root).performClick();
        // the page turns submit off through a posted runnable: let it run before waiting for the new price to turn it on
        shadowOf(Looper.getMainLooper()).idle();
        TestGateway.waitUntil(() -> page.findViewById(R.id.submit_order).isEnabled());
        page.findViewById(R.id.submit_order).performClick();
        TestGateway.waitUntil(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        // Counting the shown dialogs before and after shows that the second submit raised none.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("13912345679", server.orders.list("phone").get(0).getString("mobile"));
    }

    @Test
    public void aNumberTooShortIsRefusedAndPlacesNoOrder() {
        open();
        // Number of orders before this test acts, so the final check covers only what this test
        // could have placed.
        int before = server.orders.list("phone").size();
        type("13912345678");
        TestGateway.waitUntil(() -> carrier().contains("中国移动"));
        cell(grid(), 3, R.id.root).performClick();
        TestGateway.waitUntil(() -> "¥48.75".equals(total()));
        // one digit deleted: the price and the submit button are reset
        type("1391234567");
        TestGateway.waitUntil(() -> "¥0.00".equals(total()) && !page.findViewById(R.id.submit_order).isEnabled());
        // Clicking the disabled button still runs its click handling. That answers with the
        // wrong-number toast instead of placing an order.
        page.findViewById(R.id.submit_order).performClick();
        TestGateway.waitUntil(() -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.orders.list("phone").size());
    }

    @Test
    public void elevenDigitsNotStartingWithOneAreRefused() {
        open();
        type("23912345678");
        // Eleven digits that do not begin with 1 bring up the input hint as a toast, and no
        // carrier lookup fills the line.
        TestGateway.waitUntil(() -> page.getString(R.string.charge_input_phone_number_hint).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", carrier());
    }

    @Test
    public void dataTopUpWithCouponAsksThePasswordAndPlacesAnUnpaidOrder() {
        open();
        // Switches to the data tab; the grid reloads for the carrier of the number typed next.
        page.findViewById(R.id.tab_flow_charge).performClick();
        type("18612345678");
        TestGateway.waitUntil(() -> carrier().contains("北京中国联通"));
        // unicom: 200M, 1G and the special cell
        TestGateway.waitUntil(() -> grid().getAdapter().getItemCount() > 0 && "200".equals(cellText(0)));
        cell(grid(), 0, R.id.root).performClick();
        // 14.50 minus the 3 元 coupon usable from 10 元
        TestGateway.waitUntil(() -> "¥11.50".equals(total()));

        submitAndConfirm();
        // a coupon is a virtual asset: the long password dialog
        TestGateway.waitUntil(() -> dialog() != null && dialog().isShowing() && dialog().editText != null);
        // The password dialog carries an editText, and its negative button submits the password.
        dialog().editText.setText("246810");
        dialog().negButton.performClick();
        TestGateway.waitUntil(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = server.orders.list("flow").get(0);
        assertEquals("18612345678", order.getString("mobile"));
        assertEquals(5200201, order.getLongValue("skuId"));
        assertEquals(300, order.getLongValue("couponPay"));
        // In fen: 300 is the 3 元 coupon and 1150 is the 11.50 paid online; together they make the
        // 14.50 price.
        assertEquals(1150, order.getLongValue("onlinePay"));
    }

    @Test
    public void theTabsShowTheQqGameAndLivingFragments() {
        open();
        RecyclerView tabs = (RecyclerView) page.findViewById(R.id.frame_tab);
        // Four tabs come from the page config.
        TestGateway.waitUntil(() -> tabs.getAdapter().getItemCount() == 4);
        layOut(tabs);
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        // current() checks the latest fragment in the manager. The phone submit bar is hidden on
        // this tab.
        TestGateway.waitUntil(() -> current() instanceof QqGameChargeFragment);
        assertEquals(View.GONE, page.findViewById(R.id.btn_charge_layout).getVisibility());
        // Laid out again, because the tab click changed the page.
        layOut(tabs);
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestGateway.waitUntil(() -> current() instanceof LivingPayFragment);
    }

    /** Without the page config the two built-in tabs are shown. */
    @Test
    public void aFailedPageConfigStillShowsTheBuiltInTabs() {
        // The page config call is set to fail before the page opens, which leaves only the
        // built-in tabs.
        server.failNext.put("queryPczConfig", 1);
        open();
        RecyclerView tabs = (RecyclerView) page.findViewById(R.id.frame_tab);
        TestGateway.waitUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 2);
    }

    /** Only the back key leaves: a volume key keeps the tabs seen, and a new intent for a tab the config lacks keeps the page. */
    @Test
    public void aVolumeKeyOrAnIntentForAMissingTabLeavesThePageAsItIs() {
        open();
        // ChargeUtil keeps the tab list and the names of the added tabs in static fields, which
        // are filled once the config loads.
        TestGateway.waitUntil(() -> ChargeUtil.tabList != null && !ChargeUtil.addedTabNames.isEmpty());
        String seen = ChargeUtil.addedTabNames;
        // onKeyDown is called directly with a volume key, and those statics must come out
        // unchanged.
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(seen, ChargeUtil.addedTabNames);
        assertTrue(ChargeUtil.tabList != null);

        Fragment shown = current();
        // charge type 4 maps to tab id 5, which the config's four tabs lack
        controller.newIntent(new Intent().putExtra("chargeType", 4));
        // The same fragment stays shown and the page does not finish.
        assertEquals(shown, current());
        assertFalse(page.isFinishing());
    }

    /** The title menu: its rows from the page config, help and the share panel with the last entry's details. */
    @Test
    public void theTitleMenuOpensItsRowsHelpAndShare() {
        open();
        // The menu is built from moreInfoList, so the test waits for the gateway to fill it.
        TestGateway.waitUntil(() -> ChargePresenter.getInstance().moreInfoList != null);
        String[] urls = new String[3];
        for (int row = 0; row < 3; row++) {
            // The menu is reopened on each pass, because tapping a row closes it.
            page.findViewById(R.id.common_title_imageView_right).performClick();
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(menu.isShowing());
            ViewGroup rows = (ViewGroup) menu.getContentView().findViewById(R.id.l_layout_1);
            // rows and dividers alternate
            assertEquals(new String[]{"我的订单", "帮助", "分享"}[row],
                    ((TextView) rows.getChildAt(2 * row).findViewById(R.id.txt_1)).getText().toString());
            rows.getChildAt(2 * row).performClick();
            assertFalse(menu.isShowing());
            Intent started = shadowOf(page).getNextStartedActivity();
            // Stores the action and the url extra. The share panel intent has no url, which is why
            // the last expected string ends in null.
            urls[row] = started.getAction() + " " + started.getStringExtra("url");
            if (row == 2) {
                ShareInfo share = started.getParcelableExtra("shareInfo");
                assertEquals("充值中心", share.title);
                assertEquals("话费流量随时充/web/charge", share.text);
            }
        }
        assertEquals("com.weltetia.deeplink.webactivity /web/orders", urls[0]);
        assertEquals("com.weltetia.deeplink.webactivity /help/mobile", urls[1]);
        assertEquals("com.weltetia.share.panel null", urls[2]);
    }

    /** A banner page opens its link; one that can be shared opens it with its share details. */
    @Test
    public void aBannerTapOpensItsLink() {
        open();
        ViewPager pager = (ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        TestGateway.waitUntil(() -> pager.getAdapter() != null);
        // the looping carousel keeps a copy of the last page before the first; a page's id is its position
        pager.setCurrentItem(1, false);
        pager.findViewById(1).performClick();
        Intent first = shadowOf(page).getNextStartedActivity();
        assertEquals("/web/phone-activity", first.getStringExtra("url"));
        assertFalse(first.hasExtra("shareInfo"));
        pager.setCurrentItem(2, false);
        pager.findViewById(2).performClick();
        // Idles the main looper so that work the second click posted has run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent second = shadowOf(page).getNextStartedActivity();
        assertEquals("/web/flow-activity", second.getStringExtra("url"));
        assertEquals("流量特惠", ((ShareInfo) second.getParcelableExtra("shareInfo")).title);
    }

    /**
     * Takes the last fragment in the manager's list as the one just shown, or null when there is
     * none.
     */
    private Fragment current() {
        List<Fragment> fragments = page.getSupportFragmentManager().getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }
}
