// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiTypeDelegate: maps each item to a view type and each
// registered view type to its layout.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    public abstract int getItemType(T t);

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    public int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
