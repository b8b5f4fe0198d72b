/*
 * A labelled text field that drops a list of previously entered account values underneath itself.
 * The constructor inflates the layout, puts the given AccountListView below the input, and wires
 * focus, touch, text-change and item-click listeners that each hold a reference back to this view.
 * Those listeners read and write the package-visible fields (suggestions, adapter, lastInput,
 * hint) directly. History is loaded through AccountLogUtils under cacheKey, so cacheKey should be
 * set before the user touches or types. The adapter is created on first use and afterwards
 * refilled through updateData plus notifyDataSetChanged.
 */
package com.jd.lib.charge.directbuy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.helper.AccountLogUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * account input view
 */
public final class AccountInputView extends RelativeLayout {

    AccountListView suggestionList;

    public int pageIndex;

    /**
     * Passed as the lookup key to AccountLogUtils.getAccountLog, both in updateSuggestions and in
     * the touch listener.
     */
    public String cacheKey = "";// 标志当前支持缓存历史的field名字

    /**
     * Converted with DPIUtil.dip2px and used as an absolute vertical scroll position in
     * scrollToInput, not as a delta.
     */
    public float scrollOffsetDp = 0;// 点击的时候需要滚动的距离,保证输入框处于合适的位置

    String lastInput = "";

    public String defaultValue = "";

    // suggest history log from account cache
    ArrayList<String> suggestions = null;// 输入提示

    public float minHeightDp = 0;

    Context context = null;

    private ScrollView scrollView;
    private TextView labelView;
    EditText inputField;

    /**
     * Created lazily by whichever of updateSuggestions or InputTouchListener runs first, then
     * shared by both.
     */
    AccountAdapter adapter;

    /**
     * Kept here so the focus listener can put the hint back after clearing it on focus.
     */
    String hint = "";

    OnAccountDeleteListener itemListener = new AccountDeleteListener(this);

    ChargeActivityCallback callback;

    /**
     * The list block becomes a child of this layout, placed below the input. The listeners are
     * attached before scrollView, context and callback are stored; the shown listeners read those
     * fields only when an event arrives.
     */
    public AccountInputView(Context context, ScrollView scrollView, AccountListView block, ChargeActivityCallback callback) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.lib_game_charge_mytxt, this);
        inputField = (EditText) this.findViewById(R.id.lib_game_charge_input_qq);
        labelView = (TextView) this.findViewById(R.id.lib_game_charge_input_txt);
        suggestionList = block;
        // The history list drops down under the field.
        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listParams.addRule(RelativeLayout.BELOW, R.id.lib_game_charge_input_qq);
        addView(block, listParams);
        inputField.setOnFocusChangeListener(new InputFocusListener(this));
        inputField.setOnTouchListener(new InputTouchListener(this));
        inputField.addTextChangedListener(new InputTextWatcher(this));
        suggestionList.getAccountList().setOnItemClickListener(new AccountItemClickListener(this));
        this.scrollView = scrollView;
        this.context = context;
        this.callback = callback;
    }

    public final String getLabelText() {
        return labelView.getText().toString();
    }

    public final void setLabelAndHint(String label, String hint) {
        this.hint = hint;
        labelView.setText(label);
        inputField.setHint(hint);
    }

    public final String getInputText() {
        return inputField.getText().toString();
    }

    /**
     * Scrolls only when the view was built with a QBChargeActivity context; with any other host
     * the scroll position is left alone.
     */
    public final void scrollToInput() {

        if (this.context instanceof QBChargeActivity) {
            scrollView.scrollTo(0, DPIUtil.dip2px(scrollOffsetDp));
        }
    }

    /** Shows the whole history, as a touch on the empty field does. */
    static void showAllAccounts(AccountInputView view) {
        view.showDropDown();
    }

    /** The drop-down a touch on the field shows: all history when empty, else the matches. */
    final void showDropDown() {
        // Runs the touch listener's logic directly with a null MotionEvent. onTouch never reads
        // its event argument, so the null does not matter there.
        new InputTouchListener(this).onTouch(inputField, null);
    }

    public final boolean isInputFocused() {
        return inputField.isFocused();
    }

    /**
     * Keeps the stored history entries that start with input (a case-sensitive prefix test) and
     * shows the list only when a match adds something. Empty input does nothing here and leaves
     * the list as it was; the touch listener handles that case. Example: history ["12345", "123"]
     * with input "123" gives two matches, so the list shows. Input "12345" gives one match equal
     * to the input, so the list hides.
     */
    protected final void updateSuggestions(String input) {
        ArrayList<String> logs = AccountLogUtils.getAccountLog(getContext(), this.cacheKey);
        if (!TextUtils.isEmpty(input)) {
            // No stored history at all hides the list.
            if (logs.size() <= 0) {
                suggestionList.setVisibility(View.GONE);
            } else {
                if (this.suggestions == null) {
                    this.suggestions = new ArrayList<String>();
                }
                // The suggestions list is cleared and refilled in place rather than replaced with
                // a new one.
                this.suggestions.clear();

                for (String log : logs) {
                    if (log.startsWith(input)) {
                        this.suggestions.add(log);
                    }
                }

                if (this.suggestions.size() <= 0) {
                    suggestionList.setVisibility(View.GONE);
                } else if (this.suggestions.size() == 1 && input.equals(this.suggestions.get(0))) {
                    suggestionList.setVisibility(View.GONE);
                } else {
                    suggestionList.setVisibility(View.VISIBLE);

                    // The first call builds the adapter with the current input; later calls push
                    // new data and input into the existing one.
                    if (adapter == null) {
                        adapter = new AccountAdapter(getContext(), this.suggestions, itemListener, input);
                        suggestionList.getAccountList().setAdapter(adapter);
                    } else {
                        adapter.updateData(this.suggestions, input);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
