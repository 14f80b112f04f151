/*
 * Binds one ranked user from a TopUserResponse into a 70dp row for ranking types 2, 3 and 4, and
 * handles taps on the row and the avatar. The rankType parameter picks the unit and the analytics
 * path label. The type then decides whether the rank text is written and which image goes into the
 * left rank slot. The bind stores the user id, nickname, position, image paths and query in
 * protected fields, which RankingHeaderVH reuses and the click handlers read. The avatar opens the
 * user's detail screen; the row fetches description lines and shows them in a dialog created once
 * per holder.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.TopUserResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.userdetail.RankingDescDialog;
import com.beltetor.solo.view.userdetail.RankingDescDlgContent;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

import java.util.ArrayList;

@TuoViewHolder(layoutId = R.layout.vh_ranking_item)
public class RankingListItemVH extends WaterfallRecyclerViewHolder implements View.OnClickListener {
    protected SimpleDraweeView user_icon;//用户头像
    protected TextView tv_right;//右侧分值
    protected SimpleDraweeView sdv_left;//左侧名次
    protected SimpleDraweeView sdv_lv;//等级图标
    protected EmojiconTextView etv_nick;//用户昵称
    protected SimpleDraweeView sdv_metal;//勋章
    protected TextView tv_unit;//分值单位
    protected TextView tv_rank;//排序
    protected String iconPath;
    protected String metaPath;
    protected String unit = "";//分值单位
    protected String path = "";
    protected int position;//位于list的position
    protected Long userId;
    protected String userNick;
    protected int type;//排行类型
    /**
     * Shared with the request in showUserInfoDialog; each bind overwrites its type and userId.
     */
    protected BaseQuery query = new BaseQuery();
    /**
     * Created together with dlgContent and widgetVO on the first successful response, then reused.
     */
    RankingDescDialog dialog;
    protected RankingDescDlgContent dlgContent;
    protected UserIconWidgetVO widgetVO;

    public RankingListItemVH(View itemView) {
        super(itemView);
        // Sets a fixed row height of 70dp converted to pixels; RankingHeaderVH replaces it after
        // this constructor runs.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dp2px(70)));
        user_icon = (SimpleDraweeView) itemView.findViewById(R.id.user_icon);
        tv_right = (TextView) itemView.findViewById(R.id.tv_right);
        sdv_left = (SimpleDraweeView) itemView.findViewById(R.id.sdv_left);
        tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
        tv_rank = (TextView) itemView.findViewById(R.id.tv_rank);
        sdv_metal = (SimpleDraweeView) itemView.findViewById(R.id.sdv_metal);
        sdv_lv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_lv);
        etv_nick = (EmojiconTextView) itemView.findViewById(R.id.etv_nick);
        // Caps the nickname at half the screen width, for example 540px on a 1080px-wide screen.
        etv_nick.setMaxWidth(DisplayUtil.getScreenWidth() / 2);
        itemView.setOnClickListener(this);
        user_icon.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Without the parameter, type, unit and path keep their previous values, and an unknown
        // type sets neither unit nor path. The cast needs an Integer.
        if (getParam("rankType") != null) {
            type = (int) getParam("rankType");
            switch (type) {
                case 2:
                    unit = "活跃值";
                    path = "活跃榜";
                    break;
                case 3:
                    unit = "min";
                    path = "排行榜";
                    break;
                case 4:
                    unit = "min";
                    path = "本周训练排行榜";
                    break;
                default:
                    break;
            }
        }

        this.position = position;
        TopUserResponse top = (TopUserResponse) data;
        // Shows the server's rank, not position+1. For types other than 4, position 1 skips this,
        // so tv_rank keeps its earlier text; for example, type 3 at position 1 is skipped, while
        // type 4 at position 1 is written.
        if (type == 4 || position != 1)
            tv_rank.setText(top.getRank() + "");
        userId = top.getUserId();
        userNick = top.getUserNick();

        query.type = type;
        query.userId = userId;

        // Chooses the left slot by type. For types 2 and 3, positions 0, 2 and 3 get the rank
        // icon, positions 4 and up get the black circle, and position 1 is left alone. Type 4
        // always gets the circle, and any other type leaves sdv_left unchanged.
        switch (type) {
            case 2:
            case 3:
                if(position != 1) {
                    if (position <= 3) {
                        FrescoUtil.displayImage(sdv_left,top.getRankIcon());
                    } else {
                        FrescoUtil.displayImage(sdv_left, R.drawable.cricle_black_background);
                    }
                }
                break;
            case 4:
                FrescoUtil.displayImage(sdv_left,R.drawable.cricle_black_background);
                break;
        }
        // The level icon is replaced only when level data exists.
        if (null != top.getLevelResponse()) {
            FrescoUtil.displayImage(sdv_lv, StringUtils.nullToEmpty(top.getLevelResponse().getIconPath()), "?imageView2/1/w/100/q/100");
        }

        iconPath = StringUtils.nullToEmpty(top.getIconPath());

        // Missing role info gives an empty medal path.
        if (null != top.getUserRoleInfo()) {
            metaPath = StringUtils.nullToEmpty(top.getUserRoleInfo().getRoleIcon());
        } else
            metaPath = "";

        FrescoUtil.displayImage(sdv_metal, metaPath, "?imageView2/1/w/120/q/100");
        FrescoUtil.displayImage(user_icon, iconPath, "?imageView2/1/w/100/q/100");

        etv_nick.setText(top.getUserNick());
        // A null score leaves the earlier score text.
        if (top.getScore() != null) {
            tv_right.setText(rightTextChange(top.getScore() + ""));
        }
        tv_unit.setText(unit);
    }

    /**
     * Uses the same single full-length color span as RankingListItemBaseVH, but with color_12
     * instead of priceColor.
     */
    private SpannableString rightTextChange(String s) {
        SpannableString ss = null;
        ss = new SpannableString(s);
        ss.setSpan(new ForegroundColorSpan(DisplayUtil.getHostColor(R.color.color_12)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public void onClick(View v) {
        // Too-fast taps are ignored; the avatar opens the user's detail screen only when a user id
        // was bound.
        if (!ClickUtils.isFastClick()) {
            if (v == user_icon) {
                if (userId != null) {
                    AnalyzeUtil.setAnalyseEntryData("个人主页_" + path);
                    context.startActivity(IntentUtils.redirectToUserDetail(userId, context));
                }
            } else if (v == itemView) {
                showUserInfoDialog();
            }
        }
    }

    /**
     * Protected so RankingHeaderVH can open it from its container click. Any successful response
     * opens the dialog, even an empty list, unlike RankingListItemBaseVH, which requires a
     * non-empty list.
     */
    protected void showUserInfoDialog() {
        OkHttpRequestCallBack<ArrayList<String>> callBack = new OkHttpRequestCallBack<ArrayList<String>>(context) {
            @Override
            public void onBizSuccess(ArrayList<String> data) {
                    if (dialog == null) {
                        dlgContent = new RankingDescDlgContent();
                        dialog = DialogUtil.creatRankingDescDialog(context);
                        widgetVO = new UserIconWidgetVO();
                    }

                    // Reads the fields at response time, so a rebind before the reply shows the
                    // newer user's data.
                    widgetVO.setMedalIconPath(metaPath);
                    widgetVO.setUserIconPath(iconPath);

                    dlgContent.widgetVO = widgetVO;
                    dlgContent.descList = (data);
                    dlgContent.type = type;
                    dlgContent.position = position;
                    dlgContent.userNick = userNick;
                    dialog.show();
                    dialog.setData(dlgContent);
            }
        }.setDisableSystemErrorInfo(true).setDisableErrorInfo(true);
        UserInfoManager.getInstance().getTopUserDetail(context, query, callBack);
    }
}
