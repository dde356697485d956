/*
 * Narrows getAdapter to ItemAdapter with a cast, so callers reach items without casting. Setting
 * an adapter of any other type makes getAdapter throw ClassCastException.
 */
package org.fossify.commons.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemAdapter;

/**
 * A list whose adapter is always one of the app's ItemAdapters.
 */
public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ItemAdapter getAdapter() {
        return (ItemAdapter) super.getAdapter();
    }
}
