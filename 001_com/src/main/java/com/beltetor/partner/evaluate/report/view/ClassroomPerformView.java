/*
 * Row view that inflates classroom_perform_view into itself and exposes a name text and a
 * description text. The name can be preset from the first ClassroomPerformView styleable attribute
 * in XML. VHReviewDetail later overwrites both texts and puts a rating icon next to the
 * description.
 */
package com.beltetor.partner.evaluate.report.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beltetor.partner.R;

public class ClassroomPerformView extends FrameLayout {

    private TextView tvItemName;
    private String itemName;
    private TextView tvItemDesc;

    public ClassroomPerformView(Context context) {
        // Both shorter constructors chain to the three-argument one, so initView runs exactly once
        // whichever constructor is used.
        this(context,null);
    }

    public ClassroomPerformView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ClassroomPerformView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflating must come first, because the findViewById calls below only find the two
        // TextViews after the layout is attached to this view.
        LayoutInflater.from(getContext()).inflate(R.layout.classroom_perform_view,this);
        tvItemName = (TextView) findViewById(R.id.tv_item_name);
        tvItemDesc = (TextView) findViewById(R.id.tv_item_desc);

        // Reads index 0 of the styleable. If the attribute is absent the name is null and the
        // TextView stays empty. recycle must follow the read.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ClassroomPerformView);
        itemName = ta.getString(0);
        ta.recycle();

        setItemName(itemName);
    }

    public void setItemName(String name){
        tvItemName.setText(name);
    }

    public void setItemDesc(String desc){
        tvItemDesc.setText(desc);
    }

    /**
     * Exposed so callers can set a compound drawable beside the description, which setItemDesc
     * alone cannot do.
     */
    public TextView getDescTextView(){
        return tvItemDesc;
    }
}
