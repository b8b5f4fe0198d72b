/*
 * Reports a tap on a SimilarNumberAdapter row to the adapter's listener, passing the contact at
 * the row's bind-time position.
 */
package com.jd.lib.charge.adapter;

import android.view.View;

final class ContactClickListener implements View.OnClickListener {
    final SimilarNumberAdapter adapter;
    final int position;

    ContactClickListener(SimilarNumberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            try {
                // The list is read at click time, and any exception from the lookup, such as a
                // stale index, is printed and swallowed.
                adapter.listener.onItemSelected(adapter.contacts.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
