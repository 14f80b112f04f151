/*
 * A popup shows textbooks in a horizontal title row and the selected textbook's pages in a content
 * row below it. setData refills the list that TitleAdapter reads by reference and restores both
 * selections from the whiteboard's current doc and biz ids, so setPianoBoard must be called before
 * setData or any click. Tapping a title or a page stores docId and bizId and asks PianoWhiteBoard
 * to fetch that page, show its page buttons and send a page change through its message manager.
 * show registers with EventBusUtil and dismiss unregisters, and onEvent applies course changes to
 * the highlights.
 */
package com.beltetor.partner.liveBase.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrotra.whiteboardlib.utils.DensityUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.partner.R;
import com.beltetor.partner.event.NotifyCourseChangeEvent;
import com.beltetor.partner.live.whiteboard.PianoWhiteBoard;
import com.beltetor.partner.liveBase.dto.LiveResourceInfo;
import com.beltetor.partner.liveBase.dto.LiveResourceResponse;
import com.beltetor.solo.selfwidget.HorizontalListView;
import com.beltetor.solo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 教材选择窗口
 */
public class PianoCourseBookPop extends PopupWindow {

    /**
     * Used to inflate the layouts and show toasts.
     */
    private Context context;
    private HorizontalListView hlvTitle;
    private HorizontalListView hlvContent;

    /**
     * The one list instance shared with TitleAdapter; it is cleared and refilled, never replaced,
     * so the adapter always sees the current textbooks.
     */
    private List<LiveResourceResponse> resourceResponseList = new ArrayList<>();

    private TitleAdapter titleAdapter;
    private ContentAdapter contentAdapter;

    /**
     * Ids of the selected textbook and page; they are always sent to the whiteboard as a pair.
     */
    private String docId;
    private String bizId;

    private Callback callback;

    /**
     * Used without a null check in setData and in both click listeners.
     */
    private PianoWhiteBoard pianoBoard;

    /**
     * The width comes from the caller and the height is fixed at 128dp; the background drawable
     * together with setOutsideTouchable(true) lets a touch outside the window close it.
     */
    public PianoCourseBookPop(Context context, int parentWidth) {
        super(context);
        this.context = context;

        this.setWidth(parentWidth);
        this.setHeight(DisplayUtil.dp2px(128));

        this.setBackgroundDrawable(new ColorDrawable(DisplayUtil.getColor("262c40")));
        this.setOutsideTouchable(true);
        init();
    }

    /**
     * May stay null; the add button then does nothing.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onClickAdd();
    }

    /**
     * The title index comes from the board's current doc id and falls back to 0; the page index is
     * looked up within that title's pages by the current biz id and also falls back to 0. Example:
     * if the doc id matches entry 2 but the biz id is not among its pages, title 2 is highlighted,
     * the content row scrolls to its start and page 0 is selected. Only docId is updated here;
     * bizId keeps its value from the last click or event.
     */
    public void setData(List<LiveResourceResponse> resourceList) {
        String titleIndex = pianoBoard.getCurrentDocId();
        String contentIndex = pianoBoard.getCurrentBizId();
        // The list is cleared even when the argument is null, so null input empties both rows.
        resourceResponseList.clear();

        if (resourceList != null) {
            resourceResponseList.addAll(resourceList);
        }

        if (resourceResponseList.size() > 0) {
            // Defaults to the first textbook and is overwritten below if the current doc id is
            // found.
            docId = resourceResponseList.get(0).getId();
            int docIndex = 0;
            if (!TextUtils.isEmpty(titleIndex)) {
                docIndex = findResource(titleIndex);
                if (docIndex != -1) {
                    docId = resourceResponseList.get(docIndex).getId();
                } else {
                    // When the current doc is not in the list, the first title is used and the row
                    // scrolls back to its start.
                    docIndex = 0;
                    hlvTitle.scrollTo(0);
                }
            } else {
                hlvTitle.scrollTo(0);
            }
            titleAdapter.setSelectPosition(docIndex);
            titleAdapter.notifyDataSetChanged();

            int bizIndex = 0;
            if (!TextUtils.isEmpty(contentIndex)) {
                // The page is searched only within the textbook chosen above.
                bizIndex = findItem(resourceResponseList.get(docIndex).getResourceList(), contentIndex);
                if (bizIndex == -1) {
                    bizIndex = 0;
                    hlvContent.scrollTo(0);
                }
            } else {
                hlvContent.scrollTo(0);
            }
            // updateData resets the selection to 0, so setSelectionPosition must follow it to
            // restore bizIndex.
            contentAdapter.updateData(resourceResponseList.get(docIndex).getResourceList());
            contentAdapter.setSelectionPosition(bizIndex);
        } else {
            // The title adapter reads the now empty shared list, so this redraw clears the title
            // row.
            titleAdapter.notifyDataSetChanged();
            contentAdapter.updateData(null);
        }
    }

