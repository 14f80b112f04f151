/*
 * Lets the user pick up to nine local images of a score, give it a name, and hand the images with
 * a lesson plan id to ServiceUploadScore for upload. Picked paths arrive through receivePhoto or
 * receivePhotos and are wrapped as SimpleOpus entries in picList. PicAdapter shows them and holds
 * that same list, so deleting a cell also drops the image from what gets uploaded. The right
 * action-bar button checks that picList is not empty, starts the service and shows a progress
 * indicator. The activity registers on the event bus in onCreate, unregisters in onDestroy, and
 * closes itself when the service posts an UploadPlaceholder event.
 */
package com.beltetor.solo.plugin.partner.score.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.ImageUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.live.models.common.SimpleOpus;
import com.beltetor.solo.live.widget.DeployBlock;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.score.upload.dto.CreateMusicBookRequest;
import com.beltetor.solo.plugin.partner.score.upload.result.UploadPlaceholder;
import com.beltetor.solo.plugin.partner.score.upload.result.UploadResult;
import com.beltetor.solo.selfwidget.TuoEditText;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.view.base.pick.BasePickActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传图谱
 */
@Route(path = "/musicsheet/upload")
public class ActivityUploadScore extends BasePickActivity {

    /**
     * The add button sets this pick code before opening the picker. receivePhoto only applies
     * results with this code, and receivePhotos only adds paths when it matches.
     */
    private static final int ACTION_PIC = 4;
    private PicAdapter adapter;
    private GridView picGridView;
    /**
     * The adapter built from this list holds the same instance, so the grid and the upload read
     * the same entries.
     */
    private ArrayList<SimpleOpus> picList = new ArrayList<>();
    private TuoEditText etContent;

