/*
 * Builds a full-screen popup holding a grid of forums, each cell sized so three fit across the
 * screen. The constructor fills the grid from the forum list stored in preferences; if that list
 * is empty, it fetches the list from the server, saves it and shows it, or shows a single
 * placeholder entry if the request fails. Tapping a cell marks only that forum as selected,
 * redraws the grid, then passes the click on to the caller's listener. Tapping outside the grid
 * closes the popup. The popup is shown through showAtLocation, which also sets its height.
 */
package com.beltetor.solo.view.forum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.common.TuoBaseAdapter;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ViewHolderUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ForumSelectPopup {

    /**
     * The adapter's getView fills this with each drawn position and the forum name shown at that
     * position.
     */
    private HashMap<Integer, String> forumMap = new HashMap<>();
    private PopupWindow window;
    private GridView gridView;
    private TuoBaseAdapter<ForumInfoResponse> adapter;
    private Context ctx;
    /**
     * Set once in the constructor and then reused by the adapter's shared LayoutParams, so the
     * cell size never changes after construction.
     */
    private int itemWidth;
    private int itemHeight;

    private ProgressBar progressBar;


    public ForumSelectPopup(Context ctx, final AdapterView.OnItemClickListener itemClickListener, PopupWindow.OnDismissListener dismissListener) {
        this.ctx = ctx;
        // Screen width minus 60dp, split into three; for example, a 1080px screen where 60dp is
        // 180px gives (1080 - 180) / 3 = 300px.
        itemWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(60)) / 3;
        // Keeps a 210:170 aspect ratio, so a 300px width gives round(300 / 210 * 170) =
        // round(242.86) = 243px.
        itemHeight = Math.round(itemWidth * 1.0F / 210 * 170);
        View
                contentView = View.inflate(ctx, R.layout.forum_popup, null);
        // Clicks that reach the root view (the dimmed area outside the grid) close the popup; the
        // null check covers a click that arrives before the window is created.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
            }
        });
        gridView = (GridView) contentView.findViewById(R.id.gv_pic);
        // Tall enough for three rows of cells plus 50dp.
        gridView.getLayoutParams().height = itemHeight * 3 + DisplayUtil.dp2px(50);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the flag on every other item so only the tapped one stays selected; null
                // items are skipped.
                for (int i = 0; i < parent.getAdapter().getCount(); i++) {
                    ForumInfoResponse forumInfoResponse = (ForumInfoResponse) parent.getItemAtPosition(i);
                    if (forumInfoResponse != null) {
                        forumInfoResponse.setSelected(i == position);
                    }
                }
                // Redraws the cells so getView applies the new selected flag to each one.
                adapter.notifyDataSetChanged();
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }

        });

        progressBar = (ProgressBar) contentView.findViewById(R.id.progress);
        // The adapter must exist before setForumData runs, and in the stored-list branch that
        // happens right below.
        initAdapter(ctx);

        ArrayList<ForumInfoResponse> forumInfoResponses = PrefUtils.getForumInfo(ctx);
        if (ListUtils.isNotEmpty(forumInfoResponses)) {

            // A stored list opens with its first forum preselected; a list from the server or the
            // placeholder starts with no forum selected.
            forumInfoResponses.get(0).setSelected(true);
            setForumData(forumInfoResponses);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            OkHttpRequestCallBack<ArrayList<ForumInfoResponse>> callback = new OkHttpRequestCallBack<ArrayList<ForumInfoResponse>>(ctx) {
                @Override
                public void onBizSuccess(ArrayList<ForumInfoResponse> forumInfoResponses) {
                    // Saving the list lets the next popup skip the request and use the stored
                    // list.
                    PrefUtils.saveForumInfo(ForumSelectPopup.this.ctx, forumInfoResponses);
                    setForumData(forumInfoResponses);
                }

                @Override
                public void onBizFailure(TuoResult tuoResult) {
                    showMockData();
                }

                @Override
                public void onSystemFailure(String requestUrl, String errorMsg) {
                    showMockData();
                }
            };
            // Hides the spinner that was shown before the request, once the callback has handled
            // the response.
            callback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                @Override
                public void execute(TuoResult responseResult) {
                    progressBar.setVisibility(View.GONE);
                }
            });
            NewCommonServerManager.getInstance().loadForumInfo(ctx, callback);
        }


        // The window is created after the load has started, but the load callbacks only touch the
        // grid and spinner, never the window.
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        // Together with the focusable flag below, lets outside touches and the back key close the
        // popup, and the listener passed in is then told.
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(ctx.getApplicationContext().getResources().getDrawable(R.color.percent80black));
        window.setOnDismissListener(dismissListener);
        window.setFocusable(true);
    }

    /**
     * Fallback for a failed request: one entry with a fixed name and cover, which is not selected
     * and is not saved to preferences.
     */
    private void showMockData() {
        ArrayList<ForumInfoResponse> mockResult = new ArrayList<>();
        ForumInfoResponse mockData = new ForumInfoResponse();
        mockData.setForumName("全部");
        mockData.setForumCover("http://images.example/ic_accessibility_black_48dp.png");
        mockResult.add(mockData);
        setForumData(mockResult);
    }

    /**
     * Passes the list to the adapter and then sets the adapter on the grid again, so the grid
     * rebuilds its cells from the new data.
     */
    private void setForumData(ArrayList<ForumInfoResponse> forumInfoResponses) {
        adapter.addData(forumInfoResponses);
        gridView.setAdapter(adapter);
    }

    private void initAdapter(Context context){
        adapter = new TuoBaseAdapter<ForumInfoResponse>(context) {

            // A single LayoutParams object shared by every inflated cell, giving every cell the
            // size computed in the constructor.
            private AbsListView.LayoutParams lp = new AbsListView.LayoutParams(itemWidth, itemHeight);

            @Override
            public long getItemId(int position) {
                // The item id is the position itself, and the click listener passes it on
                // unchanged.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Only new views are inflated and given the fixed size; recycled views keep the
                // size they were given before.
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.forum_item, null);
                    convertView.setLayoutParams(lp);
                }
                SimpleDraweeView icon = ViewHolderUtil.getAdapterView(convertView, R.id.icon);
                // A cell's enabled state follows its item's selected flag, and that is how the
                // current selection is shown.
                convertView.setEnabled(getItem(position).isSelected());

                TextView title = ViewHolderUtil.getAdapterView(convertView, R.id.title);
                // The suffix is passed together with the cover URL on every bind.
                FrescoUtil.displayImage(icon, getItem(position).getForumCover(), "?imageView2/1/w/160/q/100");
                title.setText(getItem(position).getForumName());
                forumMap.put(position, title.getText().toString());
                return convertView;
            }
        };
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Sets the height so the popup covers the screen from y down to the bottom; for example, a
        // 1920px screen with y = 300 gives a height of 1620.
        window.setHeight(DisplayUtil.getScreenHeight() - y);
        window.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss(){
        window.dismiss();
    }

    public boolean isShowing(){
        return window.isShowing();
    }
}
