/*
 * Issues the charge page's HTTP requests and the device contact query. Each request method passes
 * a functionId and an optional JSON body to ChargeHttpClient.request, together with a fresh
 * listener bound to this interactor. That listener later posts the parsed result as an event
 * through postEvent. The contact path is static: queryContacts starts an AsyncQueryHandler query,
 * and its callback posts the list to the default EventBus directly, since it holds no interactor
 * reference.
 */
package com.jd.lib.charge.interactor;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.helper.ChargeHttpClient;
import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.entity.Contact;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.corelib.utils.Log;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * <p>Desc: 充值汇总页(公共逻辑业务塞这里)Interactor</p>
 */
public final class ChargeInteractor extends BaseInteractor {
    @Override
    public final void clearState(int codeReason) {

    }

    @Override
    public final void cancleIO() {

    }

    public final void requestBanner(IMyActivity paramActivity, JSONObject jsonObject, String functionId) {
        // The boolean passed here is true for the banner, config and text requests and false for
        // the user mobile and record requests below.
        ChargeHttpClient.request(paramActivity, functionId, jsonObject, true, new BannerListener(this));
    }

    public final void requestPczConfig(IMyActivity paramActivity, String functionId) {
        // No request body is sent, so only the functionId shapes the request whose reply
        // PczConfigListener handles.
        ChargeHttpClient.request(paramActivity, functionId, null, true, new PczConfigListener(this));
    }

    public final void requestCzInfoTexts(IMyActivity paramActivity, String functionId) {
        ChargeHttpClient.request(paramActivity, functionId, null, true, new CzInfoListener(this));
    }

    /**
     * AsyncQueryHandler runs the query off the calling thread and calls onQueryComplete on the
     * thread whose Looper the handler was created on.
     */
    private static final class ContactQueryHandler extends AsyncQueryHandler {
        public ContactQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected final void onQueryComplete(int token, Object cookie, Cursor cursor) {
            // A null or empty cursor posts no event at all, so a subscriber waiting for the
            // contact list hears nothing in that case; a non-null cursor is still closed.
            if ((cursor != null) && (cursor.getCount() > 0)) {
                Contact contact = new Contact();
                try {
                    // moveToNext starts before the first row, so every row is read, and each row
                    // yields one ContactBean holding the normalized number and display name.
                    while (cursor.moveToNext()) {
                        String phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phoneNumber = ChargeUtil.normalizePhoneNumber(phoneNumber);
                        String displayName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        Contact.ContactBean contactBean = new Contact.ContactBean(displayName, phoneNumber);
                        contact.getContactList().add(contactBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                    ChargeEvent chargeEvent = new ChargeEvent("type_query_contact_list");
                    Bundle bundle = new Bundle();
                    final String eventType = "type_query_contact_list";
                    bundle.putParcelable(eventType, contact);
                    chargeEvent.setBundle(bundle);
                    // The static handler has no interactor, so the event goes straight to the
                    // default EventBus instead of through postEvent.
                    EventBus.getDefault().post(chargeEvent);
                }
            } else if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static void queryContacts(Activity paramActivity) {
        // The bundle identifies the caller for the permission check; without granted contacts
        // permission the method returns silently and no query starts.
        Bundle paramHashMap = PermissionHelper.generateBundle("charge", "PhoneFlowChargeInteractor", "queryContactList");
        if (PermissionHelper.hasGrantedContacts(paramHashMap)) {
            Log.d("Charge-ChargeInteractor", "startQueryContact()...");
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            String[] strings = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
            final String cookie = ContactsContract.CommonDataKinds.Phone.NUMBER;
            ContactQueryHandler contactQueryHandler = new ContactQueryHandler(paramActivity.getContentResolver());
            // Token 0 and the cookie are not read by onQueryComplete; the null selection and sort
            // order fetch every phone row in the provider's order.
            contactQueryHandler.startQuery(0, cookie, uri, strings, null, null, null);
        }
    }

    public final void requestUserMobile(IMyActivity paramActivity, String functionId, JSONObject jsonObject) {
        ChargeHttpClient.request(paramActivity, functionId, jsonObject, false, new UserMobileListener(this));
    }

    public final void requestPczRecord(IMyActivity paramActivity, String functionId, JSONObject jsonObject) {
        ChargeHttpClient.request(paramActivity, functionId, jsonObject, false, new PczRecordListener(this));
    }
}
