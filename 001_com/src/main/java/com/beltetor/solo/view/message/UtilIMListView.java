/*
 * Sets a ListView's height to the measured height of its rows plus dividers. Static state is
 * shared by every list passed in: the last item count lets a call with the same count skip the
 * work, and a one-shot flag set by setNeedSetHeight makes the next call schedule a re-run five
 * seconds later.
 */
package com.beltetor.solo.view.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.beltetor.library.utils.MLog;
import com.beltetor.library.utils.UtilThread;

public class UtilIMListView {

    private static boolean NEED_SET_HEIGHT = false;
    private static int LAST_TOTAL_NUM=-1;
    /**
     * 动态设置cellview高度
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView,boolean forsetHeight) {

        if(listView==null||listView.getAdapter()==null)
            return ;

        ListAdapter listAdapter = listView.getAdapter();
        int totalHeight = 0;
        final int totalNum=listAdapter.getCount();
        MLog.d("TAG_IM","UtilIMListView->setListViewHeightBasedOnChildren " +totalNum);
        // Unless forsetHeight is true, an unchanged count returns here. The delayed re-run passes
        // false, so it only resizes if the count has changed in the meantime.
        if(!forsetHeight&&LAST_TOTAL_NUM==totalNum) {
            MLog.d("TAG_IM","UtilIMListView->setListViewHeightBasedOnChildren 数量全部显示了，加载结束");

            return;
        }
        LAST_TOTAL_NUM=totalNum;

        //用第二条的高度乘以数量估算总高度
        if (totalNum > 1) {
            // With more than one row, only row 1 is measured, with unspecified specs, and its
            // height is multiplied by the count, so rows of differing height are estimated rather
            // than summed.
            final View listItem = listAdapter.getView(1, null, listView);
            listItem.measure(0, 0);
            totalHeight = listItem.getMeasuredHeight() * totalNum;
        }else {
            for (int i = 0; i < totalNum; i++) {
                final View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count - 1: for example, 10 rows of 120px with a
        // 2px divider give 1200 + 2*9 = 1218.
        params.height=totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        MLog.d("TAG_IM","UtilIMListView->setListViewHeightBasedOnChildren 测量结束");

        //延迟5秒后再测量一次
        if (NEED_SET_HEIGHT) {
            UtilThread.postOnUiThreadDelay(new Runnable() {
                @Override
                public void run() {
                    MLog.d("TAG_IM","UtilIMListView->run ");

                    setListViewHeightBasedOnChildren(listView,false);
                }
            }, 5000);
            NEED_SET_HEIGHT = false;
        }
    }

    public static final void setNeedSetHeight() {
        NEED_SET_HEIGHT = true;

    }
}
