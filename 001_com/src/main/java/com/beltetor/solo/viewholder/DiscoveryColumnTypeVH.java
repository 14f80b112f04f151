/*
 * Binds one row of the discovery page: an icon, a title, an optional "all" label with a right
 * arrow, and an optional sub icon. Callers describe the row with a Config, whose constructors fill
 * different subsets of fields. bindData casts its data argument to Config and reads every field on
 * each bind. Because holders are recycled, most elements are set, hidden or cleared on every bind.
 * The "all" text and the icon size keep earlier values when Config leaves them empty or 0.
 * Config's ints count 0 as absent: no drawable, no sub icon and no size override.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

/**
 * 发现页面，图文数据的Viewholder
 */
@TuoViewHolder(layoutId = R.layout.vh_discover_column_type)
public class DiscoveryColumnTypeVH extends WaterfallRecyclerViewHolder {

    private SimpleDraweeView ivDiscoverColumnTypeIcon;
    private TextView tvDiscoverColumnTypeText;
    /**
     * Not looked up in the constructor like the other views; bindData finds it again on each bind.
     */
    private RelativeLayout rlDiscoverColumnType;
    private ImageView ivDiscoverColumnRightArrow;
    private TextView tvDiscoverColumnTypeAll;

    private SimpleDraweeView sdvDiscoverColumnTypeSubIcon;