    public static final String LESSON_PLAN_ID = "lessonPlanId";
    @Autowired
    protected long lessonPlanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        // Reads the lesson plan id straight from the intent, 0 when missing, using the same key
        // the ARouter injector reads.
        lessonPlanId = getIntent().getLongExtra(LESSON_PLAN_ID, 0);
        initActionBar();
        setContentView(R.layout.activity_upload_score);
        initView();
    }

    private void initView() {
        etContent = (TuoEditText) findViewById(R.id.et_content);
        // The hint shows today's date, and uploadPicScore uses it as the score name when the user
        // types nothing.
        etContent.setHint(DateUtils.formatDate(new Date()) + "");
        picGridView = (GridView) findViewById(R.id.gv_picscore_pic);
        // The constructor without a list puts the adapter in add mode, which shows only the add
        // cell until images are picked.
        adapter = new PicAdapter(this);
        picGridView.setAdapter(adapter);
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(DimenUtils.getColor(getApplication(), R.color.white)));
        setLeftText("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setLeftTextColor(DimenUtils.getColor(getApplication(), R.color.black_two));
        setCenterText("");
        setRightText("上传", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload only starts when at least one image is picked; otherwise verifyInput
                // shows a toast and nothing is sent.
                if (verifyInput()) {
                    uploadPicScore();
                }
            }
        });
        setRightTextColor(DimenUtils.getColor(getApplication(), R.color.dark_sky_blue));
    }

    private void uploadPicScore() {
        CreateMusicBookRequest request = new CreateMusicBookRequest();
        //未输入标题则使用默认标题
        request.setName(StringUtils.isNotEmpty(etContent.getText().toString()) ? etContent.getText().toString() : etContent.getHint().toString());
        request.setLessonPlanId(lessonPlanId);
        // The service receives picList and the request in its start intent. The outcome comes back
        // as an event handled by the onEvent methods below.
        ServiceUploadScore.startUpload(this, picList, request);
        // The indicator stays visible until one of the onEvent handlers hides it.
        showProgress("");
    }

    private boolean verifyInput() {
        boolean valid = true;
        if (ListUtils.isEmpty(picList)) {
            ToastUtils.show(this, "曲谱图片不能为空");
            valid = false;
        }
        return valid;
    }

    @Override
    protected void receivePhoto(String picPath, int pickCode) {
        super.receivePhoto(picPath, pickCode);
        SimpleOpus simpleOpus = new SimpleOpus(picPath, 2);
        Map<String, String> extendInfo = new HashMap<>();
        // Stores the picture's proportion under "proportion" in the entry's extra map, alongside
        // the local path.
        extendInfo.put("proportion", ImageUtils.getProportion(picPath));
        simpleOpus.setExtMap(extendInfo);
        // A single picked photo replaces the whole selection, and a fresh adapter on picList
        // leaves add mode.
        if (pickCode == ACTION_PIC) {
            picList.clear();
            picList.add(simpleOpus);
            adapter = new PicAdapter(this, picList);
            picGridView.setAdapter(adapter);
        }
    }

    @Override
    protected void receivePhotos(ArrayList<String> paths, int pickCode) {
        super.receivePhotos(paths, pickCode);
        // The selection is cleared before the pick code is checked, so a batch under another code
        // leaves picList empty.
        picList.clear();
        for (String path : paths) {
            if (pickCode == ACTION_PIC) {
                SimpleOpus simpleOpus = new SimpleOpus(path, 2);
                Map<String, String> extendInfo = new HashMap<>();
                extendInfo.put("proportion", ImageUtils.getProportion(path));
                simpleOpus.setExtMap(extendInfo);
                picList.add(simpleOpus);
            }
        }
        // The adapter is rebuilt even when nothing was added; with an empty list the grid shows
        // just the add cell, labelled 1.
        adapter = new PicAdapter(this, picList);
        picGridView.setAdapter(adapter);
    }

    /**
     * The service posts this after the create request succeeds; the handler shows a success toast,
     * hides progress and closes the screen.
     */
    public void onEvent(UploadPlaceholder eventPicScoreUploadSuccess) {
        ToastUtils.showSuccess("图谱创建成功");
        hideProgress();
        finish();
    }

    public void onEvent(UploadResult eventPicScoreUpload) {
        // Only a non-empty message is shown, and progress is hidden only in that case, so the
        // indicator stays up for a result with an empty message.
        if (StringUtils.isNotEmpty(eventPicScoreUpload.getMessage())) {
            ToastUtils.showMessage(eventPicScoreUpload.getMessage());
            hideProgress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Grid adapter of the picked images plus a trailing add cell; in add mode images is null and
     * only the add cell is shown.
     */
    class PicAdapter extends BaseAdapter {

        private ArrayList<SimpleOpus> images;

        private LayoutInflater inflater;

        private boolean addMode = false;

        public PicAdapter(Activity activity) {
            inflater = LayoutInflater.from(activity);
            addMode = true;
        }

        public PicAdapter(Activity activity, ArrayList<SimpleOpus> images) {
            inflater = LayoutInflater.from(activity);
            this.images = images;
        }

        @Override
        public int getCount() {
            // For example, add mode gives 1, three images give 4 (three pictures plus the add
            // cell), and nine images give 9 with no add cell.
            if (addMode) {
                return 1;
            }
            // 满9张时不再显示添加按钮
            if (images.size() == 9) {
                return images.size();
            } else {
                return images.size() + 1;
            }
        }

        @Override
        public Object getItem(int position) {
            // Reads images directly, so the position must be below images.size().
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.vh_pic_score_square,
                        null);
                viewHolder = new ViewHolder();
                viewHolder.image = (SimpleDraweeView) convertView
                        .findViewById(R.id.ivPic);
                viewHolder.addButton = (DeployBlock) convertView
                        .findViewById(R.id.ibAdd);
                viewHolder.index = (TextView) convertView.findViewById(R.id.tvIndex);
                viewHolder.delete = (ImageButton) convertView.findViewById(R.id.ibDelete);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The position equal to images.size() is the trailing add cell; lower positions show
            // an image and hide the add button.
            if (!addMode) {
                if (position == images.size()) {
                    if (images.size() != 9) {
                        viewHolder.addButton.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.addButton.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.addButton.setVisibility(View.GONE);
                    SimpleOpus image = images.get(position);
                    // Loads the local file into the drawee view at 60 by 60.
                    FrescoUtil.displayLocalImage(viewHolder.image, image.getLocalPath(), 60, 60);
                }
                viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the entry at this cell's position from the shared list, which
                        // also drops it from picList, then redraws the grid.
                        images.remove(position);
                        notifyDataSetChanged();
                    }
                });
            } else {
                // 初始状态只显示添加按钮
                viewHolder.addButton.setVisibility(View.VISIBLE);
            }
            // Numbering is one-based, so position 0 is labelled 1.
            viewHolder.index.setText(String.valueOf(position + 1));
            viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tags the coming picker result as an image pick so that receivePhoto and
                    // receivePhotos accept it.
                    pickCode = ACTION_PIC;
                    int maxSize = 9;
                    if (images == null) {
                        maxSize = 9;
                    } else {
                        maxSize = 9 - images.size();
                    }

                    ArrayList<String> selectedUrls = null;
                    // maxSize drops below 9 only when images exists and is non-empty. In that case
                    // the current local paths are passed to the picker as already selected;
                    // otherwise null is passed.
                    if (maxSize < 9) {
                        selectedUrls = ListUtils.transform(images, new ListUtils.Function<SimpleOpus, String>() {
                            @Override
                            public String apply(SimpleOpus simpleOpus) {
                                return simpleOpus.getLocalPath();
                            }
                        });
                    }

                    // Asks the picker for up to nine images under request code 105.
                    Intent intent = IntentUtils.getPickImageIntent(ActivityUploadScore.this,
                            selectedUrls, 9, false);
                    startActivityForResult(intent, 105);
                }
            });
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Previews every picked image, opening at this cell's position.
                    ArrayList<String> picUrls = ListUtils.transform(picList, new ListUtils.Function<SimpleOpus, String>() {
                        @Override
                        public String apply(SimpleOpus contentResponse) {
                            return contentResponse.getLocalPath();
                        }
                    });
                    startActivity(IntentUtils.getPreviewIntent((Context) ActivityUploadScore.this, picUrls, position, false));
                }
            });
            return convertView;
        }

        /**
         * Holds the cell's child views on the inflated view's tag, so recycled cells skip the
         * findViewById lookups.
         */
        protected class ViewHolder {
            protected SimpleDraweeView image;
            protected DeployBlock addButton;
            protected TextView index;
            protected ImageButton delete;
        }
    }
}
