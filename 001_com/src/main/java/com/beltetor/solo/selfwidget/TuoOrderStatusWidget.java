/*
 * A row of status nodes: setNodes builds one TuoOrderStatusNodeWidget per name, and
 * setCurrentIndex marks progress up to a step by selecting nodes and recoloring their lines.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltetor.solo.host.R;

public class TuoOrderStatusWidget extends LinearLayout {
    public TuoOrderStatusWidget(Context context) {
        super(context);
    }

    public TuoOrderStatusWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TuoOrderStatusWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Marks nodes 0..index and colors their left lines; right lines are colored for every node
     * except the one at index. Example index 2: nodes 0 to 2 are selected and the right lines of
     * nodes 0 and 1 are colored. It stops at the first missing child and never deselects, so nodes
     * marked by an earlier, larger index stay marked.
     */
    public void setCurrentIndex(int index) {
        for (int i = 0; i <= index; i++) {
            View node = getChildAt(i);
            if (node == null) {
                break;
            }
            node.setSelected(true);
            node.findViewById(R.id.v_left_line).setBackgroundResource(R.color.primaryColor);
            if (i != index) {
                node.findViewById(R.id.v_right_line).setBackgroundResource(R.color.primaryColor);
            }
        }
    }

    /**
     * 创建节点并添加到容器中
     */
    public void setNodes(String[] nodesName) {

        // Zero width with weight 1 gives every node an equal share of the row; new nodes are
        // appended after any already present.
        LinearLayout.LayoutParams nodesLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        for (int i = 0; i < nodesName.length; i++) {
            TuoOrderStatusNodeWidget s = new TuoOrderStatusNodeWidget(getContext());
            s.setNodeDesc(nodesName[i]);
            if (i == 0) {
                s.setIsFirstNode(true);
            } else if (i == nodesName.length - 1) {
                s.setIsLastNode(true);
            }
            addView(s, nodesLp);
        }
    }
}
