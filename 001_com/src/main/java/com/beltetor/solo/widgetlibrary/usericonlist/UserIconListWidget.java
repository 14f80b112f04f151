/*
 * Shows an optional title above one row of user avatars sized to the screen width. init measures
 * the screen once to fix the icon size, how many icons fit in a row and the gap between them.
 * receiveData then rebuilds the row from a value object, and hides the whole widget when the list
 * is empty. When there are more users than fit, the last slot becomes a "more" icon instead of a
 * user. Click handling is attached while the row is built, so a listener has to be set before
 * receiveData to take effect.
 */
package com.beltetor.solo.widgetlibrary.usericonlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.widgetlibrary.R;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.ListUtils;
import com.beltetor.solo.widgetlibrary.util.StringUtils;

import java.util.ArrayList;

/**
 * 标题+头像列表显示widget
 */
public class UserIconListWidget extends LinearLayout {
    private EmojiconTextView etv_title;
    private LinearLayout ll_icon_container;
    private int              maxCount; //一行最多显示的头像数
    private int              iconSize; //头像的大小
    private int spliteLineWidth; //头像之间的间距

    /**
     * Icons only get a click handler if this is non-null when receiveData runs; the handler reads
     * the field at click time, so a later replacement reaches those icons too.
     */
    private OnUserIconClickListener onUserIconClickListener;
    public void setOnUserIconClickListener(OnUserIconClickListener onUserIconClickListener){
        this.onUserIconClickListener=onUserIconClickListener;
    }
    public UserIconListWidget(Context context){
        super(context);
        init();
    }

    public UserIconListWidget(Context context,AttributeSet attrs){
        super(context, attrs);
        init();
    }

    private void init(){
        View rootView=LayoutInflater.from(getContext()).inflate(R.layout.widget_user_icon_list,this);
        etv_title=(EmojiconTextView)rootView.findViewById(R.id.etv_title);
        ll_icon_container=(LinearLayout)rootView.findViewById(R.id.ll_icon_container);
        int paddingLeft= DisplayUtilDoNotUseEverAgin.dp2px(getContext(),15);
        int margin=DisplayUtilDoNotUseEverAgin.dp2px(getContext(),13);
        iconSize= DisplayUtilDoNotUseEverAgin.dp2px(getContext(),30);
        setOrientation(VERTICAL);
        setBackgroundResource(android.R.color.white);
        ll_icon_container.setPadding(paddingLeft,paddingLeft,paddingLeft,paddingLeft);
        // Counts how many whole icons fit, each with one margin, plus a leading margin; e.g. a
        // 1080px screen at density 3 gives margin 39 and icon 90, so (1080-39)/129 = 8.
        maxCount=(DisplayUtilDoNotUseEverAgin.getScreenWidth(getContext())-margin)/(iconSize+margin);
        // Spreads the leftover width evenly over the maxCount-1 gaps after 15dp of padding on each
        // side: with the numbers above, (1080-90-720)/7 = 38px.
        spliteLineWidth=(DisplayUtilDoNotUseEverAgin.getScreenWidth(getContext())-paddingLeft*2-iconSize*maxCount)/(maxCount-1);
    }

    public void receiveData(UserIconListWidgetVO userIconListWidgetVO){
        final ArrayList<UserIconWidgetVO> userIconDataList=userIconListWidgetVO.getUserIconDataList();
        // An empty list hides the widget entirely, title included, and skips the rebuild, so icons
        // from an earlier call stay in the hidden container.
        if(ListUtils.isEmpty(userIconDataList)){
            setVisibility(View.GONE);
            return;
        }else{
            setVisibility(View.VISIBLE);
        }
        String title=userIconListWidgetVO.getTitle();
        if(StringUtils.isNotBlank(title)){
            etv_title.setVisibility(View.VISIBLE);
            etv_title.setText(title);
        }else{
            etv_title.setVisibility(View.GONE);
        }
        // Clears the icons from a previous call, so calling receiveData again replaces the row
        // rather than appending to it.
        ll_icon_container.removeAllViews();
        if(ListUtils.isNotEmpty(userIconDataList)){
            // Caps the row at one line: with 10 users and maxCount 8, only indices 0 to 7 are
            // built.
            int size=Math.min(userIconDataList.size(),maxCount);
            for(int i=0;i<size;i++){
                UserIconWidget userIconWidget=new UserIconWidget(getContext());
                final UserIconWidgetVO userIconWidgetVO=userIconDataList.get(i);
                userIconWidget.showIcon(userIconWidgetVO);
                boolean isLoadMore=false;
                LayoutParams params=new LayoutParams(iconSize,iconSize);
                // Every icon but the last gets the gap as its right margin, so the row ends flush
                // with the padding.
                if(size>1&&i+1<size){
                    params.rightMargin=spliteLineWidth;
                    userIconWidget.setLayoutParams(params);
                }else{
                    userIconWidget.setLayoutParams(params);
                    // Only the final slot becomes the more icon, and only when users were cut off;
                    // with 10 users and 8 slots, user index 7 is drawn and then replaced by the
                    // more drawable.
                    if(userIconDataList.size()>maxCount){//加载更多的样式
                        isLoadMore=true;
                        userIconWidget.showIcon(R.drawable.more_user_icon,null);
                    }
                }
                // The more icon gets no click handler, so tapping it never reports a user.
                if(!isLoadMore&&onUserIconClickListener!=null){
                    userIconWidget.setOnClickListener(new OnClickListener(){
                        @Override
                        public void onClick(View v){
                            if(onUserIconClickListener!=null){
                                onUserIconClickListener.onClick(userIconWidgetVO);
                            }
                        }
                    });
                }
                ll_icon_container.addView(userIconWidget);
            }
        }
    }

    public interface OnUserIconClickListener{
        public void onClick(UserIconWidgetVO userIconWidgetVO);
    }
}
