/*
 * Shows tag suggestions while the user types a post tag. The list's last element is the text being
 * typed, and every earlier element is an existing tag. Existing tags are drawn with the typed text
 * in red, and the final row offers to create a tag from that text. Clicks do not call back into
 * the adapter. Instead they post an OldTagAddEvent or NewTagCreateEvent carrying the tag string
 * stored on the clicked view.
 */
package com.beltetor.solo.view.deploy.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.NewTagCreateEvent;
import com.beltetor.solo.event.OldTagAddEvent;
import com.beltetor.solo.host.R;

import java.util.List;
import java.util.regex.Pattern;

/*
 * 选择帖子的标签布局adapter
 * */
public class SelectTagListAdapter extends RecyclerView.Adapter<SelectTagListAdapter.SelectTagViewHolder> {

    private Context context;
    /**
     * Held as given by the caller. Its size is the row count and its last element must be the
     * current input, so it must hold at least one element when a row is bound.
     */
    private List<String> responses;

    public SelectTagListAdapter(Context context, List<String> responses) {
        this.context = context;
        this.responses = responses;
    }

    @Override
    public SelectTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectTagViewHolder viewHolder = new SelectTagViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_select_forum_tag, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SelectTagViewHolder holder, int position) {
        //得到当前输入的标签
        String searchText = responses.get(responses.size() - 1);
        if (position < responses.size() - 1) {
            holder.tvSelectForumTagText.setVisibility(View.VISIBLE);
            holder.llSelectForumTagAdd.setVisibility(View.GONE);
            SpannableString sString = new SpannableString(responses.get(position));
            // Only the first occurrence is coloured. For example, tag "guitar solo" with input
            // "solo" is red from index 7 to 11.
            if (responses.get(position).contains(searchText)) {
                sString.setSpan(new ForegroundColorSpan(Color.RED), paintText(searchText, responses.get(position)), paintText(searchText, responses.get(position)) + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tvSelectForumTagText.setText(sString, TextView.BufferType.SPANNABLE);

            // The tag string is stored on the view so the click listener can read it without
            // knowing the position.
            holder.tvSelectForumTagText.setTag(responses.get(position));
        } else if (position == responses.size() - 1) {
            holder.tvSelectForumTagText.setVisibility(View.GONE);
            holder.llSelectForumTagAdd.setVisibility(View.VISIBLE);
            holder.llSelectForumTagAdd.setTag(responses.get(position));
            holder.tvSelectForumTagAdd.setText("创建标签\"" + responses.get(position) + "\"");
        }


        //旧标签添加
        holder.tvSelectForumTagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.post(new OldTagAddEvent((String) v.getTag()));
            }
        });

        //创建新标签
        holder.llSelectForumTagAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.post(new NewTagCreateEvent((String) v.getTag()));
            }
        });


    }

    /*
     * @Title: 获得要标记的子字符串在主文本的开始位置
     * @Param @param partStr 子字符串
     * @Param @param TotalStr 主文本
     * @Return int 返回类型
     */
    private int paintText(String partStr, String TotalStr) {
        // The text is split on the literally quoted part, and the first piece's length is the
        // index of the first match. "xxabyy" with "ab" splits to ["xx","yy"] and gives 2, while
        // "abyy" gives ["","yy"] and 0. A text equal to the part splits to an empty array and
        // falls back to 0.
        String[] result = TotalStr.split(Pattern.quote(partStr));
        if (result.length != 0) {
            return result[0].length();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return responses.size();
    }

    /**
     * Holds both row layouts; onBindViewHolder shows one and hides the other.
     */
    class SelectTagViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llSelectForumTagAdd;
        private TextView tvSelectForumTagAdd;
        private TextView tvSelectForumTagText;

        public SelectTagViewHolder(View itemView) {
            super(itemView);
            llSelectForumTagAdd = (LinearLayout) itemView.findViewById(R.id.ll_select_forum_tag_add);
            tvSelectForumTagAdd = (TextView) itemView.findViewById(R.id.tv_select_forum_tag_add);
            tvSelectForumTagText = (TextView) itemView.findViewById(R.id.tv_select_forum_tag_text);
        }
    }


}
