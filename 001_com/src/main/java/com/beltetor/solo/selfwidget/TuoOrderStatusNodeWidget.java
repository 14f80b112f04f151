/*
 * One step of an order status bar: a node image with a connecting line on each side and a caption
 * text, inflated from a layout into this view. Every constructor inflates it, so the child fields
 * are set before any setter runs.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.host.R;

public class TuoOrderStatusNodeWidget extends RelativeLayout {

    private ImageView v_node;
    private View v_left_line;
    private View v_right_line;
    private TextView tv_node_desc;

    public TuoOrderStatusNodeWidget(Context context) {
        super(context);
        init(context);
    }

    public TuoOrderStatusNodeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Passes the selected state on to the node image so its drawable can follow it; the lines and
     * caption are not changed here.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        v_node.setSelected(selected);
    }

    public TuoOrderStatusNodeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setNodeDesc(String node_desc) {
        this.tv_node_desc.setText(node_desc);
    }

    /**
     * The first node hides its left line and the last node its right line, so no line sticks out
     * at either end of the bar.
     */
    public void setIsFirstNode(boolean isFirstNode) {
        v_left_line.setVisibility(isFirstNode ? GONE : VISIBLE);
    }

    public void setIsLastNode(boolean isLastNode) {
        v_right_line.setVisibility(isLastNode ? GONE : VISIBLE);
    }

    /**
     * Public, but already called by every constructor; a second call would inflate the layout into
     * this view again.
     */
    public void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.self_order_status_node, this);
        v_node = (ImageView) view.findViewById(R.id.v_node);
        v_left_line = view.findViewById(R.id.v_left_line);
        v_right_line = view.findViewById(R.id.v_right_line);
        tv_node_desc = (TextView) view.findViewById(R.id.tv_node_desc);

    }
}
