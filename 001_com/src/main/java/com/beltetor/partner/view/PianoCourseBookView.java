/*
 * A course-book picker for a piano whiteboard: a top horizontal list of documents and a bottom
 * horizontal list of page thumbnails for the selected document. Clicking a document or a page
 * updates docId and bizId, asks the whiteboard to fetch that page, and sends a page change so
 * other participants switch too. While attached, the view is registered on the event bus, and
 * NotifyCourseChangeEvent moves the selection to a given document and page. On attach it first
 * syncs to the board's current page, so setPianoBoard must be called before the view is attached
 * and before any click.
 */
package com.beltetor.partner.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.partner.R;
import com.beltetor.partner.event.NotifyCourseChangeEvent;
import com.beltetor.partner.live.whiteboard.PianoWhiteBoard;
import com.beltetor.partner.liveBase.dto.LiveResourceInfo;
import com.beltetor.partner.liveBase.dto.LiveResourceResponse;
import com.beltetor.solo.selfwidget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class PianoCourseBookView extends LinearLayout {
    private HorizontalListView hlvTitle;
    private LinearLayout llAdd, llClose;
    private HorizontalListView hlvContent;
    private TitleAdapter titleAdapter;
    private ContentAdapter contentAdapter;
    private Callback callback;
    /**
     * TitleAdapter holds this same list instance, so the list must be changed in place and never
     * reassigned. Every constructor creates it before init passes it to the adapter.
     */
    private List<LiveResourceResponse> resourceResponseList;
    /**
     * The selected document id and page id. They are always sent to the whiteboard together.
     */
    private String docId, bizId;
    private PianoWhiteBoard pianoBoard;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The input is copied into the shared list, and null is treated as empty. A non-empty list
     * selects the first document and shows its pages. An empty list clears both rows. Nothing is
     * fetched or sent to the whiteboard here.
     */
    public void setData(List<LiveResourceResponse> resourceList) {
        resourceResponseList.clear();
        if (resourceList != null) {
            resourceResponseList.addAll(resourceList);
        }
        if (resourceResponseList.size() > 0) {
            docId = resourceResponseList.get(0).getId();
            // setSelectPosition also notifies the adapter, which redraws the titles after addAll.
            titleAdapter.setSelectPosition(0);
            contentAdapter.setSelectionPosition(0);
            contentAdapter.updateData(resourceResponseList.get(0).getResourceList());
        } else {
            titleAdapter.notifyDataSetChanged();
            contentAdapter.updateData(null);
        }
    }

    public void setPianoBoard(PianoWhiteBoard pianoBoard) {
        this.pianoBoard = pianoBoard;
    }

    /**
     * Receives clicks on the add and close buttons. With no callback set, those clicks do nothing.
     */
    public interface Callback {
        void onClickAdd();

        void onClickClose();
    }


    public PianoCourseBookView(Context context) {
        super(context);
        resourceResponseList = new ArrayList<>();
        init(context);
    }



    public PianoCourseBookView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        resourceResponseList = new ArrayList<>();
        init(context);
    }

    public PianoCourseBookView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resourceResponseList = new ArrayList<>();
        init(context);
    }

    public void hideAdd() {
        llAdd.setVisibility(GONE);
    }

    public void hideClose() {
        llClose.setVisibility(GONE);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.piano_view_piano_course_book, this);
        hlvTitle = (HorizontalListView) view.findViewById(R.id.hlv_title);
        llAdd = (LinearLayout) view.findViewById(R.id.ll_add);
        llClose = (LinearLayout) view.findViewById(R.id.ll_close);
        hlvContent = (HorizontalListView) view.findViewById(R.id.hlv_content);
        titleAdapter = new TitleAdapter(context, resourceResponseList);
        hlvTitle.setAdapter(titleAdapter);
        contentAdapter = new ContentAdapter(context);
        hlvContent.setAdapter(contentAdapter);
        llAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onClickAdd();
            }
        });
        llClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onClickClose();
            }
        });
        hlvTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                titleAdapter.setSelectPosition(position);
                // The pages row is replaced even when the document has no pages, in which case it
                // is cleared.
                contentAdapter.updateData(resourceResponseList.get(position).getResourceList());
                docId = ((LiveResourceResponse) titleAdapter.getItem(position)).getId();
                // Only a document with pages fetches and broadcasts, using its first page.
                // Otherwise docId changes but bizId keeps the previous page and nothing is
                // fetched.
                if(resourceResponseList.get(position).getResourceList() !=null && !resourceResponseList.get(position).getResourceList().isEmpty()){
                    bizId = resourceResponseList.get(position).getResourceList().get(0).getId();
                    pianoBoard.processFetching(docId,bizId);

                    //热切换：让其他人都切换这个titile下面的第一个
                    pianoBoard.getMessageManager().sendPageChange(docId,bizId);
                }
            }
        });
        hlvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // docId stays as set by setData, by the last title click, or by onEvent when it
                // replaces the page row.
                bizId = ((LiveResourceInfo) contentAdapter.getItem(position)).getId();
                // Only the page highlight changes here; the title selection stays as it is.
                contentAdapter.setSelectionPosition(position);
                pianoBoard.processFetching(docId,bizId);

                //热切换：让其他人都切换到当前选中的这一页
                pianoBoard.getMessageManager().sendPageChange(docId,bizId);
            }
        });
    }

    public class TitleAdapter extends BaseAdapter {

        private Context context;
        /**
         * Index whose underline is shown. It defaults to the first document.
         */
        private int selectPosition = 0;
        private List<LiveResourceResponse> resourceResponseList;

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
            // A fresh row is inflated on every call, and convertView is not reused.
            View item = LayoutInflater.from(context).inflate(R.layout.piano_vh_course_book_title, null);
            TextView tvName = (TextView) item.findViewById(R.id.tv_name);
            tvName.setText(resourceResponseList.get(position).getName());
            if (selectPosition == position) {
                item.findViewById(R.id.line_bottom).setVisibility(VISIBLE);
            } else {
                item.findViewById(R.id.line_bottom).setVisibility(GONE);
            }
            return item;
        }

        public void setSelectPosition(int pos) {
            selectPosition = pos;
            notifyDataSetChanged();
        }
    }

    public class ContentAdapter extends BaseAdapter {

        private List<LiveResourceInfo> itemResponseList;
        /**
         * Index of the highlighted thumbnail. It is stored as a long and compared with the int
         * position.
         */
        private long selectionPosition;
        private Context context;

        public ContentAdapter(Context context) {
            itemResponseList = new ArrayList<>();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            View item = LayoutInflater.from(context).inflate(R.layout.piano_vh_couse_book_content, null);

            SimpleDraweeView sdvCover = (SimpleDraweeView) item.findViewById(R.id.sdv_cover);
            ImageView ivVideo = (ImageView) item.findViewById(R.id.iv_video);
            TextView tvPos = (TextView) item.findViewById(R.id.tv_pos);
            LiveResourceInfo itemResponse = itemResponseList.get(position);
            FrescoUtil.displayImage(sdvCover, itemResponse.getCover());
            // Type 1 shows the video badge.
            ivVideo.setVisibility(itemResponse.getType() == 1 ? VISIBLE : GONE);
            // Page labels are 1-based.
            tvPos.setText(String.valueOf(position + 1));

            if (selectionPosition == position) {
                sdvCover.setBackgroundResource(R.drawable.border_select);
            } else {
                sdvCover.setBackground(null);
            }
            return item;
        }

        public void setSelectionPosition(int pos) {
            selectionPosition = pos;
            notifyDataSetChanged();
        }

        /**
         * A non-null list is copied in and the highlight resets to the first page. A null list
         * empties the row.
         */
        public void updateData(List<LiveResourceInfo> itemResponseList) {
            this.itemResponseList.clear();
            if (itemResponseList != null) {
                this.itemResponseList.addAll(itemResponseList);
                notifyDataSetChanged();
                setSelectionPosition(0);
            }else {
                notifyDataSetChanged();
            }
        }
    }



    /**
     * Both ids are needed. The matching document becomes the selected title, and only if its page
     * list also contains bizId are docId, the pages row and the page highlight updated. For
     * example, a document at index 2 whose page at index 3 matches underlines title 2 and
     * highlights the thumbnail labelled 4. The bizId field is not updated. If the document matches
     * but the page does not, only the title underline moves.
     */
    public void onEvent(NotifyCourseChangeEvent event){
        String docId = event.getDocId();
        String bizId = event.getBizId();
        if(docId!=null && bizId!=null) {
            for (int i = 0; i < resourceResponseList.size(); i++) {
                if (docId.equals(resourceResponseList.get(i).getId())) {
                    titleAdapter.setSelectPosition(i);
                    List<LiveResourceInfo> resourceInfos = resourceResponseList.get(i).getResourceList();
                    // A document with no page list is skipped.
                    if (resourceInfos == null) {
                        continue;
                    }
                    for (int j = 0; j < resourceInfos.size(); j++) {
                        if (bizId.equals(resourceInfos.get(j).getId())) {
                            this.docId = docId;
                            contentAdapter.updateData(resourceInfos);
                            contentAdapter.setSelectionPosition(j);
                        }
                    }
                }
            }
        }
    }



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtil.register(this);
        // Replays the board's current document and page, so the selection matches what is already
        // showing.
        onEvent(new NotifyCourseChangeEvent(pianoBoard.getCurrentDocId(),pianoBoard.getCurrentBizId()));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow.
        EventBusUtil.unRegister(this);
    }
}
