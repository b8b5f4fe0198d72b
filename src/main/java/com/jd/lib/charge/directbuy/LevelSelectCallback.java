/*
 * Applies a pick made in a selector's dialog and keeps the chain of selector rows in step. The
 * picked item sets the selector's subtitle, id and index, and then the row after this selector in
 * the shared views list is located. If the item has a sub level, that following row is refreshed
 * in place when it already carries the sub level's name; otherwise a new row is built and handed
 * to viewHost.onSelectorItemSelected. If the item has no sub level, viewHost.onSelectorChanged is
 * told about the following row when some item in this list owns it.
 */
package com.jd.lib.charge.directbuy;

import android.widget.RelativeLayout;

import com.jd.lib.charge.directbuy.model.DataLists;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

final class LevelSelectCallback implements OnCountChangeListener {
    final LevelSelectorView selector;

    LevelSelectCallback(LevelSelectorView selector) {
        super();
        this.selector = selector;
    }

    @Override
    public void onCountChanged(int position) {
        int index = 0;
        // A pick is ignored unless levelType is "game_level" and position lies inside dataList, so
        // an out-of-range index changes nothing.
        if("game_level".equals(this.selector.levelType) && position >= 0 && position < this.selector.dataList.size()) {
            String value = this.selector.dataList.get(position).v;
            this.selector.selectedId = this.selector.dataList.get(position).k;
            this.selector.subtitleView.setText(value);
            this.selector.selectedIndex = position;
            // position of the view that follows this selector
            int next;
            // The scan stops just past the first selector whose selectedName matches this one.
            // With views [input, A, B] and this selector named A, next becomes 2. When nothing
            // matches, next ends at views.size().
            for(next = 0; next < this.selector.views.size(); ++next) {
                if((this.selector.views.get(next) instanceof LevelSelectorView)) {
                    if(!((LevelSelectorView) this.selector.views.get(next)).selectedName.equals(this.selector.selectedName)) {
                        continue;
                    }

                    ++next;
                    break;
                }

                // Account input rows are stepped over, and the lone get call has no effect.
                if((this.selector.views.get(next) instanceof AccountInputView)) {
                    this.selector.views.get(next);
                    continue;
                }
            }

            if(this.selector.dataList.get(position).element != null) {
                boolean sameChild = false;
                // next is past the end when this selector is the last row.
                if(next < this.selector.views.size() && (this.selector.views.get(next) instanceof LevelSelectorView)) {
                    LevelSelectorView child = (LevelSelectorView) this.selector.views.get(next);
                    // The following row counts as the existing child only when its selectedName
                    // equals the sub level's name.
                    if(this.selector.dataList.get(position).element.name.equals(child.selectedName)) {
                        sameChild = true;
                    }
                }

                // the following selector already shows this sub level: refresh it
                if(sameChild && next < this.selector.views.size()) {
                    LevelSelectorView child = (LevelSelectorView) this.selector.views.get(next);
                    // Refreshing resets the child to its first entry. With an empty sub list the
                    // old subtitle and id remain, while the title, name and list are still
                    // replaced.
                    child.selectedIndex = 0;
                    if(this.selector.dataList.get(position).element.data != null && this.selector.dataList.get(position).element.data.size() > 0) {
                        child.setSubtitle(this.selector.dataList.get(position).element.data.get(0).v);
                        child.selectedId = this.selector.dataList.get(position).element.data.get(0).k;
                    }

                    child.setTitle(this.selector.dataList.get(position).element.label);
                    child.selectedName = this.selector.dataList.get(position).element.name;
                    child.setLevelList(this.selector.dataList.get(position).element.data);
                    // Rows beyond the refreshed child are left untouched.
                    return;
                }

                // otherwise add a new selector for the sub level
                if(this.selector.dataList.get(position).element.type == 2) {
                    ArrayList<DataLists> data = this.selector.dataList.get(position).element.data;
                    // The new row shares views, backListener and viewHost with this one, so it
                    // joins the same chain.
                    LevelSelectorView created = new LevelSelectorView(this.selector.context, this.selector.dataList.get(position).element.label, this.selector.views, this.selector.backListener, this.selector.viewHost);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Each nested row sits 47.5 dp below its parent. A top row at 0 puts its child
                    // at 47.5 dp and a grandchild at 95 dp, converted to pixels by dip2px.
                    params.setMargins(0, DPIUtil.dip2px(this.selector.offsetDp + 47.5f), 0, 0);
                    // The child stores its offset so that its own children stack below it.
                    created.offsetDp = this.selector.offsetDp + 47.5f;
                    created.setLayoutParams(params);
                    created.selectedName = this.selector.dataList.get(position).element.name;
                    created.setTitle(this.selector.dataList.get(position).element.label);
                    created.setLevelList(data);
                    created.selectedIndex = 0;
                    // Needs a non-empty sub list. The new row is inserted at index next by
                    // onSelectorItemSelected.
                    created.setSubtitle(data.get(0).v);
                    created.selectedId = data.get(0).k;
                    this.selector.viewHost.onSelectorItemSelected(created, next);
                }

                return;
            }
            else {
                // No sub level and no following row means there is nothing more to update.
                if(next >= this.selector.views.size()) {
                    return;
                }

                if(!(this.selector.views.get(next) instanceof LevelSelectorView)) {
                    return;
                }

                LevelSelectorView child = (LevelSelectorView) this.selector.views.get(next);
                // The following row goes to onSelectorChanged only if some item's element name equals
                // that row's selectedName; otherwise nothing happens.
                while(true) {
                    if(index >= this.selector.dataList.size()) {
                        return;
                    }

                    // Looks for any item whose sub level owns the following row. index starts at 0
                    // and is used only by this loop.
                    if(this.selector.dataList.get(index).element != null && child.selectedName.equals(this.selector.dataList.get(index).element.name)) {
                        break;
                    }

                    ++index;
                }

                this.selector.viewHost.onSelectorChanged(child);
            }
        }
    }
}
