/*
 * Fills the four bottom tabs with titles and icons fetched from the server. The constructor looks
 * up the tab items by id. requestHttp fetches the tab list and, for each entry, sets a local
 * placeholder, then the remote title and icons, and attaches a listener that swaps between the
 * unchecked and checked icon. Finally the tab for the pager's current page is shown with its
 * checked icon.
 */
package com.beltetor.solo.view;

import android.content.Context;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.beltetor.library.AppHolder;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.CommonServerManager;
import com.beltetor.solo.selfwidget.NonSwipeableViewPager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.dto.TabInfo;
import com.beltetor.solo.widgetlibrary.CheckableImageView;
import com.beltetor.solo.widgetlibrary.tab.TabBar;
import com.beltetor.solo.widgetlibrary.tab.TabItem;

import java.util.Arrays;
import java.util.List;

public class TabBarHelper {


    /**
     * Query suffix appended to every icon URL when loading or preloading through FrescoUtil.
     */
    private String IMAGE_SIZE = "?imageView2/1/format/jpg";
    private TabItem learnMusicTabItem;
    private TabItem courseTabItem;
    private TabItem communityTabItem;
    private TabItem userProfileTabItem;

    private Context context;
    private NonSwipeableViewPager vp_viewpager;

    public TabBarHelper(TabBar widget_tab_bar, NonSwipeableViewPager vp_viewpager, Context context) {
        this.context = context;
        this.vp_viewpager = vp_viewpager;
        learnMusicTabItem = (TabItem) widget_tab_bar.findViewById(R.id.tab_learn_music);
        courseTabItem = (TabItem) widget_tab_bar.findViewById(R.id.tab1);
        communityTabItem = (TabItem) widget_tab_bar.findViewById(R.id.tab4);
        userProfileTabItem = (TabItem) widget_tab_bar.findViewById(R.id.tab5);
    }

    public void requestHttp() {
        final List<TabItem> tabItems = Arrays.asList(
                learnMusicTabItem,
                courseTabItem,
                communityTabItem,
                userProfileTabItem);
        CommonServerManager.getInstance().getTabInfoList(AppHolder.getApplication(), new OkHttpRequestCallBack<List<TabInfo>>() {
            @Override
            public void onBizSuccess(List<TabInfo> data) {
                // Entries map to tabs by position: 0 learn, 1 course, 2 community, 3 profile. Both
                // the item list and the placeholder array hold four, so the response must have at
                // most four entries.
                if (ListUtils.isNotEmpty(data)) {
                    for (int index = 0; index < data.size(); ++index) {
                        setTheDefaultBG(tabItems.get(index), index);
                        assembleTabBar(tabItems.get(index), data.get(index).getIcon(), data.get(index).getFocusIcon(), data.get(index).getTitle());
                    }

                    // The listener attached above reacts only to later check changes, so the
                    // already selected tab gets its checked icon set directly. This relies on the
                    // current page index being within the response.
                    FrescoUtil.displayImage(tabItems.get(vp_viewpager.getCurrentItem()).getIvIcon(), data.get(vp_viewpager.getCurrentItem()).getFocusIcon(), IMAGE_SIZE);
                }
            }
        }, this.context);
    }

    private void assembleTabBar(final TabItem tabItem, final String unCheckedIcon, final String checkedIcon, final String content) {
        //显示标题
        if (StringUtils.isNotEmpty(content)) {
            tabItem.setContent(content);
        }

        // Without both icons the tab keeps its placeholder and gets no check listener; the title
        // may still have been set above.
        if (!StringUtils.isNotEmpty(unCheckedIcon) || !StringUtils.isNotEmpty(checkedIcon)) {
            return;
        }

        /* 初始化图片 */
        final CheckableImageView ivIcon = tabItem.getIvIcon();

        /* 下载图片 */
        displayJPGImage(ivIcon, unCheckedIcon);
        // Preloads both states ahead of the first check change.
        preLoadJPGImage(ivIcon, unCheckedIcon);
        preLoadJPGImage(ivIcon, checkedIcon);
        ivIcon.setOnCheckStatusChagedListener(new CheckableImageView.OnCheckStatusChagedListener() {
            @Override
            public void checkStatusChaged(boolean isChecked) {
                if (isChecked) {
                    displayJPGImage(ivIcon, checkedIcon);
                } else {
                    displayJPGImage(ivIcon, unCheckedIcon);
                }
            }
        });
    }

    private void setTheDefaultBG(TabItem item, int position) {
        CheckableImageView icon = item.getIvIcon();
        GenericDraweeHierarchy hierarchy = icon.getHierarchy();
        // Placeholders by position, in the same order as the tab items; each shows until the
        // remote icon loads.
        int[] foregrounds = new int[]{R.drawable.tab_item_training_conf, R.drawable.tab_item_course_conf, R.drawable.tab_item_forum_conf, R.drawable.tab_item_user_conf};
        hierarchy.setPlaceholderImage(foregrounds[position]);
    }

    private void displayJPGImage(CheckableImageView imageView, String url) {
        FrescoUtil.displayImage(imageView, url, IMAGE_SIZE);
    }

    private void preLoadJPGImage(CheckableImageView imageView, String url) {
        FrescoUtil.preLoadImage(imageView, url, IMAGE_SIZE);
    }

}
