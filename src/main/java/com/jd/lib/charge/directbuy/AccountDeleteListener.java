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
    public final void onAccountDelete(String deleted) {
        int i = 0;
        Context context = this.inputView.getContext();
        String cacheKey = this.inputView.cacheKey;
        ArrayList<String> accountLog = AccountLogUtils.getAccountLog(context, cacheKey);
        // History is one comma-joined string stored under the cacheKey key. For example, [a, b] is
        // written as "a,b".
        if (accountLog.contains(deleted)) {
            accountLog.remove(deleted);
            int size = accountLog.size();
            String joined = "";
            if (size > 0) {
                StringBuilder sb = new StringBuilder();
                for (String account : accountLog) {
                    joined = sb.append(account).append(",").toString();
                }
                try {
                    // Strips the trailing comma left by the loop: "a,b," becomes "a,b". When no
                    // accounts remain, "" is stored.
                    joined = joined.substring(0, joined.lastIndexOf(","));
                    Log.d("GameUtils", "--> deleteAccountLog , account log = " + joined);
                } catch (Exception unused) {
                }
            }
            PreferenceStore.getInstance(context, PreferenceStore.gamePrefName).putString(cacheKey, joined);
        }
        String input = this.inputView.inputField.getText().toString();
        // The stored selection and the drop-down are only touched when the host is
        // QBChargeActivity.
        PreferenceStore store = this.inputView.context instanceof QBChargeActivity ? PreferenceStore.getInstance(((QBChargeActivity) this.inputView.context).getApplication(), PreferenceStore.gamePrefName) : null;
        if (store != null) {
            // "value" and "selname" are parallel comma lists, where entry n of one pairs with
            // entry n of the other. The first matching cacheKey wins, and no match gives "".
            String[] values = store.getString("value", "").split(",");
            String[] names = store.getString("selname", "").split(",");
            int index = 0;
            String selectedValue;
            while (true) {
                if (index >= names.length) {
                    selectedValue = "";
                    break;
                }
                if (this.inputView.cacheKey.equals(names[index])) {
                    selectedValue = values[index];
                    break;
                }
                index++;
            }
            if (deleted.equals(selectedValue)) {
                StringBuilder valueList = new StringBuilder();
                // The matching slot is written as a single space, not dropped, so positions stay
                // aligned with "selname".
                for (; i < names.length; i++) {
                    if (this.inputView.cacheKey.equals(names[i])) {
                        valueList.append(" ,");
                    } else {
                        valueList.append(values[i]);
                        valueList.append(",");
                    }
                }
                store.putString("value", valueList.toString());
            }
            // Empty input shows the whole history. Otherwise the list is narrowed to the typed
            // text.
            if (TextUtils.isEmpty(input)) {
                AccountInputView.showAllAccounts(this.inputView);
                return;
            }
            this.inputView.updateSuggestions(input);
        }
    }
}
