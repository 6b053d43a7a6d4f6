/*
 * Wraps a StickyListHeadersAdapter so that a plain list shows each item inside a WrapperView, with
 * a header view set above the first item of every section. Counts, ids, enabled states and view
 * types all come straight from the delegate, so a position means the same item in the wrapper and
 * in the delegate. The constructor relays the delegate's change and invalidation events, so a list
 * bound to the wrapper refreshes whenever the delegate's data changes.
 */
package com.fenvevan.hms_library.ui.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Shows the delegate's items as WrapperView rows: the first item of each section carries its
 * header on top.
 */
public class AdapterWrapper extends BaseAdapter {
    final StickyListHeadersAdapter delegate;
    private final Context context;

    public AdapterWrapper(Context context, StickyListHeadersAdapter delegate) {
        this.context = context;
        this.delegate = delegate;
        delegate.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public Object getItem(int position) {
        return delegate.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return delegate.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return delegate.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.isEnabled(position);
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a WrapperView, and its old item and header views
        // go back to the delegate as convert views.
        WrapperView row = convertView instanceof WrapperView ? (WrapperView) convertView : new WrapperView(context);
        View item = delegate.getView(position, row.item, row);
        View header = null;
        // A header appears where the header id differs from the previous position's id. For
        // example, ids 5, 5, 7 give headers at positions 0 and 2. Position 0 always gets one,
        // which also keeps position - 1 from reaching -1.
        if (position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1)) {
            header = delegate.getHeaderView(position, row.header, row);
        }
        row.setContent(item, header, null, 0);
        return row;
    }
}
