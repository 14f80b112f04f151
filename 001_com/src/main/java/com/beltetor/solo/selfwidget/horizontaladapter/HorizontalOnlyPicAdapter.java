package com.beltetor.solo.selfwidget.horizontaladapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 横向列表里只有图片的适配器：每项一张 picSize×picSize（px）的图，数据为图片地址。
 * setData 传入的列表由调用方持有并修改，改完调用 notifyDataSetChanged。
 * 每取一项视图就通知 IGetView（用于曝光统计等）。
 */
public class HorizontalOnlyPicAdapter extends BaseAdapter {

    public interface IGetView {
        void getView(int position);
    }

    private final Context context;
    private final int picSize;
    private ArrayList<Object> data = new ArrayList<>();
    private IGetView getViewListener;

    public HorizontalOnlyPicAdapter(Context context, int picSize) {
        this.context = context;
        this.picSize = picSize;
    }

    public void setData(ArrayList<Object> data) {
        this.data = data != null ? data : new ArrayList<Object>();
        notifyDataSetChanged();
    }

    public void setGetViewListener(IGetView getViewListener) {
        this.getViewListener = getViewListener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleDraweeView picView;
        if (convertView instanceof SimpleDraweeView) {
            picView = (SimpleDraweeView) convertView;
        } else {
            picView = new SimpleDraweeView(context);
            picView.setLayoutParams(new ViewGroup.LayoutParams(picSize, picSize));
        }
        Object item = data.get(position);
        picView.setImageURI(item == null ? null : Uri.parse(item.toString()));
        if (getViewListener != null) {
            getViewListener.getView(position);
        }
        return picView;
    }
}
