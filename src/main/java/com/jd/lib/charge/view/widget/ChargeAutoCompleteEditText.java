/*
 * Autocomplete field that offers a caller-supplied list of strings, keeps only those that begin
 * with the typed text, and colours the matched part in the dropdown. setCompletions wraps the
 * strings as items in allItems and installs a fresh adapter. filterCompletions rescans allItems
 * for the current input, stores highlighted matches in filteredItems and their texts in the
 * adapter's list, then shows or hides the dropdown. getView pairs the two lists by position, so
 * they must be refilled together. The adapter's own filter does no matching.
 */
package com.jd.lib.charge.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * An AutoCompleteTextView that can handle custom completions, as well as highlight matched input.
 *
 */
public class ChargeAutoCompleteEditText extends AutoCompleteTextView {
    /**
     * Fallbacks used by getView when the completion colour attributes are absent.
     */
    private static final int DEFAULT_HIGHLIGHT_COLOR = Color.parseColor("#FF4081");
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#80000000");
    /** 待匹配的字符串 **/
    List<CompletionItem> allItems;
    /** 匹配成功的字符串（包含高亮信息） **/
    List<CompletionItem> filteredItems;
    /** 匹配成功项的展示样式 **/
    CompletionAdapter adapter;
    private ColorStateList highlightColor;
    private ColorStateList textColor;
    /** 是否忽略大小写 **/
    boolean ignoreCase;
    private float textSize;

