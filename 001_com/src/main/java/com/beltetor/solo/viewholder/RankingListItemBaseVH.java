/*
 * Binds one ranked user from a TopUserResponse into a row: rank number, rank and crown images,
 * level and medal icons, avatar, nickname, and a colored score with its unit. The rankType
 * parameter decides the unit text and the analytics path label. bindData also stores the user id,
 * nickname, position and image paths in fields and in a reused query, which the click handlers
 * read later. Tapping the avatar opens the user's detail screen, while tapping the row requests
 * the user's description lines and shows them in a lazily created dialog.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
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

public class RankingListItemBaseVH  extends WaterfallRecyclerViewHolder implements View.OnClickListener {

    private SimpleDraweeView user_icon;//用户头像
    private TextView tv_right;//右侧分值
    private SimpleDraweeView sdv_left ;//左侧名次
    private SimpleDraweeView sdv_king;//皇冠
    private SimpleDraweeView sdv_lv;//等级图标
    private EmojiconTextView etv_nick;//用户昵称
    private SimpleDraweeView sdv_metal;//勋章
    private TextView tv_unit;//分值单位
    private TextView tv_rank;//排序
    private String iconPath;
    private String metaPath;
    /**
     * Unit and path stay empty unless rankType is 2 or 3; path is appended to the analytics entry
     * label on avatar clicks.
     */
    private String unit = "";//分值单位
    private String path = "";
    private int position;//位于list的position
    private Long userId;
    private String userNick;
    /**
     * Stays 0 until a bind sees a rankType parameter.
     */
    private int type;//排行类型
    
    /**
     * The dialog, its content and the icon data are created together on the first non-empty
     * response and reused afterwards.
     */
    RankingDescDialog dialog;
    RankingDescDlgContent dlgContent;
    UserIconWidgetVO widgetVO;
    /**
     * There is one query per holder, overwritten with type and userId on each bind, so a request
     * always uses the latest bound user.
     */
    BaseQuery query = new BaseQuery();

    public RankingListItemBaseVH(View itemView) {
        super(itemView);
        user_icon = (SimpleDraweeView) itemView.findViewById(R.id.user_icon);
        tv_right = (TextView) itemView.findViewById(R.id.tv_right);
        sdv_left = (SimpleDraweeView) itemView.findViewById(R.id.sdv_left);
        sdv_king = (SimpleDraweeView) itemView.findViewById(R.id.sdv_king);
        sdv_lv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_lv);
        etv_nick = (EmojiconTextView) itemView.findViewById(R.id.etv_nick);
        sdv_metal = (SimpleDraweeView) itemView.findViewById(R.id.sdv_metal);
        tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
        tv_rank = (TextView) itemView.findViewById(R.id.tv_rank);
        itemView.setOnClickListener(this);
        user_icon.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {

        // Without the parameter, type, unit and path keep the values from the holder's previous
        // bind. The parameter must hold an Integer for the int cast to work.
        if(getParam("rankType")!=null){
        	type = (int) getParam("rankType");
        	switch (type) {
			case 2:
				unit = "";
				path = "活跃榜";
				break;
			case 3:
				unit = "min";
				path = "排行榜";
				// Removes the unit's compound drawables for type 3; nothing restores them if the
				// holder is later bound with another type.
				tv_unit.setCompoundDrawables(null, null, null, null);
				break;
			default:
				break;
			}
        }
        
        this.position= position;
        // Position is zero-based, so position 0 shows rank "1".
        tv_rank.setText(String.valueOf(position+1));
        TopUserResponse top = (TopUserResponse) data;
        userId = top.getUserId();
        userNick = top.getUserNick();

        query.type = type;
        query.userId = userId;

        // With no rank icon, sdv_left keeps the image it last showed.
        if(StringUtils.isNotEmpty(top.getRankIcon())){
			FrescoUtil.displayImage(sdv_left,top.getRankIcon());
        }
        
		// Positions 0 to 3 qualify, which match shown ranks 1 to 4. For example, position 3 shows
		// "4" and still gets the crown if a back icon exists.
		if(position <= 3 && StringUtils.isNotEmpty(top.getBackIcon())){
			sdv_king.setVisibility(View.VISIBLE);
        	FrescoUtil.displayImage(sdv_king,top.getBackIcon());
        }else{
        	sdv_king.setVisibility(View.GONE);
        }

        // The level icon is replaced only when level data is present.
        if(null != top.getLevelResponse()){
            FrescoUtil.displayImage(sdv_lv, StringUtils.nullToEmpty(top.getLevelResponse().getIconPath()), "?imageView2/1/w/100/q/100");
        }

        iconPath = StringUtils.nullToEmpty(top.getIconPath());

        // Missing role info yields an empty medal path.
        if(null != top.getUserRoleInfo()){
            metaPath = StringUtils.nullToEmpty(top.getUserRoleInfo().getRoleIcon());
        }else
            metaPath = "";
        
        FrescoUtil.displayImage(sdv_metal, metaPath, "?imageView2/1/w/120/q/100");
        FrescoUtil.displayImage(user_icon, iconPath, "?imageView2/1/w/100/q/100");
        
        etv_nick.setText(top.getUserNick());
        // A null score leaves the previous score text in place.
        if(top.getScore()!=null){
            tv_right.setText(rightTextChange(top.getScore()+""));
        }
        tv_unit.setText(unit);
    }

    /**
     * Colors the whole string with one span; for "120" the span covers indexes 0 to 3.
     */
    private SpannableString rightTextChange(String s){

        SpannableString ss = null;
        ss = new SpannableString(s);
        ss.setSpan(new ForegroundColorSpan(DisplayUtil.getHostColor(R.color.priceColor)), 0 , s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public void onClick(View v) {
    	// Taps that ClickUtils reports as too fast are ignored.
    	if(!ClickUtils.isFastClick()){
    		if (v == user_icon) {
            	if(userId != null){
	            	AnalyzeUtil.setAnalyseEntryData("个人主页_" + path);    		
					context.startActivity(IntentUtils.redirectToUserDetail(userId, context));
            	}
			}else if(v == itemView){
				getUserDesc();
			}
    	}
    }

    /**
     * The request is asynchronous; the dialog opens only when the returned list is non-empty.
     */
    private void getUserDesc() {
        OkHttpRequestCallBack<ArrayList<String>> callBack = new OkHttpRequestCallBack<ArrayList<String>>(context) {
            @Override
            public void onBizSuccess(ArrayList<String> data) {
                if(ListUtils.isNotEmpty(data)){
                    if(dialog == null){
                        dlgContent = new RankingDescDlgContent();
                        dialog = DialogUtil.creatRankingDescDialog(context);
                        widgetVO = new UserIconWidgetVO();
                    }

                    // Paths, type, position and nickname are read when the response arrives, so
                    // they reflect the most recent bind.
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
            }
        };
        UserInfoManager.getInstance().getTopUserDetail(context, query, callBack);

    }
}
