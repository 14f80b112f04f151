/*
 * Bar view that shows the current sort option, a text info line and a layout-toggle button, all
 * driven by a ChangeLayoutListener. setLayoutListener stores the listener, pulls the option list
 * and the info text from it and must run before any tap, notifyNeedRefreshData or
 * changeOrderRuleDesc call, since those use the listener. Tapping the option name opens a
 * full-screen popup list built by OrderAdapter; picking a different row reports its index through
 * changeOrderType and copies its label onto the bar. Tapping the toggle flips its selected state
 * and calls changeCurrentLayout, while changeGridStyleBtn sets that state from outside.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.host.R;

import java.util.ArrayList;

/**
 * 类说明 :订单排序与切换布局的控件
 *
 */
public class OrderAndChangeLayoutBar extends RelativeLayout {

    private TextView forum_name;
    private TextView tv_search_count;
    private ImageView iv_layout_change;//切换布局的按钮
    private ChangeLayoutListener changeLayoutListener;
    private View.OnClickListener barClickListaner;
    private PopupWindow orderWayPopWnd;
    private ImageView forum_name_arrow;
    /**
     * Shared by the bar label, the popup adapter and setForumNameText; replaced whole on each
     * setNameList call.
     */
    private ArrayList<String> nameList;
    OrderAdapter orderAdapter;
    ListView mListView;
    private Context context;

    View contentView;

    public OrderAndChangeLayoutBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderAndChangeLayoutBar(Context context) {
        super(context);
        init(context);
    }

    private void init(Context ctx) {
        context = ctx;

        LayoutInflater.from(context).inflate(R.layout.self_wight_order_changelayout_bar, this);
        setBackgroundColor(DisplayUtil.getHostColor(R.color.h));
        iv_layout_change = (ImageView) findViewById(R.id.iv_layout_change);
        forum_name = (TextView) findViewById(R.id.forum_name);
        tv_search_count = (TextView) findViewById(R.id.tv_search_count);
        forum_name_arrow = (ImageView) findViewById(R.id.forum_name_arrow);
        initClickListener();
        forum_name.setOnClickListener(barClickListaner);
        iv_layout_change.setOnClickListener(barClickListaner);
    }

    /**
     * 描述 :设置接口回调，更换瀑布流布局的两种显示方式
     *
     * @param layoutListener
     */
    public void setLayoutListener(ChangeLayoutListener layoutListener) {
        changeLayoutListener = layoutListener;
        // Options are set before the info text, so the bar label shows the first option as soon as
        // a listener is attached.
        setNameList(layoutListener.getNameList());
        setBarText(layoutListener.infoOnBar());
    }

    /**
     * Re-reads only the info text; the option list and the selected label stay as they are.
     */
    public void notifyNeedRefreshData() {
        setBarText(changeLayoutListener.infoOnBar());
    }

    /**
     * 描述 :更换排序内容
     */
    public void changeOrderRuleDesc() {
        // Resets the label to the first entry of the new list, dropping whatever option was shown
        // before.
        setNameList(changeLayoutListener.getNameList());
    }

    /**
     * A null list falls back to the four fixed labels; a non-null list must hold at least one
     * entry, since entry 0 becomes the label.
     */
    private void setNameList(ArrayList<String> nameList) {
        if (nameList == null) {
            nameList = defaultOrderName();
        }
        this.nameList = nameList;

        forum_name.setText(nameList.get(0));

        // With a single option there is nothing to choose, so the label stops taking taps and the
        // arrow hides.
        if (nameList.size() > 1) {
            forum_name.setClickable(true);
            forum_name_arrow.setVisibility(VISIBLE);
        } else {
            forum_name.setClickable(false);
            forum_name_arrow.setVisibility(GONE);
        }
    }

    private void setBarText(String info) {
        tv_search_count.setText(info);
    }

