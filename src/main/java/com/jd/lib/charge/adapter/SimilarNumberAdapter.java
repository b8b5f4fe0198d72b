/*
 * Shows up to three contacts from the given list. Each row has the number with its leading
 * highlightLength digits in red, the contact's name and an optional delete icon. setContacts
 * replaces the list and both display settings together, then refreshes. Taps go through
 * ContactClickListener and PositionClickListener, which read the package-private contacts and
 * listener fields to call onItemSelected or onDelete.
 */
package com.jd.lib.charge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.entity.Contact;

import java.util.List;

public final class SimilarNumberAdapter extends RecyclerView.Adapter<SimilarNumberAdapter.SimilarNumberViewHolder> {
    private Context context;
    /**
     * Package-private so ContactClickListener can look up the tapped contact at click time.
     */
    List<Contact.ContactBean> contacts;
    private int highlightLength;
    private boolean showDelete;
    SimilarNumberListener listener;

    public interface SimilarNumberListener {
        void onItemSelected(Contact.ContactBean contactBean);

        void onDelete(int position);
    }

    public SimilarNumberAdapter(Context context) {
        this.context = context;
    }

    public final void setContacts(List<Contact.ContactBean> contacts, int highlightLength, boolean showDelete) {
        this.contacts = contacts;
        this.highlightLength = highlightLength;
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }

    public final void setListener(SimilarNumberListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // Caps the visible rows at three, however long the list is; a null list shows none.
        return contacts == null ? 0 : Math.min(3, contacts.size());
    }

    @Override
    public final SimilarNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.charge_similar_number_item, parent, false);
        return new SimilarNumberViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final SimilarNumberViewHolder holder, int position) {
        if (contacts.get(position) != null) {
            String number = contacts.get(position).number;
            StringBuilder stringBuilder = new StringBuilder(number);
            // Eleven-digit numbers are grouped 3-4-4. The second space goes at index 8 because the
            // first insert already shifted the text, so 13812345678 becomes "138 1234 5678".
            if (number.length() == 11) {
                stringBuilder.insert(3, " ");
                stringBuilder.insert(8, " ");
            }
            SpannableString spannableString = new SpannableString(stringBuilder.toString());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#f23030"));
            // account for the spaces inserted into the formatted number
            int realLength = this.highlightLength;
            // Traced for an 11-digit number: highlightLength 3 stays 3. A value of 4 becomes 5,
            // which covers "138 1". A value of 8 becomes 10, which covers "138 1234 5".
            if (number.length() == 11 && realLength >= 4) realLength += 1;
            if (number.length() == 11 && realLength >= 8) realLength += 1;
            if (highlightLength > 0) {
                // setSpan throws when the end passes the text length, for example when
                // highlightLength exceeds the digit count. The catch leaves that number
                // unhighlighted instead of failing the bind.
                try {
                    spannableString.setSpan(redSpan, 0, realLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.numberText.setText(spannableString);
            holder.nameText.setText(contacts.get(position).name);
        } else {
            holder.numberText.setText("");
            holder.nameText.setText("");
        }
        // The delete icon's visibility is set for every row, including rows for null entries.
        if (showDelete) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        // Both listeners capture the bind-time position; rebinding after setContacts replaces them
        // with listeners for the current positions.
        holder.deleteButton.setOnClickListener(new PositionClickListener(this, position));
        holder.rootView.setOnClickListener(new ContactClickListener(this, position));
    }

    public static final class SimilarNumberViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public View divider;
        public TextView numberText;
        public TextView nameText;
        public ImageView deleteButton;

        public SimilarNumberViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.root_view);
            this.divider = itemView.findViewById(R.id.line);
            this.numberText = (TextView) itemView.findViewById(R.id.phone_number);
            this.nameText = (TextView) itemView.findViewById(R.id.phone_name);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.lib_phone_charge_log_del);
        }
    }

}
