/*
 * Collects score-page photos, an optional cover, a title, an instrument, a singer and an optional
 * style, then hands them to PicScoreUploadService and waits for its PicScoreUploadEvent on the
 * event bus. Photos come back from the image selector through receivePhoto and receivePhotos,
 * which wrap each path in a SimpleOpus and store it in picList. The grid adapter holds that same
 * list, so deleting a cell changes what gets uploaded. The instrument picker and the style context
 * menu both take their choices from the MusicConfInfoResponse requested in onCreate, so they offer
 * nothing until that reply arrives. The Done button validates the form and asks for confirmation,
 * and only then builds the request and starts the service.
 */
package com.beltetor.solo.plugin.score.upload;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.common.Description;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ImageUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.MusicConfInfoResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.live.models.common.SimpleOpus;
import com.beltetor.solo.live.models.model.CourseIdNamePair;
import com.beltetor.solo.live.widget.DeployBlock;
import com.beltetor.solo.manager.MusicTrackManager;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.plugin.score.upload.event.PicScoreUploadEvent;
import com.beltetor.solo.query.MusicTrackQuery;
import com.beltetor.solo.selfwidget.TuoEditText;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.pick.BasePickActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拍照识谱新建页面
 */
@Description(name = "【曲谱】创建曲谱页")
@Route(path = "/tools/finger_Create_PhotoMusicScore")
public class PicScoreEditActivity extends BasePickActivity {
    private GridView picGridView;
    private TuoEditText tvScoreName;
    private TextView tvScoreInstrument;
    private TuoEditText tvScoreAuthor;
    private TextView tvDeclare;
    private TextView tvScoreStyle;

    /**
     * Rebuilt from the form fields on every upload attempt, so earlier values never carry over.
     */
    private ScoreCreateRequest request;
    /**
     * Values stored in pickCode before the image selector opens. Both the cover pick and the page
     * pick use request code 105, so this value is what tells a cover result from a page result.
     */
    private static final int ACTION_COVER = 3;
    private static final int ACTION_PIC = 4;
    private MultiImageAdapter adapter;
    private DeployBlock ivScoreCover;

    private CourseIdNamePair mPickedInstrument;
    private MusicConfInfoResponse mMusicConfInfoResponse;
    private MusicTrackManager mMusicTrackManager;
    private OkHttpRequestCallBack<MusicConfInfoResponse> mMusicConfInfoCallback;