    private void initClickListener() {
        barClickListaner = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == forum_name) {//改变综合排序的样式
                    // An empty or null list opens no popup.
                    if (ListUtils.isNotEmpty(nameList)) {
                        showOrderWay(v);
                    }
                } else if (v == iv_layout_change) {//改变瀑布流的布局
                    //切换布局按钮的选中状态
                    if (iv_layout_change.isSelected()) {
                        iv_layout_change.setSelected(false);
                    } else {
                        iv_layout_change.setSelected(true);
                    }
                    changeLayoutListener.changeCurrentLayout();
                }
            }
        };

    }

    /**
     * @param baseLocation: 弹出窗口的所依赖的视图
     * @Description: 描述:　显示综合排序的popwindow窗口
     */
    private void showOrderWay(View baseLocation) {
        // A new content view, adapter and window are built on each open and overwrite the previous
        // fields.
        contentView = LayoutInflater.from(context).inflate(R.layout.only_listview, null);
        mListView = (ListView) contentView.findViewById(R.id.mListView);
        orderAdapter = new OrderAdapter();
        mListView.setAdapter(orderAdapter);
        //宽高都铺满，全屏显示
        orderWayPopWnd = new PopupWindow(contentView, -1, -1, true);
        orderWayPopWnd.setTouchable(true);

        orderWayPopWnd.setBackgroundDrawable(getResources().getDrawable(R.color.percent80black)); //设置颜色
        // The red arrow marks the open popup; onDismiss restores the plain arrow on every way the
        // window closes.
        forum_name_arrow.setImageResource(R.drawable.triangle_down_red);

        orderWayPopWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                forum_name_arrow.setImageResource(R.drawable.triangle_down);

            }
        });
        // Touches that reach the content view itself, not taken by a list row, close the window;
        // returning true consumes them.
        orderWayPopWnd.getContentView().setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                orderWayPopWnd.setFocusable(false);
                orderWayPopWnd.dismiss();
                return true;
            }
        });
        orderWayPopWnd.showAsDropDown(baseLocation);
    }

    //点击listview item 之后更换文本
    public void setForumNameText(int position) {
        forum_name.setText(nameList.get(position));
    }

    /**
     * Lists the options from nameList; the row whose text equals the bar label gets the highlight
     * colour and the check icon.
     */
    class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return nameList.size();
        }

        @Override
        public Object getItem(int position) {
            return nameList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each row is inflated fresh and convertView is not reused, so the Holder only groups
            // the two views of this one row.
            Holder holder = new Holder();
            View view = LayoutInflater.from(context).inflate(R.layout.order_way_item, null);
            holder.tv = (TextView) view.findViewById(R.id.tv_order_type);
            holder.iv = (ImageView) view.findViewById(R.id.iv_order_ok);
            holder.tv.setText(nameList.get(position));

            // Selection is found by text match, so duplicate labels would all appear checked.
            if (nameList.get(position).equals(forum_name.getText().toString())) {
                view.setBackgroundColor(view.getContext().getResources()
                        .getColor(R.color.b1));
                holder.iv.setVisibility(VISIBLE);
            }
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Choosing the row already shown only closes the popup; changeOrderType fires
                    // only when the choice differs.
                    if (nameList.get(position).equals(forum_name.getText()
                            .toString()) == false) {

                        changeLayoutListener
                                .changeOrderType(position);
                        forum_name.setText(nameList
                                .get(position));
                    }
                    orderWayPopWnd.dismiss();
                }
            });
            return view;
        }

    }

    class Holder {
        TextView tv;
        ImageView iv;
    }

    /**
     * 根据不同的情况，换肤的接口回调
     *
     */
    public interface ChangeLayoutListener {
        /**
         * 描述 :当点击按钮之后要做的逻辑
         */
        public void changeCurrentLayout();

        /**
         * 描述 :获得排序的选项
         */
        public ArrayList<String> getNameList();

        /**
         * 描述 :本数据在标题上显示的信息
         */
        public String infoOnBar();

        /**
         * 描述 :修改排序选项
         */
        public void changeOrderType(int index);

    }

    /**
     * 改变换肤按钮的显示
     */
    public void changeGridStyleBtn(boolean isGridStyle) {
        iv_layout_change.setSelected(isGridStyle);
    }

    private ArrayList<String> defaultOrderName() {
        ArrayList<String> orderList = new ArrayList<String>();
        orderList.add("人气排序");
        orderList.add("销量排序");
        orderList.add("价格从低到高");
        orderList.add("价格从高到低");
        return orderList;
    }

    /**
     * Carries the layout state alongside the waterfall response; isGridStyle starts true.
     */
    public static class Config extends ItemWaterfallResponse {
        public boolean isGridStyle = true;//默认是以瀑布流排版
        public int orderType;
        public ChangeLayoutListener changeLayoutListener;
    }
}
