/*
 * Lists the built-in topic cover images in a fixed set of titled groups, three images per row, and
 * opens a pager for the tapped image. The constructor fills two parallel structures: data, the
 * flat row list where String entries are titles and three-id lists are picture rows, and
 * groupData, each group's full id list. getItemViewType hard-codes the title positions in data.
 * The click handler maps a row position back to its group using the gaps between those titles, so
 * all three must change together. The pager is started for a result through the context, which
 * must be an Activity.
 */
package com.beltetor.solo.view.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.host.R;

import java.util.ArrayList;

class PicAdapter extends RecyclerView.Adapter {
    /**
     * Labels for getItemViewType, which returns the literal values 0 and 1 that these constants
     * match.
     */
    private static final int VIEWTYPE_TITLE = 0;
    private static final int VIEWTYPE_PIC = 1;

    private Context context;
    /**
     * Fourteen entries: titles at 0, 4, 7 and 11, with picture rows in between. Each row holds
     * exactly three drawable ids, since binding reads indices 0 to 2.
     */
    private ArrayList<Object> data = new ArrayList<>();
    /**
     * One full id list per group, in the same order as the titles in data; the whole list for a
     * tapped image's group is sent to the pager.
     */
    private ArrayList<ArrayList<Integer>> groupData = new ArrayList<>(4);

    PicAdapter(Context c) {
        context = c;
        groupData.add(ListUtils.asList(R.drawable.default_cover_hashtag_001, R.drawable.default_cover_hashtag_002, R.drawable.default_cover_hashtag_003, R.drawable.default_cover_hashtag_004, R.drawable.default_cover_hashtag_005, R.drawable.default_cover_hashtag_006, R.drawable.default_cover_hashtag_007, R.drawable.default_cover_hashtag_008, R.drawable.default_cover_hashtag_009));
        groupData.add(ListUtils.asList(R.drawable.default_cover_hashtag_101, R.drawable.default_cover_hashtag_102, R.drawable.default_cover_hashtag_103, R.drawable.default_cover_hashtag_104, R.drawable.default_cover_hashtag_105, R.drawable.default_cover_hashtag_106));
        groupData.add(ListUtils.asList(R.drawable.default_cover_hashtag_201, R.drawable.default_cover_hashtag_202, R.drawable.default_cover_hashtag_203, R.drawable.default_cover_hashtag_204, R.drawable.default_cover_hashtag_205, R.drawable.default_cover_hashtag_206, R.drawable.default_cover_hashtag_207, R.drawable.default_cover_hashtag_208, R.drawable.default_cover_hashtag_209));
        groupData.add(ListUtils.asList(R.drawable.default_cover_hashtag_301, R.drawable.default_cover_hashtag_302, R.drawable.default_cover_hashtag_303, R.drawable.default_cover_hashtag_304, R.drawable.default_cover_hashtag_305, R.drawable.default_cover_hashtag_306));

        data.add("音乐");
        data.add(ListUtils.asList(R.drawable.default_cover_hashtag_001, R.drawable.default_cover_hashtag_002, R.drawable.default_cover_hashtag_003));
        data.add(ListUtils.asList(R.drawable.default_cover_hashtag_004, R.drawable.default_cover_hashtag_005, R.drawable.default_cover_hashtag_006));
        data.add(ListUtils.asList(R.drawable.default_cover_hashtag_007, R.drawable.default_cover_hashtag_008, R.drawable.default_cover_hashtag_009));
        data.add("心情");
        data.add(ListUtils.asList(R.drawable.default_cover_hashtag_101, R.drawable.default_cover_hashtag_102, R.drawable.default_cover_hashtag_103));
        data.add(ListUtils.asList(R.drawable.default_cover_hashtag_104, R.drawable.default_cover_hashtag_105, R.drawable.default_cover_hashtag_106));
        data.add("场景");
        data.add(ListUtils.asList(R.drawable.default_cover_hashtag_201, R.drawable.default_cover_hashtag_202, R.drawable.default_cover_hashtag_203));
        data.add(ListUtils.asList(R.drawable.default_cover_hashtag_204, R.drawable.default_cover_hashtag_205, R.drawable.default_cover_hashtag_206));
        data.add(ListUtils.asList(R.drawable.default_cover_hashtag_207, R.drawable.default_cover_hashtag_208, R.drawable.default_cover_hashtag_209));
        data.add("自然");
        data.add(ListUtils.asList(R.drawable.default_cover_hashtag_301, R.drawable.default_cover_hashtag_302, R.drawable.default_cover_hashtag_303));
        data.add(ListUtils.asList(R.drawable.default_cover_hashtag_304, R.drawable.default_cover_hashtag_305, R.drawable.default_cover_hashtag_306));
    }


