/*
 * Shows one image full-size and, when the arguments allow it, lets the user save it to external
 * storage. getInstance packs the image info and the save flag into the arguments, onCreateView
 * reads them back, and onViewCreated loads the image with Fresco and wires up the save button. A
 * click goes through the generated permission check, which reaches gotWriteExternalStorage and
 * then saveImg once the storage permission is held. saveImg downloads the file into a folder under
 * the external storage root and asks the media scanner to index it. On denial, a dialog lets the
 * user run the permission check again.
 */
package com.beltetor.partner.tool_view.image_preview

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.image.FrescoUtil
import com.beltetor.library.utils.MLog
import com.beltetor.partner.R
import com.beltetor.partner.score.dto.ImgResourceInfo
import com.beltetor.partner.utils.DialogUtil
import com.beltetor.partner.view.PianoCommonDialog
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.utils.okplugin.OkDownloadHelper

import java.io.File

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * description: 图片预览
 */
@RuntimePermissions
class ImagePreviewFragment : Fragment() {
    /**
     * Read from the arguments in onCreateView; saveImg does nothing when this or its path is
     * empty.
     */
    private var mImgResource: ImgResourceInfo? = null
    /**
     * Decides only whether the save button is visible.
     */
    private var mIsEnableSave: Boolean = false
    private var okDownloadHelper = OkDownloadHelper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast targets a non-null type, so the fragment has to be created through getInstance
        // with a resource present.
        mImgResource = arguments?.getSerializable(EXTRA_IMG_RESOURCE) as ImgResourceInfo
        // Falls back to false when there are no arguments.
        mIsEnableSave = arguments?.getBoolean(EXTRA_IS_SAVE_ENABLE, false) ?: false
        return inflater.inflate(R.layout.piano_fragment_image_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageView: SimpleDraweeView = view.findViewById(R.id.sdv_img) as SimpleDraweeView
        FrescoUtil.displayImage(imageView, mImgResource?.path)
        val saveView = view.findViewById(R.id.btn_save) as TextView
        // GONE also takes the button out of the layout, so the click listener set next cannot fire
        // when saving is disabled.
        saveView.visibility = if (mIsEnableSave) View.VISIBLE else View.GONE
        (view.findViewById(R.id.btn_save) as TextView).setOnClickListener { gotWriteExternalStorageWithPermissionCheck() }
    }

    private fun saveImg() {
        // Returns silently, with no toast, when there is nothing to download.
        if (mImgResource == null || StringUtil.isEmpty(mImgResource?.path)) return
        // extension including the dot, empty if the path has none
        val fileType = mImgResource?.path?.run {
            // Takes the last dot in the whole path, so "a/b/pic.png" gives ".png" and a path
            // without any dot gives "".
            val start: Int = indexOfLast { it.toString() == "." }
            val end: Int = length
            if (start < 0) "" else substring(start, end)
        }
        // The timestamp keeps repeated saves from overwriting each other: name "score", time 123
        // and ".jpg" give "score_123.jpg", and an empty name gives "img_123.jpg".
        val fileName = "${if (StringUtil.isEmpty(mImgResource?.name)) "img" else mImgResource?.name!!}_${System.currentTimeMillis()}${fileType}"
        // The target folder comes from getImgDownloadPath, which creates it if it does not exist.
        okDownloadHelper.download(context, mImgResource?.path, getImgDownloadPath(), fileName,
                object : OkDownloadHelper.FileDownloadListener {
                    // The full path is rebuilt from folderPath and the locally built fileName; the
                    // name argument is not used.
                    override fun loadSuccess(folderPath: String, name: String) {
                        MLog.d("SAVE", "Image file loadSuccess, path is " + folderPath + File.separator + fileName)
                        ToastUtil.showNormalToast(activity, "保存成功，请在相册中查看")
                        //下载完成进行相关提示操作
                        val file = File(folderPath + File.separator + fileName)
                        if (file.exists()) {
                            MLog.d("SAVE", "下载成功")
                        }
                        //发送广播，通知相册刷新
                        context?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(folderPath + File.separator + fileName))))
                    }

                    // Only logs and shows an error toast; the download is not retried.
                    override fun loadFailure(folderPath: String, errorMsg: String) {
                        MLog.d("TAG_STUDENT", errorMsg + ",Image file loadFailure, path is " + folderPath + File.separator + fileName)
                        ToastUtil.showErrorToast(context, "保存失败，请重试")
                    }
                }, context)
    }

    /**
     * The permission check calls this directly when the permission is already held, or after the
     * user grants it.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun gotWriteExternalStorage() {
        saveImg()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without this forwarding to the dispatcher's two-argument extension, a granted request
        // would never reach saveImg.
        this.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Reached when the user denies the request but the rationale can still be shown; confirm runs
     * the check again, and cancel only closes the dialog.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun deniedWriteExternalStorage() {
        DialogUtil.showCommonDialog(context, "获取存储权限失败,请获取权限后使用该功能", "", "确定", object : PianoCommonDialog.PCDialogInterface {
            override fun onClick(dialog: Dialog) {
                dialog.cancel()
                gotWriteExternalStorageWithPermissionCheck()
            }
        }, "取消", object : PianoCommonDialog.PCDialogInterface {
            override fun onClick(dialog: Dialog) {
                dialog.cancel()
            }
        }, true)
    }

    /**
     * Shows the same dialog as a plain denial, but is chosen when the rationale is no longer
     * offered.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun neverAskedAgainWriteExternalStorage() {
        DialogUtil.showCommonDialog(context, "获取存储权限失败,请获取权限后使用该功能", "", "确定", object : PianoCommonDialog.PCDialogInterface {
            override fun onClick(dialog: Dialog) {
                dialog.cancel()
                gotWriteExternalStorageWithPermissionCheck()
            }
        }, "取消", object : PianoCommonDialog.PCDialogInterface {
            override fun onClick(dialog: Dialog) {
                dialog.cancel()
            }
        }, true)
    }

    /**
     * 获取图片下载路径
     */
    private fun getImgDownloadPath(): String {
        // Resolves to <external root>/<packageName>/downloadPic.
        val dir = File(Environment.getExternalStorageDirectory(), activity?.packageName + DOWNLOAD_FILE)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    companion object {

        const val EXTRA_IMG_RESOURCE = "img_resource"
        const val EXTRA_IS_SAVE_ENABLE = "is_save_enable"
        /**
         * 文件路径下载路径
         */
        const val DOWNLOAD_FILE = "/downloadPic"

        /**
         * Used by the pager adapter for each page; keeping the data in the arguments lets it
         * survive fragment recreation.
         */
        fun getInstance(resource: ImgResourceInfo, isEnableSave: Boolean): ImagePreviewFragment {
            val fragment: ImagePreviewFragment = ImagePreviewFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(EXTRA_IMG_RESOURCE, resource)
                putBoolean(EXTRA_IS_SAVE_ENABLE, isEnableSave)
            }
            return fragment
        }
    }
}
