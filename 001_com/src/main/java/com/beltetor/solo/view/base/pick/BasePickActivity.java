/*
 * Base activity that lets a subclass pick a photo, a video or one of a list of text options
 * through a context menu, and reports the choice through empty hooks the subclass overrides. A
 * pick call stores the pick type and the caller's code, then opens a context menu on the given
 * view. onContextItemSelected launches the gallery, camera, video chooser or recorder. Results
 * arrive in onActivityResult or as an OpusInfoEvent and go to the hooks with the stored pickCode.
 * The event bus registration made in onCreate is released in onDestroy.
 */
package com.beltetor.solo.view.base.pick;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.beltetor.finger.util.android7.FileProvider7;
import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.FileUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.OpusInfo;
import com.beltetor.solo.dto.OpusInfoEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.LiveActionBar;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.VideoUtils;
import com.beltetor.solo.view.deploy.Preview;
import com.beltetor.solo.view.deploy.Publish;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BasePickActivity extends LiveActionBar implements PickListener {
    /**
     * These constants select which items onCreateContextMenu adds; the pick methods store one of
     * them in pickType.
     */
    protected final int PICK_TYPE_PIC = 0;
    protected final int PICK_TYPE_VIDEO = 1;
    protected final int PICK_TYPE_ITEM = 2;
    protected int pickType;
    /**
     * Caller-supplied code kept from the last pick call and passed unchanged to the receive hooks,
     * so a subclass can tell which request a result belongs to.
     */
    protected int pickCode;
    /**
     * Passed to the image picker intent as its count; it is set to 1 here.
     */
    private int pickCount = 1;
    /**
     * Path of the file takePhoto creates before the camera starts; it is read back when the camera
     * result (request 106) arrives.
     */
    private String coverPicPath;
    /**
     * Labels for the item menu; each label's index is its menu item id, which
     * onContextItemSelected maps back to the label.
     */
    private List<String> operates;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    public void pickVideo(View view, int code) {
        this.pickType = PICK_TYPE_VIDEO;
        initAndShow(view, code);
    }

    @Override
    public void pickPic(View view, int code) {
        this.pickType = PICK_TYPE_PIC;
        initAndShow(view, code);
    }

    @Override
    public void pickItem(View view, int code, List<String> operates) {
        this.pickType = PICK_TYPE_ITEM;
        this.operates = operates;
        initAndShow(view, code);
    }

    private void initAndShow(View view, int code) {
        this.pickCode = code;
        // The view must be registered before openContextMenu can show a menu for it;
        // onCreateContextMenu then builds the items from pickType.
        registerForContextMenu(view);
        openContextMenu(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes match those set in onContextItemSelected and takePhoto: 106 is the
        // camera, 105 the image picker and 131 the video chooser. Each branch requires RESULT_OK,
        // so cancelled picks are ignored.
        if (resultCode == RESULT_OK && requestCode == 106) {
            //拍照
            receivePhoto(coverPicPath, pickCode);
        }
        if (resultCode == RESULT_OK && requestCode == 105) {
            //选择1-n张图片
            ArrayList<String> strings = data.getStringArrayListExtra("select_result");
            if (ListUtils.isNotEmpty(strings)) {
                if (strings.size() == 1) {
                    receivePhoto(strings.get(0), pickCode);
                } else {
                    receivePhotos(strings, pickCode);
                }

            }
        }
        if (resultCode == RESULT_OK && requestCode == 131) {
            //视频选择返回
            String videoPath = FileUtils.getRealPathFromURI(this, data.getData());
            if (StringUtils.isNotEmpty(videoPath) && checkVideo(videoPath)) {
                OpusInfo opusInfo = new OpusInfo();
                opusInfo.setIsLiveRecording(false);
                opusInfo.setLocalSelectFilePath(videoPath);
                opusInfo.setOpusType(0);//视频类型
                // The current time in milliseconds doubles as the local opus id.
                opusInfo.setOpusId(System.currentTimeMillis()); //生成一个ID
                opusInfo.setGmtCreate(new Date());
                opusInfo.setTime(VideoUtils.getMillSecondTotalTime(videoPath));
                opusInfo.setProportion(VideoUtils.getVideoProportion(videoPath));
                Intent intent = new Intent();
                // The built OpusInfo is handed to Preview rather than to a hook; in this class
                // receiveVideo is called only from onEvent.
                intent.setClass(this, Preview.class);
                intent.putExtra("opusInfo", opusInfo);
                startActivity(intent);
            }
        }
        // The superclass is called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The menu is cleared first so that a menu opened again does not keep the items of the
        // previous pick type.
        menu.clear();//防止重复因此先reset
        if (pickType == PICK_TYPE_PIC) {
            // Group 0 holds fixed ids 1 to 4 (local photo, take photo, local video, record), and
            // onContextItemSelected dispatches on these ids.
            menu.add(0, 1, 1, "本地照片").setActionView(v);
            menu.add(0, 2, 2, "拍照").setActionView(v);
        }
        if (pickType == PICK_TYPE_VIDEO) {
            menu.add(0, 3, 1, "本地视频").setActionView(v);
            menu.add(0, 4, 2, "录制").setActionView(v);
        }
        if (pickType == PICK_TYPE_ITEM) {
            // Group 1 item ids are list indexes, e.g. operates ["A", "B"] gives ids 0 and 1.
            for (int i = 0; i < operates.size(); i++) {
                menu.add(1, i, i, operates.get(i));
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Known group 0 ids return true as handled, and an unknown id falls through to the
        // superclass.
        if (item.getGroupId() == 0) {
            if (item.getItemId() == 1) {
                startActivityForResult(IntentUtils.redirectToSelectImageActivity(this, null, pickCount, false), 105);
            } else if (item.getItemId() == 2) {
                this.takePhoto();
            } else if (item.getItemId() == 3) {
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 131);
            } else if (item.getItemId() == 4) {
                // Recording opens Publish without a request code, so no onActivityResult branch
                // handles it.
                startActivity(new Intent(this, Publish.class));
            } else {
                return super.onContextItemSelected(item);
            }
        } else {
            // A group 1 item reports its label to receiveItem when its id is within operates, and
            // the superclass result is returned either way.
            if (item.getGroupId() == 1 && ListUtils.isNotEmpty(operates)) {
                if (item.getItemId() < operates.size()) {
                    receiveItem(operates.get(item.getItemId()), pickCode);
                }
            }
            return super.onContextItemSelected(item);
        }
        return true;
    }

    private void takePhoto() {
        // On devices where DeviceUtils.isHongMiNote() is true, a notice toast is shown first and
        // the camera still opens.
        if (DeviceUtils.isHongMiNote()) {
            ToastUtil.showNormalToast(this, getString(R.string.hdrOpenModelNotificatioInfo));
        }
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File pictureFileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // The empty target file is named by the current time in milliseconds inside the public
            // DCIM folder, and its path is kept in coverPicPath for onActivityResult.
            File fullPicturePath = new File(pictureFileDir.getPath(), System.currentTimeMillis() + ".jpg");
            fullPicturePath.createNewFile();
            this.coverPicPath = fullPicturePath.getPath();
            // FileProvider7 builds the URI that is given to the camera app as EXTRA_OUTPUT, the
            // location it writes the photo to.
            Uri picUri = FileProvider7.getUriForFile(this, fullPicturePath);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    picUri);
        } catch (IOException e) {
            // If the file cannot be created, the camera is not launched and no result follows.
            e.printStackTrace();
            return;
        }
        startActivityForResult(takePhotoIntent, 106); // 照相
    }

    /**
     * True for an empty path or one ending in mp4, mpg4, 3gp or avi (any case, no dot
     * needed); otherwise shows a toast and returns false.
     */
    protected boolean checkVideo(String videoPath) {
        boolean flag = true;
        if (StringUtils.isNotEmpty(videoPath)) {
            // Locale.ROOT keeps the lower-casing independent of the device language.
            if (!videoPath.toLowerCase(Locale.ROOT).endsWith("mp4") && !videoPath.toLowerCase(Locale.ROOT).endsWith("mpg4") && !videoPath.toLowerCase(Locale.ROOT).endsWith("3gp") && !videoPath.toLowerCase(Locale.ROOT).endsWith("avi")) {
                ToastUtil.showNormalToast(this, "只支持mp4文件格式");
                flag = false;
            }
        }
        return flag;
    }


    /**
     * Handles an OpusInfoEvent, where type 0 is a video and type 1 an audio recording; other
     * types, a null event and a null opus are ignored.
     */
    public void onEvent(OpusInfoEvent opusInfoEvent) {
        if (opusInfoEvent != null && opusInfoEvent.getOpusInfo() != null) {
            OpusInfo opusInfo = opusInfoEvent.getOpusInfo();
            // A video that passes checkVideo is sent to all three receiveVideo overloads in turn,
            // so a subclass may override whichever form it needs.
            if (opusInfo.getOpusType() == 0 && checkVideo(opusInfo.getOpusPath())) {
                receiveVideo(opusInfo.getCoverPath(), opusInfo.getOpusPath(), opusInfo.getTime());
                receiveVideo(opusInfo, pickCode);
                receiveVideo(opusInfo.getCoverPath(), opusInfo.getOpusPath(), pickCode);
            } else if (1 == opusInfo.getOpusType()) {
                // The cover counts as a default picture when it is null or points at a drawable
                // bundled in this app through an android.resource URI.
                boolean isDefaultPic = opusInfo.getCoverPath() == null
                        || opusInfo
                        .getCoverPath()
                        .contains(
                                "android.resource://"
                                        + AppHolder.getApplication().getPackageName()
                                        + "/drawable/");
                receiveAudio(isDefaultPic, opusInfo.getCoverPath(), opusInfo.getOpusPath(), opusInfo.getTime());
            }
        }

    }

    //对返回结果进行监听处理
    protected void receiveVideo(OpusInfo opusInfo, int pickCode) {
    }

    /**
     * The receive methods are empty; a subclass overrides those matching the picks it starts, and
     * pickCode is the code given to the pick call.
     */
    protected void receiveVideo(String imagePath, String videoPath, int pickCode) {
    }

    protected void receivePhoto(String imagePath, int pickCode) {
    }

    protected void receivePhotos(ArrayList<String> imagePath, int pickCode) {
    }

    protected void receiveAudio(String imagePath, String audioUrl, long duration) {
    }

    protected void receiveAudio(boolean isDefaultPic, String imagePath, String audioUrl, long duration) {
    }

    protected void receiveVideo(String imagePath, String videoUrl, long duration) {
    }


    /**
     * Receives the label of the item chosen from a pickItem menu.
     */
    protected void receiveItem(String operate, int pickCode) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the registration made in onCreate so the destroyed activity stops receiving
        // events.
        EventBusUtil.unRegister(this);
    }
}
