package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.host.R;

public class InItemOnSaleLayout extends LinearLayout {

	private SpannableString spannableString;
	private SimpleDraweeView sdv_icon;
	private TextView tv_goods_name;
	private TextView tv_goods_price;
	private int screenWid = 0;
	private int sdv_width = 0;
	private ItemInfo lastInfo;
	private Context ctx;

	public InItemOnSaleLayout(Context context) {
		this(context, null);
	}

	public InItemOnSaleLayout(final Context context, AttributeSet attrs) {
		super(context, attrs);
		ctx = context;
		screenWid = DisplayUtil.getScreenWidth();
		sdv_width = (screenWid - DisplayUtil.dp2px(16)) / 3;
		this.setOrientation(LinearLayout.VERTICAL);
		int padding = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_4);
		setPadding(padding, 0, padding, 0);
		setGravity(Gravity.CENTER_HORIZONTAL);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		layoutInflater.inflate(R.layout.vh_inpage_channel_onsale_single, this);
		sdv_icon = (SimpleDraweeView) findViewById(R.id.sdv_icon);
		sdv_icon.setMinimumWidth(sdv_width);
		tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
		tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
		tv_goods_price.setWidth(sdv_width);
	}

	public void setOnSaleData(ItemInfo info) {

		boolean needReassign = false;
		if (lastInfo == null) {
			needReassign = true;
		} else {
			if (lastInfo.getItemId() != info.getItemId()) {
				needReassign = true;
			} else if (!lastInfo.getItemTitle().equals(info.getItemTitle())) {
				needReassign = true;
			} else if (!(lastInfo.getPics().get(0)).equals(info.getPics().get(0))) {
				needReassign = true;
			} else if (lastInfo.getUmpPrice() == null) {
				if (info.getUmpPrice() != null) {
					needReassign = true;
				}
			} else {
				if (lastInfo.getUmpPrice() == null || info.getUmpPrice() == null) {
					needReassign = true;
				} else if (lastInfo.getUmpPrice().getValue() != info.getUmpPrice().getValue()) {
					needReassign = true;
				}
			}
		}

		if (needReassign) {
			tv_goods_name.setText(info.getItemTitle());
			String showText = "";
			int redTextLength = 0;
			int grayTextLenth = 0;

			if (!info.isUmpShown()) {
				showText = info.getPrice().getPriceDesc();
				redTextLength = info.getPrice().getPriceDesc().length();
			} else {
				showText = info.getUmpPrice().getPriceDesc() + " " + info.getPrice().getPriceDesc();
				redTextLength = info.getUmpPrice().getPriceDesc().length();
				grayTextLenth = showText.length() - redTextLength + 1;
			}

			spannableString = new SpannableString(showText);
			spannableString.setSpan(new ForegroundColorSpan(DisplayUtil.getHostColor(R.color.priceColor)), 0,
					redTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			spannableString.setSpan(new AbsoluteSizeSpan(15, true), 0, redTextLength,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			if (grayTextLenth > 0) {
				spannableString.setSpan(
						new ForegroundColorSpan(DisplayUtil
								.getHostColor(R.color.secondaryTextColor)), redTextLength + 1, showText
										.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new AbsoluteSizeSpan(10, true), redTextLength + 1, showText
						.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new StrikethroughSpan(), redTextLength + 1, showText.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			tv_goods_price.setText(spannableString);
			FrescoUtil.displayImageForItem(sdv_icon, info.getPics().get(0), 160);
			lastInfo = info;
		}

	}
}
