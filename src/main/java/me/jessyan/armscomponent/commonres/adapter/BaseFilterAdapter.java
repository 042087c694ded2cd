/*
 * Base for lists that can be narrowed by a text query through Android's Filter. originalData holds
 * the full set and is kept in step by addData and setNewData, while mData holds what is shown.
 * Each query is tested item by item with the subclass's matches predicate against a copy of
 * originalData, and the result replaces the shown list. An empty query restores the full set.
 */
package me.jessyan.armscomponent.commonres.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFilterAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements Filterable {

    /**
     * The full, unfiltered data. Every query starts from it, so it must be updated whenever items
     * are added or replaced, or later filtering would lose them.
     */
    protected List<T> originalData = new ArrayList<>();
    /**
     * The last query, trimmed, recorded by performFiltering so subclasses can read it.
     */
    protected String filterText;

    public BaseFilterAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        if (data != null) {
            originalData.addAll(data);
        }
    }

    @Override
    public void addData(T data) {
        // Also added to the full set, so the item survives the next filter or a reset with an
        // empty query.
        originalData.add(data);
        super.addData(data);
    }

    @Override
    public void setNewData(List<T> newData) {
        // Kept as a separate copy. If the shown list were the same object, publishResults clearing
        // it would also empty the full set.
        originalData = new ArrayList<>();
        if (newData != null) {
            originalData.addAll(newData);
        }
        super.setNewData(newData);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // performFiltering runs on Filter's worker thread, and the trimmed query is stored
                // before any matching starts.
                filterText = charSequence.toString().trim();
                FilterResults filterResults = new FilterResults();
                // A new FilterResults starts with null values, so this block always runs. A local
                // copy of originalData is filled so each query filters the full set, not the
                // previous result, and the displayed mData is left to publishResults.
                final List<T> source = new ArrayList<>();
                if (filterResults.values == null) {
                    if (originalData != null) {
                        source.addAll(originalData);
                    }
                }
                if (charSequence == null || charSequence.length() == 0) {
                    // An empty query passes originalData itself, not a copy, together with its
                    // full size.
                    filterResults.values = originalData;
                    filterResults.count = originalData.size();
                } else {
                    // matches receives the trimmed query, so "  park " and "park" select the same
                    // items.
                    String prefixString = charSequence.toString().trim();
                    final int count = source.size();
                    final List<T> newValues = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        final T value = source.get(i);
                        if (matches(prefixString, value)) {
                            newValues.add(value);
                        }
                    }

                    filterResults.values = newValues;
                    filterResults.count = newValues.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the main thread. The shown list is emptied and then
                // refilled in place.
                if (mData != null) {
                    mData.clear();
                }
                if (filterResults.count > 0) {
                    mData.addAll((List<T>) filterResults.values);
                    notifyDataSetChanged();
                } else {
                    // When a non-empty query finds no match, the list on screen is left empty.
                    // When the query is empty and there is no data, the path goes through
                    // setNewData, which also rebuilds originalData as a new copy.
                    if (charSequence.length() != 0) {
                        notifyDataSetChanged();
                    } else {
                        setNewData(originalData);
                    }
                }
            }
        };
    }

    /**
     * Decides whether one item passes. It gets the trimmed query and is called once for each item
     * of the full set, on the filter's worker thread.
     */
    protected abstract boolean matches(String filterText, T value);
}