    /**
     * 根据输入筛选候选项，并刷新下拉列表
     */
    static void filterCompletions(ChargeAutoCompleteEditText editText, String input) {
        // Does nothing until setCompletions has installed an adapter and the input is non-empty,
        // so clearing the field leaves the last list in place.
        if (editText.adapter != null && editText.adapter.items != null && !TextUtils.isEmpty(input)) {
            List<CompletionItem> candidates = editText.allItems;
            editText.filteredItems = new ArrayList<>();
            editText.filteredItems.clear();
            if (candidates != null && candidates.size() != 0) {
                List<CompletionItem> matchedItems = new ArrayList<>();
                List<String> matchedTexts = new ArrayList<>();
                for (CompletionItem candidate : candidates) {
                    // With input "ab", candidate "abc" yields start 0 and a highlight over [0, 2);
                    // a candidate without that prefix yields -1 and is dropped.
                    int start = indexOfMatch(candidate.text, input, editText.ignoreCase);
                    if (-1 != start) {
                        matchedItems.add(new CompletionItem(candidate.text, start, input.length() + start));
                        matchedTexts.add(candidate.text);
                    }
                }
                // Both lists are filled in the same loop, so index i in filteredItems and in
                // adapter.items names the same candidate, which getView depends on.
                editText.filteredItems.addAll(matchedItems);
                editText.adapter.items.clear();
                editText.adapter.items.addAll(matchedTexts);
            }
            if (editText.adapter.items.size() == 0) {
                editText.dismissDropDown();
            } else {
                editText.adapter.notifyDataSetChanged();
                // This branch only runs with a non-empty list, so the condition always holds and
                // the dropdown is re-shown on each change; a failure to show it is printed and
                // ignored.
                if (!editText.isPopupShowing() || editText.adapter.items.size() > 0) {
                    try {
                        editText.showDropDown();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public ChargeAutoCompleteEditText(Context context) {
        this(context, null);
    }

    public ChargeAutoCompleteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public ChargeAutoCompleteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without attributes the colours stay null and ignoreCase stays false, which getView and
        // the matcher treat as defaults.
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChargeAutoComplTextView);
            // 通过styleable指定，非raw方式获取color
            textColor = typedArray.getColorStateList(R.styleable.ChargeAutoComplTextView_completionTextColor);
            // 通过styleable指定，非raw方式获取color
            highlightColor = typedArray.getColorStateList(R.styleable.ChargeAutoComplTextView_completionHighlightColor);
            // Defaults to 0, which getView treats as 14 sp. getView converts the stored pixel value back to sp.
            textSize
                    = typedArray.getDimensionPixelSize(R.styleable.ChargeAutoComplTextView_completionTextSize, 0);
            ignoreCase = typedArray.getBoolean(R.styleable.ChargeAutoComplTextView_completionIgnoreCase, false);
            typedArray.recycle();
        }
        addTextChangedListener(new AutoCompleteTextWatcher(this));
    }

    @Override
    public void performCompletion() {
        super.performCompletion();
    }

    public final void setCompletions(List<String> completions) {
        // The new adapter starts out listing every completion in its given order.
        adapter = new CompletionAdapter(getContext(), buildItems(completions));
        setAdapter(adapter);
    }

    private List<String> buildItems(List<String> completions) {
        // Null or empty input returns null and leaves allItems as it was, so earlier candidates
        // still drive filtering even though the new adapter starts empty.
        if (completions == null || completions.size() == 0) {
            return null;
        }
        List<CompletionItem> items = new ArrayList<>();
        for (String completion : completions) {
            items.add(new CompletionItem(completion));
        }
        allItems = new ArrayList<>();
        allItems.addAll(items);
        // The adapter gets the plain strings; highlight data lives only in the wrapped items.
        return completions;
    }

    static int indexOfMatch(CharSequence allstr, CharSequence substr, boolean ignoreCase) {
        int i = 0;
        int j = 0;

        // Only prefix matches pass: the result is -1 unless allstr starts with substr, compared
        // with or without case, and also -1 when the two are equal, case included. After this
        // check the scan below matches from index 0 without a mismatch, so the result is always 0
        // or -1.
        if ((TextUtils.isEmpty(substr)) || (TextUtils.isEmpty(allstr)) || allstr.equals(substr)
                || !allstr.toString().regionMatches(ignoreCase, 0, substr.toString(), 0, substr.length())) {
            return -1;
        }

        // next needs a non-empty pattern, which the check above guarantees.
        int next[] = new int[substr.length()];
        ComputeNext(substr, next);

        while (i <= allstr.length() - 1 && j <= substr.length() - 1) {

            // Case-insensitive mode compares single characters with equalsIgnoreCase, while next
            // is still built from exact characters.
            if (ignoreCase) {
                if (j == -1
                        || (allstr.charAt(i) == substr.charAt(j)
                        || String.valueOf(allstr.charAt(i)).equalsIgnoreCase(String.valueOf(substr.charAt(j))))) {
                    i++;
                    j++;
                } else {
                    j = next[j];
                }
            } else {
                /**
                 * 如果j = -1，
                 * 或者当前字符匹配成功（即S[i] == P[j]），都令i++，j++ 　　
                 */
                if (j == -1 || allstr.charAt(i) == substr.charAt(j)) {
                    i++;
                    j++;
                } else {
                    /**
                     * 如果j != -1，且当前字符匹配失败（即S[i] != P[j]），则令 i 不变，j = next[j]
                     */
                    j = next[j];
                }
            }

        }

        // j reaching the pattern length means a full match ending just before i, so its start is i
        // minus that length.
        if (j >= substr.length()) {
            return i - substr.length();
        } else {
            return -1;
        }
    }

    /**
     * Builds the improved KMP failure table: next[j] is where to resume in the pattern after a
     * mismatch at j, or -1 to advance the text. For "abab" it gives [-1, 0, -1, 0]: a position
     * whose fallback character equals its own takes that character's entry instead, since retrying
     * it would fail again.
     */
    private static void ComputeNext(CharSequence P, int[] next) {
        int len, j, k;
        len = P.length();
        next[0] = -1;
        k = -1;
        j = 0;
        while (j < len - 1) {
            if ((k == -1) || (P.charAt(j) == P.charAt(k))) {
                ++k;
                ++j;
                if (P.charAt(j) != P.charAt(k)) {
                    next[j] = k;
                } else { // 因为不能出现p[j] = p[next[j]]，所以当出现时需要继续递归。k = next[k] = next[next[k]]
                    next[j] = next[k];
                }
            } else {
                k = next[k];
            }
        }
    }

    /**
     * Items are plain strings used for counting; the highlight for row i is read from the outer
     * filteredItems.
     */
    final class CompletionAdapter extends BaseAdapter implements Filterable {
        private CompletionFilter filter;
        private Context context;
        private List<String> items;

        public CompletionAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = new ArrayList<>();
            if (items != null) {
                this.items.addAll(items);
            }
        }

        @Override
        public final int getCount() {
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public final Object getItem(int i) {
            return this.items == null ? null : this.items.get(i);
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        @Override
        public final View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;

            // A recycled row is reused only if it carries a holder.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.lib_game_charge_account_item, null);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.account_item_tv);
                holder.closeIcon = (ImageView) convertView.findViewById(R.id.account_item_cancle);
                holder.topDivider = convertView.findViewById(R.id.divider_top);
                holder.bottomDivider = convertView.findViewById(R.id.divider_bottom);
                convertView.setTag(holder);
            }

            // Only the last row shows its bottom divider.
            if (i == getCount() - 1) {
                holder.bottomDivider.setVisibility(VISIBLE);
            } else {
                holder.bottomDivider.setVisibility(GONE);
            }

            CompletionItem item = filteredItems.get(i);
            SpannableString spn = new SpannableString(item.text);
            holder.textView.setTextColor(textColor == null ? DEFAULT_TEXT_COLOR : textColor.getDefaultColor());
            holder.textView.setTextSize(textSize == 0 ? 14 :
                    DPIUtil.px2sp(getContext(), textSize));
            // highlightEnd is exclusive, so for input "ab" on "abc" only "ab" is coloured.
            if (-1 != item.highlightStart) {
                spn.setSpan(new ForegroundColorSpan(
                                highlightColor == null ? DEFAULT_HIGHLIGHT_COLOR : highlightColor.getDefaultColor()), item.highlightStart,
                        item.highlightEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.textView.setText(spn);
            } else {
                holder.textView.setText(item.text);
            }
            return convertView;
        }

        @Override
        public final Filter getFilter() {
            if (this.filter == null) {
                this.filter = new CompletionFilter();
            }
            return this.filter;
        }

        private final class ViewHolder {
            TextView textView;
            ImageView closeIcon;
            View topDivider;
            View bottomDivider;
        }

        private final class CompletionFilter extends Filter {
            @Override
            protected final FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                if (CompletionAdapter.this.items == null) {
                    CompletionAdapter.this.items = new ArrayList<>();
                }
                results.values = CompletionAdapter.this.items;
                results.count = CompletionAdapter.this.items.size();
                return results;
            }

            @Override
            protected final void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // An empty result invalidates the list instead of refreshing it.
                if (filterResults.count > 0) {
                    CompletionAdapter.this.notifyDataSetChanged();
                } else {
                    CompletionAdapter.this.notifyDataSetInvalidated();
                }
            }
        }
    }
}