    public DiscoveryColumnTypeVH(View itemView) {
        super(itemView);
        ivDiscoverColumnTypeIcon = (SimpleDraweeView) itemView.findViewById(R.id.iv_discover_column_type_icon);
        tvDiscoverColumnTypeText = (TextView) itemView.findViewById(R.id.tv_discover_column_type_text);
        ivDiscoverColumnRightArrow = (ImageView) itemView.findViewById(R.id.iv_discover_column_right_arrow);
        tvDiscoverColumnTypeAll = (TextView) itemView.findViewById(R.id.tv_discover_column_type_all);
        sdvDiscoverColumnTypeSubIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_discover_column_type_sub_icon);
    }

    /**
     * Loads a drawable resource into the sub icon view through FrescoUtil. bindData calls it only
     * for a non-zero id, and since it is public, callers can also change the sub icon after
     * binding.
     */
    public void setSubIcon(int subIconResId) {
        FrescoUtil.displayImage(sdvDiscoverColumnTypeSubIcon, subIconResId);
    }

    @Override
    public void bindData(final int position, Object data, final Context context) {
        // The cast assumes the adapter passes a Config: any other type throws ClassCastException,
        // and null makes the first getter throw NullPointerException.
        final DiscoveryColumnTypeVH.Config discoveryColumnType = (DiscoveryColumnTypeVH.Config) data;
        // The size override depends on imageSideLength alone. With a length of 0 the icon keeps
        // whatever size its layout params already hold, and imageSideHeight is ignored. For
        // example Config(id, text, true, 48) sets both length and height to 48, so the icon
        // becomes 48 by 48 pixels.
        if (discoveryColumnType.getImageSideLength() != 0) {
            ivDiscoverColumnTypeIcon.getLayoutParams().width = discoveryColumnType.getImageSideLength();
            ivDiscoverColumnTypeIcon.getLayoutParams().height = discoveryColumnType.getImageSideHeight();
        }

        // A non-empty iconUrl wins over drawableId. When neither is set, the icon is hidden.
        if (!TextUtils.isEmpty(discoveryColumnType.getIconUrl())) {
            ivDiscoverColumnTypeIcon.setVisibility(View.VISIBLE);
            FrescoUtil.displayImage(ivDiscoverColumnTypeIcon, discoveryColumnType.getIconUrl());
        } else if (discoveryColumnType.getDrawableId() != 0) {
            ivDiscoverColumnTypeIcon.setVisibility(View.VISIBLE);
            FrescoUtil.displayImage(ivDiscoverColumnTypeIcon, discoveryColumnType.getDrawableId());
        } else {
            ivDiscoverColumnTypeIcon.setVisibility(View.GONE);
        }
        tvDiscoverColumnTypeText.setText(discoveryColumnType.getTypeText());

        rlDiscoverColumnType = (RelativeLayout) itemView.findViewById(R.id.rl_discover_column_type);
        // Config's listener replaces the one from any earlier bind. Constructors without a
        // listener leave it null, so the previous listener is removed.
        rlDiscoverColumnType.setOnClickListener(discoveryColumnType.getOnClickListener());
        // The arrow and the "all" label share the isShowArrow flag, which defaults to true in
        // Config, so rows built without that flag show both.
        ivDiscoverColumnRightArrow.setVisibility(discoveryColumnType.isShowArrow() ? View.VISIBLE : View.GONE);

        tvDiscoverColumnTypeAll.setVisibility(discoveryColumnType.isShowArrow() ? View.VISIBLE : View.GONE);
        String textAll = discoveryColumnType.getTextAll();
        // An empty or null textAll leaves the label's current text, from the layout or from an
        // earlier bind of this recycled holder, while its visibility still follows isShowArrow.
        if (!TextUtils.isEmpty(textAll)) {
            tvDiscoverColumnTypeAll.setText(textAll);
        }

        // 0 means no sub icon; the sub icon view is then cleared.
        if (discoveryColumnType.getSubIcon() != 0) {
            setSubIcon(discoveryColumnType.getSubIcon());
        } else {
            // A null controller drops any image this holder loaded for an earlier row, so a
            // recycled holder does not show an old sub icon.
            sdvDiscoverColumnTypeSubIcon.setController(null);
        }
    }

    /**
     * Plain settings object for one row; no field is checked. The constructors are shorthand for
     * common field combinations, and the setters cover anything else.
     */
    public static class Config {
        /**
         * Leaves every field at its default: no icon, null text, arrow shown, no size override, no
         * sub icon.
         */
        public Config() {

        }

        /**
         * title+icon
         *
         * @param drawableId
         * @param typeText
         * @param isShowArrow
         */
        public Config(int drawableId, String typeText, boolean isShowArrow) {
            this.drawableId = drawableId;
            this.typeText = typeText;
            this.isShowArrow = isShowArrow;
        }

        /**
         * A single side length makes a square icon, because it is copied into imageSideHeight too.
         */
        public Config(int drawableId, String typeText, boolean isShowArrow, int imageSideLength) {
            this.drawableId = drawableId;
            this.typeText = typeText;
            this.isShowArrow = isShowArrow;
            this.imageSideLength = imageSideLength;
            this.imageSideHeight = imageSideLength;
        }

        /**
         * Width and height given separately; the pair takes effect only when imageSideLength is
         * non-zero.
         */
        public Config(int drawableId, String typeText, boolean isShowArrow, int imageSideLength, int imageSideHeight) {
            this.drawableId = drawableId;
            this.typeText = typeText;
            this.isShowArrow = isShowArrow;
            this.imageSideLength = imageSideLength;
            this.imageSideHeight = imageSideHeight;
        }

        /**
         * drawableId stays 0 here, so an empty iconUrl hides the icon. The single side length is
         * again used for both dimensions.
         */
        public Config(String iconUrl, String typeText, boolean isShowArrow, int imageSideLength) {
            this.iconUrl = iconUrl;
            this.typeText = typeText;
            this.isShowArrow = isShowArrow;
            this.imageSideLength = imageSideLength;
            this.imageSideHeight = imageSideLength;
        }

        /**
         * @param drawableId
         * @param typeText
         */
        public Config(int drawableId, String typeText) {
            this.drawableId = drawableId;
            this.typeText = typeText;
        }

        /**
         * 可点击
         *
         * @param drawableId
         * @param typeText
         * @param onClickListener
         */
        public Config(int drawableId, String typeText, View.OnClickListener onClickListener) {
            this.drawableId = drawableId;
            this.typeText = typeText;
            this.onClickListener = onClickListener;
        }

        public Config(int drawableId, String typeText, boolean isShowArrow, int imageSideLength, int imageSideHeight, String textAll, View.OnClickListener onClickListener) {
            this.drawableId = drawableId;
            this.typeText = typeText;
            this.isShowArrow = isShowArrow;
            this.imageSideLength = imageSideLength;
            this.imageSideHeight = imageSideHeight;
            this.textAll = textAll;
            this.onClickListener = onClickListener;
        }

        public Config(String iconUrl, String typeText, boolean isShowArrow, int imageSideLength, String textAll, View.OnClickListener onClickListener) {
            this.iconUrl = iconUrl;
            this.typeText = typeText;
            this.isShowArrow = isShowArrow;
            this.imageSideLength = imageSideLength;
            this.imageSideHeight = imageSideLength;
            this.textAll = textAll;
            this.onClickListener = onClickListener;
        }

        /**
         * Text-only row: with drawableId 0 and no iconUrl, bindData hides the icon.
         */
        public Config(String typeText, boolean isShowArrow) {
            this.typeText = typeText;
            this.isShowArrow = isShowArrow;
        }

        /**
         * The only constructor that sets subIcon; its parameter order puts subIcon before
         * isShowArrow, unlike its neighbours.
         */
        public Config(int drawableId, String typeText, int subIcon, boolean isShowArrow, int imageSideLength, int imageSideHeight, String textAll, View.OnClickListener onClickListener) {
            this.drawableId = drawableId;
            this.typeText = typeText;
            this.onClickListener = onClickListener;
            this.isShowArrow = isShowArrow;
            this.imageSideLength = imageSideLength;
            this.imageSideHeight = imageSideHeight;
            this.textAll = textAll;
            this.subIcon = subIcon;
        }

        private int drawableId;
        private String typeText;
        private View.OnClickListener onClickListener;
        private boolean isShowArrow = true;//不传值时默认显示
        /**
         * Icon width in pixels applied in bindData; 0 keeps the layout's size and also disables
         * imageSideHeight.
         */
        private int imageSideLength;
        private String textAll;
        private String iconUrl;
        private int imageSideHeight;
        /**
         * Drawable resource id for the sub icon; 0 makes bindData clear the view.
         */
        private int subIcon;

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public int getDrawableId() {
            return drawableId;
        }

        public void setDrawableId(int drawableId) {
            this.drawableId = drawableId;
        }

        public String getTypeText() {
            return typeText;
        }

        public void setTypeText(String typeText) {
            this.typeText = typeText;
        }

        public boolean isShowArrow() {
            return isShowArrow;
        }

        public void setShowArrow(boolean showArrow) {
            isShowArrow = showArrow;
        }

        public int getImageSideLength() {
            return imageSideLength;
        }

        public void setImageSideLength(int imageSideLength) {
            this.imageSideLength = imageSideLength;
        }

        public String getTextAll() {
            return textAll;
        }

        public void setTextAll(String textAll) {
            this.textAll = textAll;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getImageSideHeight() {
            return imageSideHeight;
        }

        public void setImageSideHeight(int imageSideHeight) {
            this.imageSideHeight = imageSideHeight;
        }

        public int getSubIcon() {
            return subIcon;
        }

        public void setSubIcon(int subIcon) {
            this.subIcon = subIcon;
        }
    }
}
