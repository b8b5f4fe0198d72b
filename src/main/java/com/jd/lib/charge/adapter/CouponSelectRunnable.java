/*
 * Applies a tab selection through the fields of a TabClickListener. The work runs only when the
 * holder's live adapter position differs from the adapter's stored selectedPosition. In that case
 * it calls onTabSelected, stores the position, hides the red dot on flagged tabs and rebinds all
 * rows.
 */
package com.jd.lib.charge.adapter;

final class CouponSelectRunnable implements Runnable {

  final TabClickListener clickListener;

  CouponSelectRunnable( TabClickListener clickListener ) {
    this.clickListener = clickListener;
  }

	@Override
  public void run() {
    if ( clickListener.adapter.selectedPosition != clickListener.holder.getAdapterPosition() ) {
      if ( clickListener.adapter.listener != null ) {
        clickListener.adapter.listener.onTabSelected(clickListener.holder.getAdapterPosition(), clickListener.tab);
      }
      // The position stored here is the one captured by the click listener, while onTabSelected
      // got the holder's live position. These two can differ if items moved after binding.
      clickListener.adapter.selectedPosition = clickListener.position;
      if ( clickListener.tab.redDotType ) {
        clickListener.adapter.hideRedDot(clickListener.holder.redDot);
      }
      clickListener.adapter.notifyDataSetChanged();
    }
  }
}