    /**
     * Read from the IS_FOR_UPLOAD_RESULT_B extra. When true, a successful upload returns the
     * created track to the caller instead of only closing the page.
     */
    private boolean isForResult = false;
    /**
     * Score pages in display and upload order. Once pages are picked, the grid adapter holds this
     * same list instance, so its delete button removes entries from here.
     */
    private ArrayList<SimpleOpus> picList = new ArrayList<>();
    /**
     * Optional cover. When it is null, uploadPicScore uses the first page as the cover.
     */
    private SimpleOpus scoreCover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives the upload result for
        // as long as the page exists.
        EventBusUtil.register(this);
        setCenterText("新建曲谱");
        setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the dialog, so the confirmation only appears once the
                // title, the instrument and at least one page are present.
                boolean infoComplete = checkInfoScoreInfo();
                if (infoComplete) {
                    CustomAlertDialog dialog = DialogUtil.createAlertDialog(PicScoreEditActivity.this, "曲谱创建后不能修改", new CustomAlertDialog.OnBtnClickListener() {
                        @Override
                        public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                            // Confirming is the only way to start an upload. Cancel just closes
                            // the dialog and keeps everything the user entered.
                            uploadPicScore();
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                            customAlertDialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
        setContentView(R.layout.layout_picscore_edit);
        picGridView = (GridView) findViewById(R.id.gv_picscore_pic);
        tvScoreName = (TuoEditText) findViewById(R.id.tv_picscore_edit_name);
        tvScoreInstrument = (TextView) findViewById(R.id.tv_picscore_instrument);
        tvScoreInstrument.setOnClickListener(this);
        tvScoreAuthor = (TuoEditText) findViewById(R.id.tv_picscore_author);
        tvDeclare = (TextView) findViewById(R.id.tv_picscore_declare);
        tvScoreStyle = (TextView) findViewById(R.id.tv_picscore_style);
        tvScoreStyle.setOnClickListener(this);
        // The style field opens this context menu on a plain tap (see onClick). The menu items are
        // supplied by onCreateContextMenu.
        registerForContextMenu(tvScoreStyle);
        ivScoreCover = (DeployBlock) findViewById(R.id.iv_picscore_cover_select);
        ivScoreCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCode = ACTION_COVER;
                // Opens the selector limited to one image with nothing pre-picked. The
                // ACTION_COVER pickCode marks the result as a cover.
                startActivityForResult(IntentUtils.redirectToSelectImageActivity(PicScoreEditActivity.this, null, 1, false), 105);
            }
        });
        tvDeclare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = IntentUtils.redirectToHtml5(ResStringUtil.getUserProtocolUrl(), PicScoreEditActivity.this);
                PicScoreEditActivity.this.startActivity(intent);
            }
        });
        // The one-argument constructor gives an adapter with only the add cell, because there are
        // no pages yet.
        adapter = new MultiImageAdapter(this);
        picGridView.setAdapter(adapter);
        if (getIntent() != null) {
            isForResult = getIntent().getBooleanExtra("IS_FOR_UPLOAD_RESULT_B", false);
        }
        // Starts the config fetch early so the instrument list and style tags are ready before the
        // user taps those fields.
        requestMusicConfInfo();
    }


    /**
     * Creates the manager and the callback on first use and reuses them on later calls. The reply
     * only fills mMusicConfInfoResponse, which onClick and onCreateContextMenu read later.
     */
    private void requestMusicConfInfo() {
        if (mMusicTrackManager == null) {
            mMusicTrackManager = new MusicTrackManager();
        }
        if (mMusicConfInfoCallback == null) {
            initMusicConfInfoCallback();
        }
        mMusicTrackManager.getMusicConfInfo(this, mMusicConfInfoCallback, this);
    }

    private void initMusicConfInfoCallback() {
        mMusicConfInfoCallback = new OkHttpRequestCallBack<MusicConfInfoResponse>() {
            @Override
            public void onBizSuccess(MusicConfInfoResponse data) {
                mMusicConfInfoResponse = data;
            }
        };
        mMusicConfInfoCallback.setCacheResult(true);
    }

    /**
     * 创建曲谱
     */
    private void uploadPicScore() {
        // The upload list is the cover followed by every page. For example, pages A and B with no
        // chosen cover give [A, A, B]. The service treats index 0 as the cover and indexes 1 to N
        // as the pages.
        final ArrayList<SimpleOpus> uploadServiceTodo = new ArrayList<>();
        uploadServiceTodo.addAll(picList);
        SimpleOpus cover = scoreCover;
        // This is only reached after checkInfoScoreInfo has confirmed that picList is not empty,
        // so get(0) has an element.
        if (cover == null) {
            cover = picList.get(0);
        }
        //设置封面
        uploadServiceTodo.add(0, cover);

        request = new ScoreCreateRequest();
        request.setTitle(tvScoreName.getText().toString());
        ArrayList<String> instruments = new ArrayList<>();
        // The instrument is sent as a one-element tag list taken from the displayed label, not
        // from mPickedInstrument.
        instruments.add(tvScoreInstrument.getText().toString());
        request.setInstrumentTags(instruments);
        // Style is optional. When its text is empty, typeTags is left unset on the request.
        if (!TextUtils.isEmpty(tvScoreStyle.getText())) {
            ArrayList<String> types = new ArrayList<>();
            types.add(tvScoreStyle.getText().toString());
            request.setTypeTags(types);
        }
        request.setSinger(tvScoreAuthor.getText().toString());
        // Source 1 and file type 11 are fixed codes sent with every score created on this page.
        request.setSource(1);
        request.setUserId(AccountManager.getInstance().getUserId());
        request.setFileType(11);

        // The upload runs in the service. The progress dialog stays up until onEvent hides it.
        PicScoreUploadService.start(PicScoreEditActivity.this, uploadServiceTodo, request);
        showProgress("上传中");
    }

    /**
     * Event-bus handler for the service's result. On success with isForResult set, it fetches the
     * new track by its id and returns it as a selectTrack extra with RESULT_OK before finishing.
     * On success without that flag it just closes. On failure it keeps the page open with the
     * entered data so the user can try again.
     */
    public void onEvent(PicScoreUploadEvent event) {
        if (event.isSuccess()) {
            if (isForResult) {
                MusicTrackQuery query = new MusicTrackQuery();
                query.musicId = event.getScoreId();
                MusicTrackManager.getInstance().queryMusicTrackById(this, query, new OkHttpRequestCallBack<MusicTrackResponse>() {
                    @Override
                    public void onBizSuccess(MusicTrackResponse response) {
                        ToastUtil.showSuccessToast("图谱创建成功");
                        hideProgress();
                        Intent data = new Intent();
                        // Only the music info from the response is copied into a fresh
                        // MusicTrackResponse for the result intent.
                        MusicTrackResponse trackResp = new MusicTrackResponse();
                        trackResp.setMusicInfoResponse(response.getMusicInfoResponse());
                        data.putExtra("selectTrack", trackResp);
                        PicScoreEditActivity.this.setResult(Activity.RESULT_OK, data);
                        PicScoreEditActivity.this.finish();
                    }
                }, this);
            } else {
                ToastUtil.showSuccessToast("图谱创建成功");
                hideProgress();
                finish();
            }
        } else {
            ToastUtil.showErrorToast("图谱创建失败");
            hideProgress();
        }
    }

    @Override
    protected void receivePhoto(String picPath, int pickCode) {
        super.receivePhoto(picPath, pickCode);
        SimpleOpus opus = new SimpleOpus(picPath, 2);
        Map<String, String> extendInfo = new HashMap<>();
        extendInfo.put("proportion", ImageUtils.getProportion(picPath));
        opus.setExtMap(extendInfo);
        if (pickCode == ACTION_COVER) {
            scoreCover = opus;
            ivScoreCover.showCover(scoreCover);
        } else if (pickCode == ACTION_PIC) {
            picList.clear();
            picList.add(opus);
            // A new adapter over picList is set instead of notifying the old one, because the
            // first adapter has no image list and always shows just the add cell.
            adapter = new MultiImageAdapter(this, picList);
            picGridView.setAdapter(adapter);
        }
    }

    @Override
    protected void receivePhotos(ArrayList<String> list, int pickCode) {
        super.receivePhotos(list, pickCode);
        picList.clear();
        for (String picPath : list) {
            if (pickCode == ACTION_PIC) {
                SimpleOpus opus = new SimpleOpus(picPath, 2);
                Map<String, String> extendInfo = new HashMap<>();
                extendInfo.put("proportion", ImageUtils.getProportion(picPath));
                opus.setExtMap(extendInfo);
                picList.add(opus);
            }
        }
        adapter = new MultiImageAdapter(this, picList);
        picGridView.setAdapter(adapter);
    }

    /**
     * Checks the title, then the instrument label, then that at least one page exists, and shows a
     * toast only for the first gap found. Singer, style and cover are optional.
     */
    private boolean checkInfoScoreInfo() {
        boolean complete = false;
        String title = tvScoreName.getText().toString();
        String instrument = tvScoreInstrument.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showErrorToast("还需填写曲谱名称哦!");
        } else if (TextUtils.isEmpty(instrument)) {
            ToastUtil.showErrorToast("忘了选择乐器啦！");
        } else if (ListUtils.isEmpty(picList)) {
            ToastUtil.showErrorToast("一张曲谱都没有哦！");
        } else {
            complete = true;
        }
        return complete;
    }

    @Override
    public void onClick(View v) {
        // Reopens the picker with the current instrument preselected when one exists, otherwise
        // with nothing selected. Request code 9 matches onActivityResult. With no instrument
        // picked and no config loaded yet, the tap does nothing.
        if (tvScoreInstrument == v) {
            if (mPickedInstrument != null) {
                ArrayList<CourseIdNamePair> courseIdNamePairs = new ArrayList<>();
                courseIdNamePairs.add(mPickedInstrument);
                startActivityForResult(IntentUtils.redirectToTeacherApplyPickInstrument(this, mMusicConfInfoResponse.getCourseCategoryResponseList(), courseIdNamePairs, true, "选择乐器"), 9);
            } else if (mMusicConfInfoResponse != null) {
                startActivityForResult(IntentUtils.redirectToTeacherApplyPickInstrument(this, mMusicConfInfoResponse.getCourseCategoryResponseList(), null, true, "选择乐器"), 9);
            }
        } else if (tvScoreStyle == v) {
            openContextMenu(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes only the first pair from the picker's idNamePairArray list. The label is updated
        // only when that pair has a name.
        if (resultCode == RESULT_OK && requestCode == 9 && data.getSerializableExtra("idNamePairArray") != null) {
            mPickedInstrument = ((ArrayList<CourseIdNamePair>) data.getSerializableExtra("idNamePairArray")).get(0);
            if (mPickedInstrument != null && mPickedInstrument.getName() != null) {
                tvScoreInstrument.setText(mPickedInstrument.getName());
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Rebuilt each time the menu opens, with one item per server type tag. With no config or
        // an empty tag list, the menu has no items.
        if (mMusicConfInfoResponse != null) {
            List<String> typeTags = mMusicConfInfoResponse.getTypeTags();
            if (ListUtils.isNotEmpty(typeTags)) {
                for (String typeTag : typeTags) {
                    menu.add(typeTag);
                }
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Item titles are the tag strings themselves, so the chosen title becomes the style text
        // that uploadPicScore sends in typeTags.
        String typeTag = (String) item.getTitle();
        tvScoreStyle.setText(typeTag);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    /**
     * Grid adapter for the score pages. Built without a list, it shows a single add cell. Built
     * over picList, it shows one cell per page plus a trailing add cell, up to nine pages.
     */
    class MultiImageAdapter extends BaseAdapter {

        private boolean needShowAddPic = false;
        private LayoutInflater inflater;
        private ArrayList<SimpleOpus> mImages;

        public MultiImageAdapter(Activity activity) {
            inflater = LayoutInflater.from(activity);
            needShowAddPic = true;
        }

        public MultiImageAdapter(Activity activity, ArrayList<SimpleOpus> images) {
            inflater = LayoutInflater.from(activity);
            mImages = images;
        }

        @Override
        public int getCount() {
            // Examples: with no list the count is 1. With 3 pages it is 4, and the add cell sits
            // at position 3. With 9 pages it is 9 and there is no add cell.
            int count = 1;
            if (!needShowAddPic) {
                if (mImages.size() == 9) {
                    count = mImages.size();
                } else {
                    count = mImages.size() + 1;
                }
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.vh_picscore_square, null);
                holder = new ViewHolder();
                holder.ivPic = (SimpleDraweeView) convertView.findViewById(R.id.ivPic);
                holder.ibAdd = (DeployBlock) convertView.findViewById(R.id.ibAdd);
                holder.tvIndex = (TextView) convertView.findViewById(R.id.tvIndex);
                holder.ibDelete = (ImageButton) convertView.findViewById(R.id.ibDelete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // With a list, the cell at position mImages.size() is the add cell. Every earlier
            // position shows that page's local image at 60 by 60.
            if (!needShowAddPic) {
                if (position == mImages.size()) {
                    if (mImages.size() != 9) {
                        holder.ibAdd.setVisibility(View.VISIBLE);
                    } else {
                        holder.ibAdd.setVisibility(View.GONE);
                    }
                } else {
                    holder.ibAdd.setVisibility(View.GONE);
                    SimpleOpus item = mImages.get(position);
                    FrescoUtil.displayLocalImage(holder.ivPic, item.getLocalPath(), 60, 60);
                }
                // Delete removes the entry directly from mImages, which is picList, and then
                // redraws the grid. The bounds check stops the add cell's position from removing
                // anything.
                holder.ibDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position < mImages.size()) {
                            mImages.remove(position);
                            notifyDataSetChanged();
                        }
                    }
                });
            } else {
                holder.ibAdd.setVisibility(View.VISIBLE);
            }
            // The index label is 1-based, so position 0 shows "1".
            holder.tvIndex.setText(String.valueOf(position + 1));
            holder.ibAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickCode = ACTION_PIC;
                    // remainCount drops below 9 only when pages already exist. In that case their
                    // paths are passed to the selector as already picked, with an overall limit of
                    // 9.
                    int remainCount = mImages == null ? 9 : 9 - mImages.size();
                    ArrayList<String> pickedList = null;
                    if (remainCount < 9) {
                        pickedList = ListUtils.transform(mImages, new ListUtils.Function<SimpleOpus, String>() {
                            @Override
                            public String apply(SimpleOpus simpleOpus) {
                                return simpleOpus.getLocalPath();
                            }
                        });
                    }
                    startActivityForResult(IntentUtils.redirectToSelectImageActivity(PicScoreEditActivity.this, pickedList, 9, false), 105);
                }
            });
            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview opens over all pages and starts at the tapped position.
                    ArrayList<String> picPath = ListUtils.transform(picList, new ListUtils.Function<SimpleOpus, String>() {
                        @Override
                        public String apply(SimpleOpus contentResponse) {
                            return contentResponse.getLocalPath();
                        }
                    });
                    startActivity(IntentUtils.redirectToImageViewPagerActity(PicScoreEditActivity.this, picPath, position, false));
                }
            });
            return convertView;
        }

        protected class ViewHolder {
            protected SimpleDraweeView ivPic;
            protected TextView tvIndex;
            protected DeployBlock ibAdd;
            protected ImageButton ibDelete;
        }

    }

}
