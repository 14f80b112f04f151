/*
 * Bar view that shows the current sort option and lets the user pick another from a full-screen
 * popup list. setLayoutListener stores a ChangeOrderWayListener and takes the option array from
 * it; that call must come before a tap or changeOrderRuleDesc, which both read the listener. A tap
 * on the label opens the popup built by OrderAdapter, and choosing a different row passes its
 * index to changeOrderType and copies its text onto the label.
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
import com.beltetor.solo.host.R;

public class OrderBarWidget extends RelativeLayout {

    private TextView forum_name;
    /**
     * Field carries the same name as its type; every callback in this class goes through it.
     */
    private ChangeOrderWayListener ChangeOrderWayListener;
    private View.OnClickListener barClickListaner;
    private PopupWindow orderWayPopWnd;
    private ImageView forum_name_arrow;
    private String[] nameList;
    OrderAdapter orderAdapter;
    ListView mListView;
    private Context context;

    View contentView;

    /**
     * Only the XML-inflation constructor is declared, so the widget is created from a layout file.
     */
    public OrderBarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context ctx) {
        context = ctx;

        LayoutInflater.from(context).inflate(R.layout.self_wight_order_bar, this);
        setBackgroundColor(DisplayUtil.getHostColor(R.color.h));
        forum_name = (TextView) findViewById(R.id.forum_name);
        forum_name_arrow = (ImageView) findViewById(R.id.forum_name_arrow);
        initClickListener();
        forum_name.setOnClickListener(barClickListaner);
    }

    /**
     * 描述 :设置接口回调，并设置排序选项
     *
     * @param layoutListener
     */
    public void setLayoutListener(ChangeOrderWayListener layoutListener) {
        ChangeOrderWayListener = layoutListener;
        setNameArray(layoutListener.getNameArray());
    }

    /**
     * 描述 :更换排序内容
     */
    public void changeOrderRuleDesc() {
        setNameArray(ChangeOrderWayListener.getNameArray());
    }

    /**
     * A null array falls back to the four fixed labels; a non-null array needs at least one
     * element, since element 0 becomes the label.
     */
    private void setNameArray(String[] nameList) {
        if (nameList == null) {
            nameList = defaultOrderName();
        }
        this.nameList = nameList;

        forum_name.setText(nameList[0]);

        // One option leaves nothing to choose, so the label ignores taps and the arrow hides.
        if (nameList.length > 1) {
            forum_name.setClickable(true);
            forum_name_arrow.setVisibility(VISIBLE);
        } else {
            forum_name.setClickable(false);
            forum_name_arrow.setVisibility(GONE);
        }
    }

    private void initClickListener() {
        barClickListaner = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == forum_name) {//改变综合排序的样式
                    if (nameList.length > 0) {
                        // Anchors the popup to the label's parent, so the list drops below the
                        // enclosing row rather than below the text alone.
                        showOrderWay((View) v.getParent());
                    }
                }
            }
        };

    }

    /**
     * @param baseLocation: 弹出窗口的所依赖的视图
     * @Description: 描述:　显示综合排序的popwindow窗口
     */
    private void showOrderWay(View baseLocation) {
        contentView = LayoutInflater.from(context).inflate(R.layout.only_listview, null);
        mListView = (ListView) contentView.findViewById(R.id.mListView);
        orderAdapter = new OrderAdapter();
        mListView.setAdapter(orderAdapter);
        //宽高都铺满，全屏显示
        orderWayPopWnd = new PopupWindow(contentView, -1, -1, true);
        orderWayPopWnd.setTouchable(true);
        orderWayPopWnd.setBackgroundDrawable(getResources().getDrawable(R.color.percent80black)); //设置颜色
        // Red arrow while open; the dismiss listener swaps it back whichever way the window
        // closes.
        forum_name_arrow.setImageResource(R.drawable.triangle_down_red);

        orderWayPopWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                forum_name_arrow.setImageResource(R.drawable.triangle_down);

            }
        });
        // Touches that reach the content view rather than a row close the window and are consumed.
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
    class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return nameList.length;
        }

        @Override
        public Object getItem(int position) {
            return nameList[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder = new Holder();
            View view = LayoutInflater.from(context).inflate(R.layout.order_way_item, null);
            holder.tv = (TextView) view.findViewById(R.id.tv_order_type);
            holder.iv = (ImageView) view.findViewById(R.id.iv_order_ok);
            holder.tv.setText(nameList[position]);

            if (nameList[position].equals(forum_name.getText().toString())) {
                view.setBackgroundColor(view.getContext().getResources()
                        .getColor(R.color.b1));
                holder.iv.setVisibility(VISIBLE);
            }
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Picking the option already shown only dismisses; the callback fires just for
                    // a change.
                    if (nameList[position].equals(forum_name.getText()
                            .toString()) == false) {
                        ChangeOrderWayListener
                                .changeOrderType(position);
                        forum_name.setText(nameList[position]);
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
     * 排序方式的接口回调
     *
     */
    public interface ChangeOrderWayListener {

        /**
         * 描述 :获得排序的选项
         */
        public String[] getNameArray();

        /**
         * 描述 :修改排序选项
         */
        public void changeOrderType(int index);

    }

    private String[] defaultOrderName() {
        return new String[]{"人气排序", "销量排序", "价格从低到高", "价格从高到低"};
    }
}
