/*
 * Compound view that shows one charge card as a number row and a password row, inflated into
 * itself from a layout. Tapping a row hands this view and the context to a copy listener, which
 * reads that row's text field and puts it on the clipboard. The two text fields are therefore
 * package-visible rather than private. Callers set both values and then hide whichever row has
 * nothing to show.
 */
package com.jd.lib.charge.qbgamelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.charge.R;

public final class CardInfoView extends RelativeLayout {

    // UI control
    TextView cardNumText;
    TextView cardPassText;
    private RelativeLayout cardNumLayout;
    private RelativeLayout cardPassLayout;
    private LinearLayout copyLayout;

    public CardInfoView(Context context) {
        super(context);

        // Inflate view
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below resolve against them and must come after this line.
        inflater.inflate(R.layout.lib_game_charge_myshowcard, this);

        cardNumLayout = (RelativeLayout) findViewById(R.id.cardnum_lay);
        cardPassLayout = (RelativeLayout) findViewById(R.id.cardpass_lay);
        cardNumText = (TextView) findViewById(R.id.lib_game_cardnum_value);
        cardPassText = (TextView) findViewById(R.id.lib_game_cardpass_value);
        copyLayout = (LinearLayout) findViewById(R.id.copy_lay);

        // Each listener receives this view so it can read the current text of its own row when
        // tapped, not the value at construction time.
        cardNumLayout.setOnClickListener(new CardNumCopyListener(this, context));
        cardPassLayout.setOnClickListener(new CardPassCopyListener(this, context));
    }

    public final void setCardNum(String num) {
        cardNumText.setText(num);
    }

    public final void setCardPass(String pass) {
        cardPassText.setText(pass);
    }

    public final void hideCardNum() {
        cardNumLayout.setVisibility(View.GONE);
    }

    public final void hideCardPass() {
        cardPassLayout.setVisibility(View.GONE);
    }

}
