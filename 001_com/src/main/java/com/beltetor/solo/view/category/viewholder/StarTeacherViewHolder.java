/*
 * Shows one recommended teacher as a fixed-size card in a horizontal list. The card's size and
 * side padding are set once in the constructor. bindData then reads every value through the
 * IProvider interface, so any data source works as long as it implements IProvider. The small tag
 * image is loaded from a path when one is given and cleared otherwise.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

@TuoViewHolder(layoutId = R.layout.category_adapter_search_recommend_teacher)
public class StarTeacherViewHolder extends WaterfallRecyclerViewHolder {
    /**
     * These fields are filled by ButterKnife from the layout ids.
     */
    @BindView(R.id.sdv_tag)
    SimpleDraweeView sdvTag;

    @BindView(R.id.user_icon)
    UserIconWidget userIcon;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvSpeciality)
    TextView tvSpeciality;

    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public StarTeacherViewHolder(View itemView, Context context) {
        super(itemView, context);

        // The card is 130dp wide and 164dp tall; the 12.5dp left and right padding sits inside
        // that width, leaving 105dp for content.
        int height = DisplayUtil.dp2px(164);
        int width = DisplayUtil.dp2px(130);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width, height);
        itemView.setLayoutParams(layoutParams);
        int padding = DisplayUtil.dp2px(12.5f);
        itemView.setPadding(padding, 0, padding, 0);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null) {
            // Non-null data that does not implement IProvider throws ClassCastException here.
            IProvider vo = (IProvider) data;
            userIcon.showIcon(vo.getUserIcon());
            tvName.setText(vo.getName());
            tvDesc.setText(vo.getDesc());
            tvSpeciality.setText(vo.getSpeciality());
            if(vo.getItemClickListener()!=null){
                itemView.setOnClickListener(vo.getItemClickListener());
            }
            if(StringUtils.isNotEmpty(vo.getTagPath())){
                FrescoUtil.displayImageWidthWarpContent(sdvTag,vo.getTagPath(),16);
            } else {
                // The Uri cast selects the Uri overload; clearing keeps a reused card from showing
                // the previous teacher's tag.
                sdvTag.setImageURI((Uri) null);
            }

        }
    }

    public interface IProvider{
        UserIconWidgetVO getUserIcon();
        String getName();
        String getDesc();
        String getSpeciality();
        View.OnClickListener getItemClickListener();
        String getTagPath();
    }
}
