// Stand-in for hongyang FlowLayout's tag layout (com.zhy.view.flowlayout.TagFlowLayout): shows the
// adapter's tag views in a FlowLayout; a tap selects or unselects a tag (up to max_select, -1 = no limit;
// with 1 a tap moves the selection); selected tag views are marked with setSelected(true).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter tagAdapter;
    private int maxSelect = -1;
    private final Set<Integer> selected = new HashSet<Integer>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
            maxSelect = ta.getInt(R.styleable.TagFlowLayout_max_select, -1);
            ta.recycle();
        }
    }

    public void setMaxSelectCount(int count) {
        maxSelect = count;
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(this);
        selected.clear();
        changeAdapter();
    }

    /** Positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        return new HashSet<Integer>(selected);
    }

    @Override
    public void onChanged() {
        selected.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        if (tagAdapter == null) {
            return;
        }
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tag = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            final int position = i;
            tag.setClickable(true);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            addView(tag);
        }
    }

    private void toggle(int position) {
        if (selected.contains(position)) {
            selected.remove(position);
            getChildAt(position).setSelected(false);
        } else if (maxSelect == 1) {
            for (Integer old : selected) {
                getChildAt(old).setSelected(false);
            }
            selected.clear();
            selected.add(position);
            getChildAt(position).setSelected(true);
        } else if (maxSelect < 0 || selected.size() < maxSelect) {
            selected.add(position);
            getChildAt(position).setSelected(true);
        }
    }
}
