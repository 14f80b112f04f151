/*
 * Lays out picked images as fixed-size thumbnail tiles, each with a delete mark, followed by an
 * "add" tile, and reports taps and deletions to an ImgClickListener. addPicture shows the layout
 * and its split line and appends the tiles. Deleting a tile needs confirmation in a dialog and
 * goes through the overridden removeView. That override tells the listener which path went away
 * and hides the layout once only the add tile is left.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.view.base.CustomAlertDialog;

import java.util.ArrayList;

public class ImageViewWithRemoveLayout extends LinearLayout {

    private int dp10 = DisplayUtil.dp2px(10);
    private int dp32 = DisplayUtil.dp2px(32);
    private final int showSize = 4;
    /**
     * Four tiles share the screen width after a 32 dp margin and three 10 dp gaps. Example: 1080
     * px at 3x gives (1080 − 96 − 90) / 4 = 223 px.
     */
    private int picWidth = (DisplayUtil.getScreenWidth() - dp32 - dp10 * 3) / showSize;//留3个缝隙
    private Context ctx;

    private ImgClickListener imgClickListener;
    private View splitLine;
    private CustomAlertDialog dialog;

    public ImageViewWithRemoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        // Alias of this, used from the dialog callback so that removal goes through the overridden
        // removeView.
        layout_2 = this;
    }

    private View addPictureToLayout(final String path) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_add_pic, null);
        // The tile is picWidth plus 10 dp wide with 10 dp right padding, so the image gets
        // picWidth, and its height is three quarters of that (223 gives 167).
        view.setLayoutParams(new LinearLayout.LayoutParams(picWidth + dp10, picWidth * 3 / 4));
        view.setPadding(0, 0, dp10, 0);
        final View view_del = view.findViewById(R.id.view_del);
        SimpleDraweeView sdv_add_my_img = (SimpleDraweeView) view.findViewById(R.id.sdv_add_my_img);
        // A null path builds the add tile, which has no delete mark and no tags; the null image
        // tag is what sends its taps to addPicClick.
        if (path == null) {
            view_del.setVisibility(View.GONE);
            FrescoUtil.displayImage(sdv_add_my_img, R.drawable.comment_pic);
        } else {
            sdv_add_my_img.getHierarchy().setPlaceholderImage(ctx.getResources().getDrawable(R.drawable.icon_default_cover_4_3), ScalingUtils.ScaleType.CENTER_CROP);
            // The image tag marks a real picture, the delete mark's tag holds the whole tile to
            // remove, and the tile's tag holds the path that removeView reports.
            sdv_add_my_img.setTag(path);
            view_del.setVisibility(View.VISIBLE);
            FrescoUtil.displayLocalImage(sdv_add_my_img, StringUtils.nullToEmpty(path), 240, 180);
            view_del.setTag(view);
            view.setTag(path);
        }
        view_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog = DialogUtil.createAlertDialog(ctx, "确定删除该图片?", new CustomAlertDialog.OnBtnClickListener() {
                    @Override
                    public void onConfirmClicked(CustomAlertDialog dialog) {
                        dialog.dismiss();
                        // The tile is removed only after confirmation, through the override that
                        // notifies delClick.
                        layout_2.removeView((View) v.getTag());
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        sdv_add_my_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    imgClickListener.addPicClick();
                } else {
                    imgClickListener.imgClick(path);
                }
            }
        });
        return view;
    }

    /**
     * Appends one tile per path and then one add tile; path and clickListener must be non-null,
     * because tiles and removeView use them.
     */
    public void addPicture(ArrayList<String> path, ImgClickListener clickListener, View split_line) {
        splitLine = split_line;
        // The layout and split line are made visible only when the layout was hidden.
        if (this.getVisibility() == View.GONE) {
            this.setVisibility(View.VISIBLE);
            splitLine.setVisibility(View.VISIBLE);
        }
        this.imgClickListener = clickListener;
        for (int i = 0; i < path.size(); i++) {
            View view = addPictureToLayout(path.get(i));
            this.addView(view);
        }
        addView(addPictureToLayout(null));
    }

    private LinearLayout layout_2;

    @Override
    public void removeView(View view) {
        // Any removal through this method reads the view's tag as the path and reports it, so
        // addPicture must have run first to set the listener and split line.
        super.removeView(view);
        String path = (String) view.getTag();
        imgClickListener.delClick(path);
        // One child left means only the add tile remains, so the layout and its split line are
        // hidden.
        if (this.getChildCount() == 1) {
            this.setVisibility(View.GONE);
            splitLine.setVisibility(View.GONE);
        }
    }

    public interface ImgClickListener {
        public void delClick(String path);

        public void imgClick(String path);

        public void addPicClick();
    }
}
