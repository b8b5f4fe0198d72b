/*
 * Keeps the amount field to at most two decimal places and a ceiling of 500, correcting the
 * field's text after each edit.
 */
package com.jd.lib.charge.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;

final class AmountLimitTextWatcher implements TextWatcher
{
    final ChargeActivity activity;
    final EditText       input;

    AmountLimitTextWatcher(final ChargeActivity activity, final EditText input)
    {
        this.activity = activity;
        this.input    = input;
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after)
    {
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        String text = editable.toString();
        if (false == TextUtils.isEmpty(text))
        {
            int    pos     = text.indexOf(".");
            // With no dot, or at most two digits after it, the value is range-checked; "12.34" has
            // dot at 2 and length 5, so 5-2=3 passes.
            if (pos < 0 || (text.length() - pos) < 4)  //小数点位数小于等于2位
            {
                try
                {
                    float amount = Float.parseFloat(text);
                    if (amount > 500.0F)
                    {
                        final DecimalFormat format = new DecimalFormat("0.00");

                        // Setting the text fires this watcher again, and the new "500.00" parses
                        // to 500, which is not above 500, so that pass leaves the text alone.
                        input.setText(format.format(500.0));
                    }
                }
                catch (NumberFormatException e)
                {
                    // Text that does not parse, such as a lone ".", is left unchanged.
                    e.printStackTrace();
                }
            }
            else //小数点位数多1位
            {
                // Keeps the dot and two digits: "12.345" becomes "12.34".
                input.setText(text.substring(0, pos + 3));
            }
        }
    }
}
