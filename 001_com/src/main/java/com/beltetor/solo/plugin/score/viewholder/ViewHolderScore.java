/*
 * Binds one score row of a waterfall list from any IVHScore item. The item supplies the text,
 * visibility flags, a single tag label, the cover widget data, and the row's background, layout
 * and click handlers. The constructor looks up every view once and remembers the row's original
 * background, which bindData restores for items that are not in a post. Because holders are
 * reused, each bind resets visibility, tag views and background explicitly. Layout params and
 * listeners, by contrast, are only replaced when the item supplies them.
 */
package com.beltetor.solo.plugin.score.viewholder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.deploy.viewholder.IVHScore;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@TuoViewHolder(layoutId = 2131690149)
public class ViewHolderScore extends WaterfallRecyclerViewHolder {


    private MusicScoreWidget msw_music_track_item_cover;
    private TextView tvMusicTrackItemTitle;
    private RelativeLayout rlMusicTrackItemCover;
    private TextView tvMusicTrackItemSinger;
    private RelativeLayout rlMusicTrackItem;
    private TextView tvMusicTrackSearchFavoriteNum;
    private TextView tvMusicTrackItemPage;
    private ImageView ivMusicTrackSearchFavorite;
    private LinearLayout llMusicTrackItemTag;
    private TextView tvMusicTrackItemLine;
    private TextView tvMusicTrackDeclare;
    private ImageView ivMusicTrackItemMark;
    private Drawable rlMusicTrackItemDefaultBg;
    protected Map<String, String> postExtra;
    private String analyseMsg;
    List<String> tagList = new ArrayList<>();

    public ViewHolderScore(View itemView, Context context) {
        super(itemView, context);
        msw_music_track_item_cover = (MusicScoreWidget) itemView.findViewById(R.id.msw_music_track_item_cover);
        tvMusicTrackItemTitle = (TextView) itemView.findViewById(R.id.tv_music_track_item_title);
        rlMusicTrackItemCover = (RelativeLayout) itemView.findViewById(R.id.rl_music_track_item_cover);
        tvMusicTrackItemSinger = (TextView) itemView.findViewById(R.id.tv_music_track_item_singer);
        rlMusicTrackItem = (RelativeLayout) itemView.findViewById(R.id.rl_music_track_item);
        // Captured before any bind changes it, so later binds can put the layout's own background
        // back.
        rlMusicTrackItemDefaultBg = rlMusicTrackItem.getBackground();
        tvMusicTrackSearchFavoriteNum = (TextView) itemView.findViewById(R.id.tv_music_track_search_favorite_num);
        tvMusicTrackItemPage = (TextView) itemView.findViewById(R.id.tv_music_track_item_page);
        ivMusicTrackSearchFavorite = (ImageView) itemView.findViewById(R.id.iv_music_track_search_favorite);
        llMusicTrackItemTag = (LinearLayout) itemView.findViewById(R.id.ll_music_track_item_tag);
        tvMusicTrackItemLine = (TextView) itemView.findViewById(R.id.tv_music_track_item_line);
        tvMusicTrackDeclare = (TextView) itemView.findViewById(R.id.tv_music_track_declare);
        ivMusicTrackItemMark = (ImageView) itemView.findViewById(R.id.iv_music_track_item_mark);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Any data that is not an IVHScore throws ClassCastException here.
        IVHScore iData = (IVHScore) data;
        tvMusicTrackItemTitle.setText(iData.getTitle());
        tvMusicTrackItemSinger.setText(iData.getSinger());
        // A null hot count hides both the favorite icon and its number together; any non-null
        // value shows both.
        ivMusicTrackSearchFavorite.setVisibility(iData.getHotNum() != null ? View.VISIBLE : View.GONE);
        tvMusicTrackSearchFavoriteNum.setVisibility(iData.getHotNum() != null ? View.VISIBLE : View.GONE);
        tvMusicTrackDeclare.setVisibility(iData.isFromDeclare() ? View.VISIBLE : View.GONE);
        ivMusicTrackItemMark.setVisibility(iData.isInPost() ? View.VISIBLE : View.GONE);
        tvMusicTrackItemLine.setVisibility(!iData.isShowSplitLine() ? View.GONE : View.VISIBLE);
        tvMusicTrackSearchFavoriteNum.setText(iData.getHotNum());

        // A fresh label is built on every bind and old children are cleared first, so a reused row
        // shows exactly one tag label, with 10sp text in the tag colour.
        TextView iTag = new TextView(context);
        llMusicTrackItemTag.removeAllViews();
        iTag.setText(iData.getTag());
        iTag.setTextColor(context.getResources().getColor(R.color.disRecoTagOranger));
        iTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        llMusicTrackItemTag.addView(iTag);

        // The cover widget receives the taken-down flag, picture-score flag, id, cover URL and
        // page count, and handles its own clicks from them.
        msw_music_track_item_cover.bindData(iData.isInvali(),
                iData.isPicTrack(),
                iData.getMusicId(),
                iData.getCoverUrl(),
                iData.getPicTrackPageNum()
        );

        // Items in a post get a flat colour; others get the saved default back, since a reused row
        // would otherwise keep the colour from an earlier item.
        if (iData.isInPost()) {
            rlMusicTrackItem.setBackground(new ColorDrawable(context.getResources().getColor(R.color.postBgF7)));
        } else {
            rlMusicTrackItem.setBackground(rlMusicTrackItemDefaultBg);
        }
        // When the item returns null for params or listeners, whatever the row had from an earlier
        // bind is left in place.
        if (iData.getLayoutParams() != null)
            rlMusicTrackItem.setLayoutParams(iData.getLayoutParams());
        if (iData.getOnLongClickListener() != null) {
            rlMusicTrackItem.setOnLongClickListener(iData.getOnLongClickListener());
        }
        if (iData.getOnClickListener() != null) {
            rlMusicTrackItem.setOnClickListener(iData.getOnClickListener());
        }
    }
}
