/*
 * Reads a picked contact's name and phone number from a contacts content URI into a
 * Contact.ContactBean. On API level 5 and above the work goes to ContactProviderReader, which
 * reads DISPLAY_NAME and NUMBER from the first row of the URI. Below that, the legacy Contacts
 * tables are used, and the name is queried separately by the URI's last path segment. Both paths
 * close their cursors in finally blocks, normalize the number through normalizePhone and use empty
 * strings when a row or value is missing.
 */
package com.jd.lib.charge.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Contacts;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.jd.lib.charge.entity.Contact;

public abstract class ContactReader {
    public static Contact.ContactBean readContact(Activity activity, Uri uri) {
        Contact.ContactBean contactBean = null;
        // ContactsContract-based reading from API 5; the other branch uses the legacy Contacts
        // tables.
        if (Build.VERSION.SDK_INT >= 5) {
            contactBean = ContactProviderReader.readContact(activity, uri);
        } else {
            final String id = uri.getLastPathSegment();
            final String name = queryNameByNumber(activity, id);
            Cursor cursor = null;
            try {
                cursor = activity.getContentResolver().query(uri, null, null, null, null);
                // An empty result still yields a bean with the looked-up name and an empty number,
                // and an exception does the same.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    final int idx = cursor.getColumnIndexOrThrow(Contacts.Phones.NUMBER);
                    String phoneNumber = cursor.getString(idx);
                    phoneNumber = normalizePhone(phoneNumber);
                    contactBean = new Contact.ContactBean(name.trim(), phoneNumber.trim());
                } else {
                    contactBean = new Contact.ContactBean(name.trim(), "");
                }
            } catch (Exception e) {
                contactBean = new Contact.ContactBean(name.trim(), "");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return contactBean;
    }

    /**
     * Null gives an empty string; spaces and hyphens are removed and only the last 11 characters
     * are kept. There is no separate +86 check, but the cut removes it here: "+86 138-0013-8000"
     * becomes "+8613800138000" (14 characters) and then "13800138000".
     */
    public static String normalizePhone(String number) {
        if (number == null)
            return "";
        number = number.replace(" ", "").replace("-", "").replace("", "");
        if (number.length() > 11) {
            number = number.substring(number.length() - 11, number.length());
        }
        return number;
    }

    /**
     * Returns the name from the first row of the legacy People query, with id as the selection
     * argument, or an empty string when there is no row or the query throws.
     */
    private static String queryNameByNumber(Activity activity, String id) {
        String name = "";
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(Contacts.People.CONTENT_URI, null, "", new String[]{id}, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(Contacts.People.NAME));
            }
        } catch (Exception e) {
            name = "";
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return name;
    }

    /**
     * Name and number start as empty strings and are coerced and trimmed at the end, so the
     * returned bean holds non-null values even when the query throws or a column is null.
     */
    @TargetApi(5)
    final static class ContactProviderReader {

        public static Contact.ContactBean readContact(Activity activity, Uri uri) {
            ContentResolver cr = activity.getContentResolver();
            String name = "";
            String phoneNumber = "";
            Cursor cursor = null;
            try {
                cursor = cr.query(uri, null, null, null, null);
                int displayNameColumn = 0;
                int numberColumn = 0;
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        displayNameColumn = cursor.getColumnIndexOrThrow(Phone.DISPLAY_NAME);
                        name = cursor.getString(displayNameColumn);
                        numberColumn = cursor.getColumnIndexOrThrow(Phone.NUMBER);
                        phoneNumber = cursor.getString(numberColumn);
                        phoneNumber = normalizePhone(phoneNumber);
                    }
                } else {
                    // An empty or null cursor returns an empty bean at once; the finally block
                    // still closes the cursor.
                    Contact.ContactBean contactBean = new Contact.ContactBean("".trim(), "".trim());
                    return contactBean;
                }
            } catch (Exception e) {
                // An exception keeps whatever was read before it, for example a name without a
                // number.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                    }
                }
            }

            if (TextUtils.isEmpty(phoneNumber))
                phoneNumber = "";

            if (TextUtils.isEmpty(name))
                name = "";

            phoneNumber = phoneNumber.trim();
            name = name.trim();
            Contact.ContactBean contactBean = new Contact.ContactBean(name, phoneNumber);
            return contactBean;
        }
    }
}
