package com.jd.lib.charge.directbuy;

import android.content.Context;
import android.text.TextUtils;

import com.jd.lib.charge.helper.AccountLogUtils;
import com.jd.lib.charge.helper.PreferenceStore;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

/**
 * Deletes one account from the saved history for the current cacheKey. Clears it from the
 * remembered selection if it was chosen. Then refreshes the drop-down.
 */
final class AccountDeleteListener implements OnAccountDeleteListener {

    final AccountInputView inputView;

    AccountDeleteListener(AccountInputView accountInputView) {
        this.inputView = accountInputView;
    }

    @Override
    public final void onAccountDelete(String str) {
        int i = 0;
        Context context = this.inputView.getContext();
        String str2 = this.inputView.cacheKey;
        ArrayList<String> accountLog = AccountLogUtils.getAccountLog(context, str2);
        // History is one comma-joined string stored under the cacheKey key. For example, [a, b] is
        // written as "a,b".
        if (accountLog.contains(str)) {
            accountLog.remove(str);
            int size = accountLog.size();
            String str3 = "";
            if (size > 0) {
                StringBuilder sb = new StringBuilder();
                for (String account : accountLog) {
                    str3 = sb.append(account).append(",").toString();
                }
                try {
                    // Strips the trailing comma left by the loop: "a,b," becomes "a,b". When no
                    // accounts remain, "" is stored.
                    str3 = str3.substring(0, str3.lastIndexOf(","));
                    Log.d("GameUtils", "--> deleteAccountLog , account log = " + str3);
                } catch (Exception unused) {
                }
            }
            PreferenceStore.getInstance(context, PreferenceStore.gamePrefName).putString(str2, str3);
        }
        String obj = this.inputView.inputField.getText().toString();
        // The stored selection and the drop-down are only touched when the host is
        // QBChargeActivity.
        PreferenceStore store = this.inputView.context instanceof QBChargeActivity ? PreferenceStore.getInstance(((QBChargeActivity) this.inputView.context).getApplication(), PreferenceStore.gamePrefName) : null;
        if (store != null) {
            // "value" and "selname" are parallel comma lists, where entry n of one pairs with
            // entry n of the other. The first matching cacheKey wins, and no match gives "".
            String[] split = store.getString("value", "").split(",");
            String[] split2 = store.getString("selname", "").split(",");
            int i2 = 0;
            String selectedValue;
            while (true) {
                if (i2 >= split2.length) {
                    selectedValue = "";
                    break;
                }
                if (this.inputView.cacheKey.equals(split2[i2])) {
                    selectedValue = split[i2];
                    break;
                }
                i2++;
            }
            if (str.equals(selectedValue)) {
                StringBuilder sb3 = new StringBuilder();
                // The matching slot is written as a single space, not dropped, so positions stay
                // aligned with "selname".
                for (; i < split2.length; i++) {
                    if (this.inputView.cacheKey.equals(split2[i])) {
                        sb3.append(" ,");
                    } else {
                        sb3.append(split[i]);
                        sb3.append(",");
                    }
                }
                store.putString("value", sb3.toString());
            }
            // Empty input shows the whole history. Otherwise the list is narrowed to the typed
            // text.
            if (TextUtils.isEmpty(obj)) {
                AccountInputView.showAllAccounts(this.inputView);
                return;
            }
            this.inputView.updateSuggestions(obj);
        }
    }
}
