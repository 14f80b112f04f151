package com.beltetor.solo.selfwidget.recyclerview;

import android.view.ContextMenu;

/**
 * Extra menu information specific to the RecyclerView
 */
public class RecyclerContextMenuInfo implements ContextMenu.ContextMenuInfo {
    /**
     * Type of the view.
     */
    public int type;
    /**
     * The data for which the context menu is displayed.
     */
    public Object data;
    /**
     * The position in the dataset of the item for which the context menu is displayed.
     */
    public int position;
}