    public void setPianoBoard(PianoWhiteBoard pianoBoard) {
        this.pianoBoard = pianoBoard;
    }

    /**
     * Events with a null id are ignored. Each title whose id equals docId is highlighted; if one
     * of its pages matches bizId, that page list is shown with the page selected and both ids are
     * stored. If only the doc matches, the title highlight moves while the content row keeps its
     * previous pages. The whiteboard is not called here.
     */
    public void onEvent(NotifyCourseChangeEvent event) {
        String docId = event.getDocId();
        String bizId = event.getBizId();
        if (docId == null || bizId == null) {
            return;
        }
        for (int i = 0; i < resourceResponseList.size(); i++) {
            if (docId.equals(resourceResponseList.get(i).getId())) {
                titleAdapter.setSelectPosition(i);
                List<LiveResourceInfo> resourceInfoList = resourceResponseList.get(i).getResourceList();
                if (resourceInfoList != null) {
                    for (int j = 0; j < resourceInfoList.size(); j++) {
                        if (bizId.equals(resourceInfoList.get(j).getId())) {
                            contentAdapter.updateData(resourceInfoList);
                            contentAdapter.setSelectionPosition(j);
                            this.docId = docId;
                            this.bizId = bizId;
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts the window's top-left at the container's left edge, 125dp above its bottom. Example:
     * container top at 600px, height 400px, density 2: y = 600 + 400 - 250 = 750.
     */
    public void show(View container) {
        int[] outLocation = new int[2];
        container.getLocationInWindow(outLocation);
        int y = outLocation[1] + container.getHeight() - DensityUtil.dip2px(container.getContext(), 125);
        int x = outLocation[0];
        EventBusUtil.register(this);
        showAtLocation(container, Gravity.NO_GRAVITY, x, y);
        EventBusUtil.register(this);
    }

    @Override
    public void dismiss() {
        EventBusUtil.unRegister(this);
        super.dismiss();
    }

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.piano_view_piano_course_book, null);
        hlvTitle = (HorizontalListView) contentView.findViewById(R.id.hlv_title);
        LinearLayout llAdd = (LinearLayout) contentView.findViewById(R.id.ll_add);
        LinearLayout llClose = (LinearLayout) contentView.findViewById(R.id.ll_close);

        hlvContent = (HorizontalListView) contentView.findViewById(R.id.hlv_content);

        // The title adapter gets the shared list; the content adapter keeps its own copy filled
        // through updateData.
        titleAdapter = new TitleAdapter(context, resourceResponseList);
        hlvTitle.setAdapter(titleAdapter);
        contentAdapter = new ContentAdapter(context);
        hlvContent.setAdapter(contentAdapter);

        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClickAdd();
                }
            }
        });
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        hlvTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The content row switches to this title's pages with page 0 selected. Only when
                // the title has pages does its first page become bizId and the board move there;
                // an empty title changes just the highlight and docId.
                titleAdapter.setSelectPosition(position);
                contentAdapter.updateData(resourceResponseList.get(position).getResourceList());
                docId = ((LiveResourceResponse) titleAdapter.getItem(position)).getId();
                if (resourceResponseList.get(position).getResourceList() != null && !resourceResponseList.get(position).getResourceList().isEmpty()) {
                    bizId = resourceResponseList.get(position).getResourceList().get(0).getId();
                    pianoBoard.processFetching(docId, bizId);
                    pianoBoard.showPageButton();
                    pianoBoard.getMessageManager().sendPageChange(docId, bizId);
                }

            }

        });
        // Returning true consumes the long press, so no item click follows the toast of the book
        // name.
        hlvTitle.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ToastUtil.showNormalToast(context, resourceResponseList.get(position).getBookName());
                return true;
            }
        });

        hlvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The page is paired with docId of the last selected title.
                bizId = ((LiveResourceInfo) contentAdapter.getItem(position)).getId();
                contentAdapter.setSelectionPosition(position);
                pianoBoard.processFetching(docId, bizId);
                pianoBoard.showPageButton();
                pianoBoard.getMessageManager().sendPageChange(docId, bizId);
            }
        });

        setContentView(contentView);
    }

    /**
     * Linear search returning the index of the first textbook with this id, or -1 for an empty id
     * or an empty list.
     */
    public int findResource(String id) {
        if (!TextUtils.isEmpty(id) && ListUtils.isNotEmpty(resourceResponseList)) {
            for (int i = 0; i < resourceResponseList.size(); i++) {
                if (id.equals(resourceResponseList.get(i).getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same search over the given page list; a null or empty list or an empty id gives -1.
     */
    public int findItem(List<LiveResourceInfo> itemResponseList, String id) {
        if (!TextUtils.isEmpty(id) && ListUtils.isNotEmpty(itemResponseList)) {
            for (int i = 0; i < itemResponseList.size(); i++) {
                if (id.equals(itemResponseList.get(i).getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * selectPosition starts at 0 and marks the one title row whose v_select view is visible.
     */
    public class TitleAdapter extends BaseAdapter {
        private Context context;
        private List<LiveResourceResponse> resourceResponseList;
        private int selectPosition = 0;

        public TitleAdapter(Context context, List<LiveResourceResponse> resourceResponseList) {
            this.context = context;
            this.resourceResponseList = resourceResponseList;
        }

        @Override
        public int getCount() {
            return resourceResponseList.size();
        }

        @Override
        public Object getItem(int position) {
            return resourceResponseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row instead of using convertView, so no highlight state
            // carries over from a recycled view.
            View item = LayoutInflater.from(context).inflate(R.layout.piano_vh_course_book_title, null);

            TextView tvName = (TextView) item.findViewById(R.id.tv_name);
            tvName.setText(resourceResponseList.get(position).getName());
            if (selectPosition == position) {
                item.findViewById(R.id.v_select).setVisibility(View.VISIBLE);
            } else {
                item.findViewById(R.id.v_select).setVisibility(View.GONE);
            }
            return item;
        }

        /**
         * Returns null when the list is empty or the selection lies past its end.
         */
        public String getSelectedResource() {
            if (ListUtils.isNotEmpty(resourceResponseList) && selectPosition < resourceResponseList.size()) {
                return resourceResponseList.get(selectPosition).getId();
            }
            return null;
        }

        /**
         * The change shows at once because it redraws the row.
         */
        public void setSelectPosition(int pos) {
            selectPosition = pos;
            notifyDataSetChanged();
        }
    }

    public class ContentAdapter extends BaseAdapter {
        private Context context;
        /**
         * Copies of the current textbook's pages, replaced only through updateData.
         */
        private List<LiveResourceInfo> itemResponseList = new ArrayList<>();

        private int selectionPosition;

        public ContentAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return itemResponseList.size();

        }

        @Override
        public Object getItem(int position) {
            return itemResponseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return itemResponseList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item = LayoutInflater.from(context).inflate(R.layout.piano_vh_couse_book_content, null);

            SimpleDraweeView sdvCover = (SimpleDraweeView) item.findViewById(R.id.sdv_cover);
            ImageView ivVideo = (ImageView) item.findViewById(R.id.iv_video);
            TextView tvPos = (TextView) item.findViewById(R.id.tv_pos);

            LiveResourceInfo itemResponse = itemResponseList.get(position);

            FrescoUtil.displayImage(sdvCover, itemResponse.getCover());
            // The video icon shows only for type 1; a null type hides it and avoids unboxing null.
            ivVideo.setVisibility(itemResponse.getType() != null && itemResponse.getType() == 1 ? View.VISIBLE : View.GONE);
            // The label is 1-based: position 0 shows "1".
            tvPos.setText(String.valueOf(position + 1));
            // The selected page's cover gets the border_select background; the others have none.
            if (selectionPosition == position) {
                sdvCover.setBackgroundResource(R.drawable.border_select);
            } else {
                sdvCover.setBackground(null);
            }
            return item;
        }

        /**
         * 获取当前选中的课本的资源id
         */
        private String getSelectedResource() {
            if (ListUtils.isNotEmpty(itemResponseList) && selectionPosition < itemResponseList.size()) {
                return itemResponseList.get(selectionPosition).getId();
            }
            return null;
        }

        private void setSelectionPosition(int pos) {
            selectionPosition = pos;
            this.notifyDataSetChanged();
        }

        /**
         * Changes the selection without a redraw, so the highlight stays as it was until the next
         * refresh.
         */
        private void setSelect(int pos) {
            selectionPosition = pos;
        }

        /**
         * Copies the given pages and selects the first one; null leaves the row empty and keeps
         * the old selection index.
         */
        private void updateData(List<LiveResourceInfo> itemResponseList) {
            this.itemResponseList.clear();
            if (itemResponseList != null) {
                this.itemResponseList.addAll(itemResponseList);
                this.notifyDataSetChanged();
                setSelectionPosition(0);
            } else {
                this.notifyDataSetChanged();
            }
        }
    }
}