    @Override
    public int getItemViewType(int position) {
        // These are the indexes of the String entries in data; adding or moving a group means
        // changing these numbers too.
        if (position == 0 || position == 4 || position == 7 || position == 11) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEWTYPE_PIC) {
            View picView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_topic_cover_item, parent, false);
            viewHolder = new PicViewHolder(picView);
        } else {
            // Titles are built in code rather than inflated: full width, 50.625dp tall, with the
            // text sitting at the bottom left above a half-margin bottom padding.
            TextView titleView = new TextView(context);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(50.625f));
            titleView.setLayoutParams(layoutParams);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.new_font2));
            titleView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            titleView.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.base_half_margin));
            titleView.setTextColor(context.getResources().getColor(R.color.primaryTextColor));

            viewHolder = new TitleViewHolder(titleView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEWTYPE_PIC) {
            PicViewHolder picViewHolder = (PicViewHolder) holder;
            // Unchecked cast, so rows at non-title positions must hold an ArrayList of ids.
            ArrayList<Integer> pics = (ArrayList<Integer>) data.get(position);
            // Each image carries its drawable id and its row position as tags. These are rewritten
            // on every bind, so a recycled view reports its current row when clicked.
            picViewHolder.image1.setTag(R.id.res_id, pics.get(0));
            picViewHolder.image2.setTag(R.id.res_id, pics.get(1));
            picViewHolder.image3.setTag(R.id.res_id, pics.get(2));

            picViewHolder.image1.setTag(R.id.group_position, position);
            picViewHolder.image2.setTag(R.id.group_position, position);
            picViewHolder.image3.setTag(R.id.group_position, position);

            FrescoUtil.displayImage(picViewHolder.image1, pics.get(0));
            FrescoUtil.displayImage(picViewHolder.image2, pics.get(1));
            FrescoUtil.displayImage(picViewHolder.image3, pics.get(2));
        } else {
            ((TextView) holder.itemView).setText(String.valueOf(data.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class PicViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image1, image2, image3;

        public PicViewHolder(View itemView) {
            super(itemView);
            // Image side = (screen width − 2 × half margin − 2 × double margin) / 3, where the two
            // double margins are the gaps between the three images. For example, a 1080px screen
            // with 15px and 30px margins gives (1080 − 30 − 60) / 3 = 330px, with integer division
            // truncating.
            int screenWidth = DisplayUtil.getScreenWidth();
            int edgeLeftRightSize = screenWidth - context.getResources().getDimensionPixelSize(R.dimen.base_half_margin) * 2;
            int margin = context.getResources().getDimensionPixelSize(R.dimen.double_base_margin);
            int imageSize = (edgeLeftRightSize - margin * 2) / 3;

            // One LayoutParams instance is shared by all three images.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
            image1 = (SimpleDraweeView) itemView.findViewById(R.id.image_1);
            image1.setLayoutParams(layoutParams);
            image2 = (SimpleDraweeView) itemView.findViewById(R.id.image_2);
            image2.setLayoutParams(layoutParams);
            image3 = (SimpleDraweeView) itemView.findViewById(R.id.image_3);
            image3.setLayoutParams(layoutParams);

            // Slot index within the row, fixed per view because each holder keeps the same three
            // image views.
            image1.setTag(R.id.position, 0);
            image2.setTag(R.id.position, 1);
            image3.setTag(R.id.position, 2);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, SelectTopicCoverViewPager.class);
                    intent.putExtra("resId", (int) v.getTag(R.id.res_id));

                    int groupPosition = (int) v.getTag(R.id.group_position);
                    // The row position between title positions picks the group: 1–3 is group 0,
                    // 5–6 group 1, 8–10 group 2 and 12–13 group 3. For example, a tap in row 9
                    // satisfies 7 < 9 < 11 and sends groupData.get(2).
                    if (groupPosition > 0 && groupPosition < 4) {
                        intent.putIntegerArrayListExtra("picturePath", groupData.get(0));
                    } else if (groupPosition > 4 && groupPosition < 7) {
                        intent.putIntegerArrayListExtra("picturePath", groupData.get(1));
                    } else if (groupPosition > 7 && groupPosition < 11) {
                        intent.putIntegerArrayListExtra("picturePath", groupData.get(2));
                    } else if (groupPosition > 11 && groupPosition < 14) {
                        intent.putIntegerArrayListExtra("picturePath", groupData.get(3));
                    }
                    ((Activity) context).startActivityForResult(intent, 0);
                }
            };

            image1.setOnClickListener(listener);
            image2.setOnClickListener(listener);
            image3.setOnClickListener(listener);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
