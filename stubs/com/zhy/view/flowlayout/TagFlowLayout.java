// Stand-in for hongyangAndroid's FlowLayout (com.zhy.view.flowlayout): a FlowLayout of checkable tags from a TagAdapter.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Each adapter view is wrapped in a checkable holder whose checked/selected state the view
 * duplicates (so state_checked or state_selected selectors work). A click toggles the tag: with
 * setMaxSelectCount(1) it moves the single selection, with a larger limit it refuses more once
 * full, and -1 (the default) allows any number. Then OnSelectListener (if the set changed) and
 * OnTagClickListener are called.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private int maxSelect = -1;
    /**
     * Unlike the library, this stub does not save the selection in the view's instance state, so
     * it is lost when the view is recreated.
     */
    private final Set<Integer> selected = new TreeSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    /**
     * Unlike the library, this stub never reads the max_select XML attribute, so the limit stays
     * -1 until setMaxSelectCount is called.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) adapter.setOnDataChangedListener(this);
        onChanged();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setMaxSelectCount(int count) {
        this.maxSelect = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @Override
    public void onChanged() {
        removeAllViews();
        selected.clear();
        if (adapter == null) return;
        @SuppressWarnings("unchecked")
        TagAdapter<Object> a = (TagAdapter<Object>) adapter;
        for (int i = 0; i < a.getCount(); i++) {
            View tag = a.getView(this, i, a.getItem(i));
            TagView holder = new TagView(getContext());
            LayoutParams lp = tag.getLayoutParams();
            holder.setLayoutParams(lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp));
            tag.setDuplicateParentStateEnabled(true);
            tag.setClickable(false);
            holder.addView(tag, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            addView(holder);
            if (a.getPreCheckedList().contains(i)) {
                selected.add(i);
                holder.setChecked(true);
            }
            final int position = i;
            holder.setOnClickListener(v -> onTagClicked(holder, position));
        }
    }

    /**
     * Unlike the library, this stub never calls the adapter with the tag's view when it is checked
     * or unchecked. Only the two listeners hear about the click.
     */
    private void onTagClicked(TagView holder, int position) {
        boolean changed = true;
        if (holder.isChecked()) {
            holder.setChecked(false);
            selected.remove(position);
        } else if (maxSelect == 1 && selected.size() == 1) {
            ((TagView) getChildAt(selected.iterator().next())).setChecked(false);
            selected.clear();
            holder.setChecked(true);
            selected.add(position);
        } else if (maxSelect >= 0 && selected.size() >= maxSelect) {
            changed = false;
        } else {
            holder.setChecked(true);
            selected.add(position);
        }
        if (changed && onSelectListener != null) onSelectListener.onSelected(new HashSet<>(selected));
        if (onTagClickListener != null) onTagClickListener.onTagClick(holder, position, this);
    }

    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked == checked) return;
            this.checked = checked;
            setSelected(checked);
            refreshDrawableState();
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            return checked ? mergeDrawableStates(state, CHECKED) : state;
        }
    }
}
