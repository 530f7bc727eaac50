/*
 * Serves the count, items and ids straight from the list passed in, using each item's position as
 * its id. Subclasses supply getView.
 */
package com.belmetor.pedometer.core.ui.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over data; subclasses build the rows with mInflater.
 */
public abstract class PEDListAdapter<T> extends BaseAdapter {
    /**
     * Held by reference, so rows added to it show up after notifyDataSetChanged. A null list makes
     * getCount throw.
     */
    protected List<T> data;
    protected LayoutInflater mInflater;

    public PEDListAdapter(Context context, List<T> data) {
        this.data = data;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
