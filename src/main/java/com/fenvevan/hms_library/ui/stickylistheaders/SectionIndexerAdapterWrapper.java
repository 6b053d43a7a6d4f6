/*
 * An AdapterWrapper that also acts as a SectionIndexer by forwarding all three section queries to
 * the wrapped adapter. The constructor casts the delegate to SectionIndexer, so a delegate that
 * doesn't implement it throws ClassCastException.
 */
package com.fenvevan.hms_library.ui.stickylistheaders;

import android.content.Context;
import android.widget.SectionIndexer;

public class SectionIndexerAdapterWrapper extends AdapterWrapper implements SectionIndexer {
    /**
     * The same delegate object, typed as a SectionIndexer.
     */
    public final SectionIndexer indexer;

    public SectionIndexerAdapterWrapper(Context context, StickyListHeadersAdapter delegate) {
        super(context, delegate);
        this.indexer = (SectionIndexer) delegate;
    }

    @Override
    public int getPositionForSection(int section) {
        return indexer.getPositionForSection(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return indexer.getSectionForPosition(position);
    }

    @Override
    public Object[] getSections() {
        return indexer.getSections();
    }
}
