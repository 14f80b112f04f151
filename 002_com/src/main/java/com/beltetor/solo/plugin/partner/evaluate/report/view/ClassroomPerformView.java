/*
 * Compound view showing one labelled row: a name text and a description text inflated from
 * classroom_perform_view. The initial name can come from the performViewItemName XML attribute.
 * Callers then set the name and description, and can reach the description TextView directly, for
 * example to add an icon.
 */
package com.beltetor.solo.plugin.partner.evaluate.report.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beltetor.solo.plugin.partner.R;

public class ClassroomPerformView extends FrameLayout {

    private TextView itemNameText;

    private TextView itemDescText;

    private String itemName;

    public ClassroomPerformView(Context context) {
        this(context, null);
    }

    public ClassroomPerformView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassroomPerformView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors funnel here, so inflation and attribute reading happen once
        // per instance whichever constructor is used.
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.classroom_perform_view, this);
        itemNameText = (TextView) findViewById(R.id.tv_item_name);
        itemDescText = (TextView) findViewById(R.id.tv_item_desc);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ClassroomPerformView);
        itemName = typedArray.getString(R.styleable.ClassroomPerformView_performViewItemName);
        // Recycles the TypedArray right after reading, as the platform requires; an unset
        // attribute leaves itemName null, and setText then shows an empty name.
        typedArray.recycle();
        setItemName(itemName);
    }

    public void setItemName(String itemName) {
        itemNameText.setText(itemName);
    }

    public void setItemDesc(String itemDesc) {
        itemDescText.setText(itemDesc);
    }

    public TextView getDescTextView() {
        return itemDescText;
    }
}
