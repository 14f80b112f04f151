/*
 * Lets a teacher fill in and send an evaluation for one lesson plan, whose id comes from the
 * intent extra set by toEditEvaluation. Start-up waits on permissions: audio must be granted, then
 * storage, before initActivity loads the default evaluation info. fillData then builds
 * mEvaluateRequest and sets up the star or badge section, the performance dimensions, the comment
 * audio list and the screenshot list. Audio clips come from the lesson's in-class folder (WAV
 * files are converted to MP3 first), from the after-class folder and from new recordings. On send,
 * checkSubmitField validates the form and starts image and audio uploads through
 * SimpleUploadService; results come back as UploadServiceEvent, and a COMPLETE event calls
 * submitEvaluation only once both mHasUploadAudio and mHasUploadImg are true.
 */
package com.beltetor.partner.evaluate

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView

import cafe.adriel.androidaudioconverter.model.AudioFormat

import com.google.android.flexbox.FlexboxLayout
import com.image.ImageCompressUtil
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.library.image.FrescoUtil
import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.ClickUtils
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.library.utils.FileUtils
import com.beltetor.library.utils.ListUtils
import com.beltetor.library.utils.MLog
import com.beltetor.library.utils.StringUtils
import com.beltetor.media.PlayerFactory
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.evaluate.dto.CourseEvaluateDefaultInfo
import com.beltetor.partner.evaluate.dto.EvaluateRequest
import com.beltetor.partner.evaluate.dto.LessonEvaluationDSR
import com.beltetor.partner.evaluate.dto.LessonEvaluationResource
import com.beltetor.partner.evaluate.dto.LessonPlanResponse
import com.beltetor.partner.evaluate.teacher.list.event.EventRefreshEvaluateList
import com.beltetor.partner.evaluate.vh.EvaluateAudioAdapter
import com.beltetor.partner.evaluate.vh.EvaluateImgAdapter
import com.beltetor.partner.evaluate.vh.EvaluatePerformAdapter
import com.beltetor.partner.evaluate.widget.EvaluateBadgeView
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.upload.SimpleUploadService
import com.beltetor.partner.upload.bean.SimpleUploadFile
import com.beltetor.partner.user.dto.UserResponse
import com.beltetor.partner.utils.DialogUtil
import com.beltetor.partner.utils.SimpleDateUtil
import com.beltetor.partner.utils.event.UploadServiceEvent
import com.beltetor.partner.view.GridSpacingItemDecoration
import com.beltetor.partner.view.PianoCommonDialog
import com.beltetor.partner.view.TextWatcherAdapter
import com.beltetor.solo.plugin.audio.record.AudioRecordCallback
import com.beltetor.solo.plugin.audio.record.AudioRecordTool
import com.beltetor.solo.plugin.audio.transfer.AudioTransferCallback
import com.beltetor.solo.plugin.audio.transfer.AudioTransferTool
import com.beltetor.solo.plugin.audio.transfer.bean.AudioTransferData
import com.beltetor.solo.utils.IntentUtils
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.Date

import kotlinx.android.synthetic.main.piano_activity_evaluate.*

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * 课堂评价编辑
 */
@RuntimePermissions
class EvaluationEditActivity : PBaseActivity() {
    /**
     * Created lazily by progressShow and reused; progressHide only hides it, so the same instance
     * is shown again on the next upload.
     */
    private var mProgressDialog: ProgressDialog? = null

    /**
     * Stays null until fillData runs after a successful load, and is rebuilt on every load.
     * checkSubmitField and the upload results fill it further, and submitEvaluation asserts it is
     * non-null.
     */
    private var mEvaluateRequest: EvaluateRequest? = null
    /**
     * Holds section label strings mixed with LessonEvaluationResource clips; getAudioData supplies
     * the clips that uploadAudio sends.
     */
    internal var mAudioAdapter: EvaluateAudioAdapter? = null
    private var mImgAdapter: EvaluateImgAdapter? = null
    private var mPerformAdapter: EvaluatePerformAdapter? = null
    /**
     * Taken from AudioRecordTool.instance and initialised with this screen's callback on the first
     * press of the record button; destroyed in onDestroy.
     */
    private var mAudioRecorder: AudioRecordTool? = null
    /**
     * True between startRecord and stopRecord, so that onDestroy stops a recording still running
     * before it destroys the recorder.
     */
    private var mIsRecording = false
    /**
     * One Handler drives two self-reposting message loops while the record hint is visible: what
     * 100 counts seconds and what 101 steps the hint animation.
     */
    private var mRecordHandler: Handler? = null
    /**
     * Inflated once and attached to the window's content frame on the first recording; later
     * recordings only toggle its visibility.
     */
    private var mTimerView: TextView? = null

    /**
     * Set by the first START event; while it is true, later START events (the audio and image
     * uploads each send one) skip progressShow.
     */
    private var mIsShowProgress = false
    /**
     * Upload completion flags. checkSubmitField resets them before starting uploads, and each
     * COMPLETE handler submits only when the other flag is already true.
     */
    private var mHasUploadAudio = false
    private var mHasUploadImg = false

    override fun getContentViewId(): Int {
        return R.layout.piano_activity_evaluate
    }

    /**
     * Only event registration and the permission chain run here. Views and data are set up later
     * by initActivity, once both permissions are granted.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        EventBusUtil.register(this@EvaluationEditActivity)
        // Method generated by PermissionsDispatcher for the @NeedsPermission method
        // getAudioPermission; when granted, getAudioPermission runs.
        getAudioPermissionWithPermissionCheck()
    }

    /**
     * Shows the processing dialog again when the screen returns while in-class WAV conversion is
     * still running.
     */
    override fun onResume() {
        super.onResume()
        if (mIsConverting)
            showProgress("正在处理文件", false)
    }

    /**
     * Stays -1 when the intent carries no "partner_lesson_plan_id" extra; every audio folder path
     * and the load request are keyed by it.
     */
    private var mLessonPlanId: Long = -1

    private fun handleIntent() {
        mLessonPlanId = intent.getLongExtra("partner_lesson_plan_id", -1L)
    }

    /**
     * handleIntent must run before reloadData, because the load and the audio folder lookups use
     * mLessonPlanId. The transfer callback is registered before reloadData, so it is in place
     * before assembleCommentInfo can start a conversion.
     */
    private fun initActivity() {
        handleIntent()
        initView()
        AudioTransferTool.instance.init(application, object : AudioTransferCallback {
            override fun onSuccess(dataList: List<AudioTransferData>) {
                // Drops failed conversions; only paths of files that converted successfully become
                // list entries.
                val newPathList = dataList.filter { it.isSuccess == true }.map { it.transferPath }
                // Converted in-class clips go in first, then setAfterClassAudio appends the
                // after-class label and files, which keeps the same order as the branch that needs
                // no conversion.
                mAudioAdapter?.addData(assembleAudioFileToRes(newPathList))
                mIsConverting = false
                setAfterClassAudio()
                hideProgress()
            }

            override fun onError(code: Int, msg: String) {

            }

        })
        reloadData()
    }

    /**
     * Only the back and send buttons are wired here; the other sections are set up in fillData
     * once the data arrives.
     */
    private fun initView() {
        hideActionBar()
        btn_back.setOnClickListener {
            onBackPressed()
        }
        btn_send.setOnClickListener {
            // Ignores a second tap within 1000 ms, so one tap cannot start two sets of uploads.
            if (!ClickUtils.isFastClick(1000)) {
                checkSubmitField()
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, with a toast: badge or star rating, at
     * least one dimension comment, text or audio comment, at least one screenshot. Only then does
     * it start the uploads.
     */
    private fun checkSubmitField() {
        // Main courses need at least one selected badge in bestTags; all other types need a star
        // rating. A null bestTags passes the badge check.
        if (PartnerValue.CourseType.isMainCourse(mEvaluateRequest?.type ?: -1)) {
            if (mEvaluateRequest?.bestTags != null && mEvaluateRequest?.bestTags!!.isEmpty()) {
                ToastUtil.showErrorToast(this, "至少选择一个今日‘最’佳徽章")
                return
            }
        } else {
            // The float rating is truncated, so 3.5 stars is stored as 3 and 0.5 as 0, which fails
            // the check below.
            mEvaluateRequest?.score = rb_evaluate.rating.toInt()
            if ((mEvaluateRequest?.score ?: 0) <= 0) {
                ToastUtil.showErrorToast(this, "请对综合表现点评")
                return
            }
        }
        // selectData is walked as (dimension id, evaluation) pairs. Only dimensions with text
        // become a LessonEvaluationDSR in the request, cleared first so a repeated send does not
        // carry them twice.
        mEvaluateRequest?.lessonEvaluationDSR?.clear()
        mPerformAdapter?.getSelectData()?.let {
            for ((id, evaluate) in it) {
                if (StringUtils.isNotEmpty(evaluate?.content)) {
                    val pd = LessonEvaluationDSR(id, "", evaluate?.content, null, null)
                    mEvaluateRequest?.lessonEvaluationDSR?.add(pd)
                }
            }
        }
        // Fails when no dimension got any text, because only dimensions with text were added
        // above.
        if (mEvaluateRequest?.lessonEvaluationDSR != null && mEvaluateRequest?.lessonEvaluationDSR!!.isEmpty()) {
            ToastUtil.showErrorToast(this, "至少点评课堂表现的一个维度")
            return
        } else {
            var check = false
            for (dsr in mEvaluateRequest?.lessonEvaluationDSR!!) {
                if (StringUtils.isNotEmpty(dsr?.content)) {
                    check = true
                    break
                }
            }
            if (!check) {
                ToastUtil.showErrorToast(this, "至少点评课堂表现的一个维度")
                return
            }
        }
        // Comment rule, traced: empty text with no clips gives the toast; text with no clips skips
        // the audio upload; any clips, with or without text, are uploaded.
        mEvaluateRequest?.commentContent = et_comment.text.toString()
        var needAudioUpload = true
        val audioData = mAudioAdapter?.getAudioData()
        if (StringUtils.isEmpty(mEvaluateRequest?.commentContent)) {
            if (audioData != null) {
                if (audioData.isEmpty()) {
                    ToastUtil.showErrorToast(this, "请输入讲师评语")
                    return
                }
            }
        } else {
            if (audioData != null) {
                if (audioData.isEmpty()) {
                    needAudioUpload = false
                }
            }
        }
        // At least one screenshot is required, so image upload always follows once this passes.
        val imgData = mImgAdapter?.getImgData()
        if (imgData != null) {
            if (imgData.isEmpty()) {
                ToastUtil.showErrorToast(this, "请上传课堂要点截图")
                return
            }
        }
        // Submitting waits until both mHasUploadAudio and mHasUploadImg are true. When no audio is
        // needed, the audio flag is set up front so the image result alone can trigger
        // submitEvaluation, and audio entries of an earlier send are cleared.
        if (needAudioUpload) {
            mHasUploadAudio = false
            uploadAudio(audioData!!)
        } else {
            mEvaluateRequest?.commentResourceList?.clear()
            mHasUploadAudio = true
        }
        // Images are always uploaded, since an empty image list was rejected above. Upload results
        // arrive through onEventMainThread with serviceId SERVICE_IMAGE.
        val compressUtil = ImageCompressUtil()
        val imgLoadFile = ArrayList<SimpleUploadFile>()
        var i = 0
        // The running index i names each compressed output file, for example 0.jpg, 1.jpg, so
        // images in one send do not overwrite each other.
        for (item in mImgAdapter?.getImgData()!!) {
            val ud = SimpleUploadFile()
            ud.localPath = compressImage(compressUtil, item, i)
            imgLoadFile.add(ud)
            i++
        }
        mHasUploadImg = false
        // The last argument is the serviceId echoed back in UploadServiceEvent: SERVICE_IMAGE here
        // and SERVICE_AUDIO in uploadAudio.
        startService(SimpleUploadService.createUploadIntent(this@EvaluationEditActivity, PartnerValue.FileUploadBizType.COMMON_IMG, PartnerValue.ResourceType.TYPE_PIC, imgLoadFile, SERVICE_IMAGE))
    }

    /**
     * Returns the path to upload. Files that are missing or no larger than 500 KB (512000 bytes)
     * are returned unchanged. Larger ones are compressed at quality 70 into
     * externalCacheDir/image_compress/<index><extension>. Example: an 800 KB /x/a.png at index 2
     * becomes .../image_compress/2.png. Any existing output file is deleted first so the
     * compressor writes a fresh one.
     */
    private fun compressImage(util: ImageCompressUtil, inFilePath: String, index: Int): String {
        var resultPath: String
        val outFileFolderPath = externalCacheDir!!.absolutePath + File.separator + "image_compress" + File.separator
        val outFileFolder = File(outFileFolderPath)
        if (!outFileFolder.exists()) {
            outFileFolder.mkdirs()
        }
        val inFile = File(inFilePath)
        //文件存在并且大于500KB才去压缩
        if (!inFile.exists() || inFile.length() <= 500 * 1024) {
            resultPath = inFilePath
            MLog.d("compressPic", "图片大小正常，无需压缩")
        } else {
            val outFilePath = outFileFolderPath + index + inFilePath.substring(inFilePath.lastIndexOf("."), inFilePath.length)
            val outFile = File(outFilePath)
            if (outFile.exists()) {
                outFile.delete()
            }
            MLog.d("compressPic", "压缩的图片的地址:$inFilePath,输出文件的地址$outFilePath")
            try {
                // If the source cannot be opened, the original path is uploaded instead of a
                // compressed copy.
                resultPath = util.compressBitmap(FileInputStream(File(inFilePath)), 70, outFilePath).absolutePath
            } catch (e: FileNotFoundException) {
                resultPath = inFilePath
            }
        }
        return resultPath
    }

    /**
     * Each clip's duration rides in SimpleUploadFile.tag. The COMPLETE handler reads it back from
     * the result's tag to rebuild LessonEvaluationResource entries with remote paths. A clip
     * without a resource path is sent with an empty path.
     */
    private fun uploadAudio(audioData: List<LessonEvaluationResource?>) {
        val audioLoadFile = ArrayList<SimpleUploadFile>()
        for (item in audioData) {
            val ud = SimpleUploadFile()
            ud.localPath = item?.resource ?: ""
            ud.tag = item?.duration
            audioLoadFile.add(ud)
        }
        mHasUploadAudio = false
        startService(SimpleUploadService.createUploadIntent(this@EvaluationEditActivity, PartnerValue.FileUploadBizType.EVALUATION_AUDIO_RESOURCE, PartnerValue.ResourceType.TYPE_AUDIO, audioLoadFile, SERVICE_AUDIO))
    }

    /**
     * Sends the filled request. On success it deletes the lesson's whole audio record folder
     * (in-class and after-class clips), tells evaluation lists to refresh through
     * EventRefreshEvaluateList, and closes the screen. On either failure it only hides the
     * progress, so the form stays for another send.
     */
    private fun submitEvaluation() {
        showProgress()
        LoaderService.submitEvaluation(mEvaluateRequest!!, object : OkHttpRequestCallBack<Long>() {
            override fun onBizSuccess(result: Long?) {
                hideProgress()
                FileUtils.deleteDir(PartnerValue.AudioRecordPath.getAudioRecordFolderPath(mLessonPlanId))
                ToastUtil.showNormalToast(this@EvaluationEditActivity, "评价成功")
                EventBusUtil.post(EventRefreshEvaluateList())
                finish()
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                hideProgress()
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                hideProgress()
            }
        }, this@EvaluationEditActivity)
    }

    /**
     * Loads the defaults for mLessonPlanId. On success it fills the form; a business failure shows
     * the server error view and a system failure the network error view, with the action bar shown
     * on both error views.
     */
    override fun reloadData() {
        showProgressView()
        LoaderService.getDefaultEvaluationInfo(mLessonPlanId, object : OkHttpRequestCallBack<CourseEvaluateDefaultInfo>() {
            override fun onBizSuccess(response: CourseEvaluateDefaultInfo?) {
                hideActionBar()
                showContentView()
                fillData(response)
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                showActionBar()
                showServerErrorView()
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                showNetErrorView()
                showActionBar()
            }
        }, this)
    }

    /**
     * A null response leaves the content view empty. Course type decides the rating section:
     * partner courses get stars and main courses get badges, and other types get neither. The
     * remaining sections are set up for every type.
     */
    private fun fillData(response: CourseEvaluateDefaultInfo?) {
        if (response == null) {
            return
        }
        mEvaluateRequest = EvaluateRequest()
        mEvaluateRequest?.teacherId = response.lessonPlanResponse?.teacherId
        mEvaluateRequest?.studentId = response.lessonPlanResponse?.studentId
        mEvaluateRequest?.lessonPlanId = mLessonPlanId
        mEvaluateRequest?.type = response.lessonPlanResponse?.type
        fillHeaderInfo(response.lessonPlanResponse)
        if (PartnerValue.CourseType.isPartnerCourse(response.lessonPlanResponse?.type ?: -1)) {
            assembleStarInfo()
        } else if (PartnerValue.CourseType.isMainCourse(response.lessonPlanResponse?.type ?: -1)) {
            assembleBadgeInfo(response.bestTags)
        }
        assemblePerformDimensionInfo(response.dsrOptions)
        assembleCommentInfo()
        assembleCoursePointInfo(response.lessonPlanResponse?.type ?: -1)
    }

    private fun fillHeaderInfo(response: LessonPlanResponse?) {
        response?.let {
            val studentInfo: UserResponse? = it.studentInfo
            FrescoUtil.displayImage(sdv_avatar, studentInfo?.iconPath)
            tv_name.text = "${studentInfo?.realName}同学"
            // Array positions 1 to 4 are read as month, day, hour and minute, so the label shows
            // month, day, weekday, then start and end times.
            val startTimerArr = SimpleDateUtil.getDateArray(it.planningStartDate)
            val endTimeArr = SimpleDateUtil.getDateArray(it.planningEndDate)
            tv_time.text = String.format("${startTimerArr[1]}月" +
                    "${startTimerArr[2]}日\t" +
                    "${SimpleDateUtil.getWeekStr(it.planningStartDate ?: Date())}\t" +
                    "${SimpleDateUtil.getCompleteNum(startTimerArr[3] ?: 0)}:" +
                    "${SimpleDateUtil.getCompleteNum(startTimerArr[4] ?: 0)} - " +
                    "${SimpleDateUtil.getCompleteNum(endTimeArr[3] ?: 0)}:" +
                    "${SimpleDateUtil.getCompleteNum(endTimeArr[4] ?: 0)}")
            tv_course_name.text = it.lessonName
        }
    }

    /**
     * Makes the bar editable. The hint appears only for ratings above 0, with text chosen by
     * EvaluationResTool from the whole-star count.
     */
    private fun assembleStarInfo() {
        ll_evaluate_star_container.visibility = View.VISIBLE
        fbl_badge_container.visibility = View.GONE
        rb_evaluate.setIsIndicator(false)
        rb_evaluate.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
            tv_star_hint.visibility = if (rating > 0) View.VISIBLE else View.GONE
            tv_star_hint.text = EvaluationResTool.getEvaluateStarTxt(rating.toInt())
        }
    }

    /**
     * Badge size in dp depends on how many badges there are: 1 gives 160, 2 or 4 give 140, and any
     * other count gives 112. With exactly 4 badges the third starts a new row (2 plus 2); with
     * more than 4 the fourth does, so the first row holds 3. An empty or null list adds no badges.
     */
    private fun assembleBadgeInfo(badgeList: List<Int?>?) {
        ll_evaluate_star_container.visibility = View.GONE
        fbl_badge_container.visibility = View.VISIBLE
        if (badgeList == null || badgeList.isEmpty()) {
            return
        }
        val size = when (badgeList.size) {
            4, 2 -> 140
            1 -> 160
            else -> 112
        }
        for (i in badgeList.indices) {
            val bv = EvaluateBadgeView(this, null, 0,
                    EvaluationResTool.getSelectorBadgeImg(badgeList[i] ?: -1),
                    EvaluationResTool.getBadgeDesc(badgeList[i] ?: -1))
            bv.isSelected = false
            val lp = FlexboxLayout.LayoutParams(DensityUtil.dip2px(this, size.toFloat()), DensityUtil.dip2px(this, size.toFloat()))
            lp.isWrapBefore = (badgeList.size == 4 && i == 2) || (badgeList.size > 4 && i == 3)
            // Tapping toggles selection and adds or removes that badge id in bestTags, which
            // checkSubmitField later requires to be non-empty for main courses.
            bv.setOnClickListener {
                it.isSelected = !it.isSelected
                if (it.isSelected) {
                    mEvaluateRequest?.bestTags?.add(badgeList[i])
                } else {
                    mEvaluateRequest?.bestTags?.remove(badgeList[i])
                }
            }
            fbl_badge_container.addView(bv, lp)
        }
    }

    /**
     * Flattens every dimension into its title followed by its option items, and the adapter
     * renders them as one list. With no options the adapter is never created, so checkSubmitField
     * finds no dimension comments.
     */
    private fun assemblePerformDimensionInfo(optionList: List<LessonEvaluationDSR>?) {
        if (optionList != null && !optionList.isEmpty()) {
            val dataList = ArrayList<Any>()
            for (dsr in optionList) {
                dataList.add(dsr.getDSRTitle())
                dataList.addAll(dsr.getDSRContentList())
            }
            rv_perform_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            // The list sits inside the outer nsv_main scroll view, so its own nested scrolling is
            // turned off.
            rv_perform_list.isNestedScrollingEnabled = false
            rv_perform_list.addItemDecoration(GridSpacingItemDecoration(1, DensityUtil.dip2px(this, 16f), false))
            mPerformAdapter = EvaluatePerformAdapter(this)
            rv_perform_list.adapter = mPerformAdapter
            mPerformAdapter?.addAllData(dataList)
        }
    }

    private fun assembleCommentInfo() {
        ll_detail_comment_container.visibility = View.GONE
        ll_edit_comment_container.visibility = View.VISIBLE
        et_comment.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Shows the characters left out of 400, for example 35 typed characters show 365.
                tv_txt_count.text = String.format("${400 - s.toString().length}")
            }
        })
        rv_edit_audio_resource_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_edit_audio_resource_list.addItemDecoration(GridSpacingItemDecoration(1, DensityUtil.dip2px(this, 16f), false))
        rv_edit_audio_resource_list.isNestedScrollingEnabled = false
        mAudioAdapter = EvaluateAudioAdapter(this, true)
        rv_edit_audio_resource_list.adapter = mAudioAdapter
        // If any in-class path contains "wav", the whole list is converted before display.
        // Otherwise the in-class label and clips are shown at once, followed by the after-class
        // section.
        val inClassFile = getInClassAudioFile()
        if (inClassFile.isNotEmpty()) {
            var hasConvert = true
            for (item in inClassFile) {
                if (item.contains("wav")) {
                    hasConvert = false
                    break
                }
            }
            if (hasConvert) {
                mAudioAdapter?.addData("课内点评")
                mAudioAdapter?.addData(assembleAudioFileToRes(inClassFile))
                setAfterClassAudio()
            } else {
                showProgress("正在处理文件", false)
                mIsConverting = true
                // Conversion starts after a one second delay, behind the processing dialog.
                // Results arrive in the AudioTransferCallback registered in initActivity, which
                // clears mIsConverting and hides the dialog.
                Handler().postDelayed({
                    for (item in inClassFile) {
                        // The logged size is bytes divided by 1000, so a 2,500,000 byte file logs
                        // as 2500kb.
                        val fSize = File(item).length() / 1000
                        MLog.e("EvaluationEditActivity", "准备转码音频文件，大小:${fSize}kb")
                    }
                    AudioTransferTool.instance.convertAudio(this, inClassFile, AudioFormat.MP3)
                }, 1000)
            }
        } else {
            setAfterClassAudio()
        }
        //录音按钮
        btn_audio_record.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                // The button's selected state decides start or stop. The recorder callbacks then
                // set it again through optionAudioRecordStateView, so an error resets it to not
                // selected.
                it.isSelected = !it.isSelected
                optionRecord(it.isSelected)
            }
        }
    }

    /**
     * True from the start of in-class conversion until the transfer callback's onSuccess; onResume
     * reads it to re-show the dialog.
     */
    internal var mIsConverting = false

    /**
     * Always appends the after-class label, even with no files, so the section header is present
     * for new recordings that are added after it.
     */
    internal fun setAfterClassAudio() {
        mAudioAdapter?.addData("课后点评")
        val afterClassFile = getAfterClassAudioFile()
        if (afterClassFile.isNotEmpty()) {
            mAudioAdapter?.addData(assembleAudioFileToRes(afterClassFile))
        }
    }

    /**
     * The recorder callback is attached only once, on first use. Starting pauses all players and
     * gives each recording a fresh file path; stopping lets the recorder report the file through
     * onSuccess.
     */
    private fun optionRecord(isStart: Boolean) {
        if (mAudioRecorder == null) {
            mAudioRecorder = AudioRecordTool.instance
            mAudioRecorder?.init(object : AudioRecordCallback {
                override fun onError(code: Int, msg: String) {
                    ToastUtil.showErrorToast(this@EvaluationEditActivity, msg)
                    optionAudioRecordStateView(false)
                }

                override fun onStart() {
                    optionAudioRecordStateView(true)
                }

                override fun onStop() {
                    optionAudioRecordStateView(false)
                }

                override fun onSuccess(filePath: String, duration: Long) {
                    // New recordings use resource type 0, while clips read from disk in
                    // assembleAudioFileToRes use type 2.
                    var res = LessonEvaluationResource(duration, filePath, 0)
                    mAudioAdapter?.addData(res)
                    // Both the list and the outer scroll container are laid out again so that the
                    // longer, non-scrolling list is measured in full.
                    rv_edit_audio_resource_list.requestLayout()
                    nsv_main.requestLayout()
                }
            }, 10)
        }
        if (isStart) {
            mIsRecording = true
            PlayerFactory.pauseAllPlayers()
            mAudioRecorder?.setFilePath(createAudioFilePath())
            mAudioRecorder?.startRecord()
        } else {
            mIsRecording = false
            mAudioRecorder?.stopRecord()
        }
    }

    /**
     * Driven by the recorder callbacks rather than the tap. It updates the button and the timer
     * hint, and keeps the screen on only while a recording runs.
     */
    private fun optionAudioRecordStateView(isStart: Boolean) {
        if (isStart) {
            btn_audio_record.isSelected = true
            btn_audio_record.text = String.format("点击保存录音，最短10s")
            optionAudioRecordHintView(true)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            btn_audio_record.isSelected = false
            btn_audio_record.text = String.format("点击录音，最短10s")
            optionAudioRecordHintView(false)
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private fun optionAudioRecordHintView(isShow: Boolean) {
        if (mRecordHandler == null) {
            mRecordHandler = Handler(Handler.Callback { msg ->
                if (msg.what == 100) {
                    val timer = msg.arg1 + 1
                    mTimerView?.text = String.format("已录制" + timer + "s")
                    val newMsg = Message()
                    newMsg.what = 100
                    newMsg.arg1 = timer
                    mRecordHandler?.sendMessageDelayed(newMsg, 1000)
                }
                if (msg.what == 101) {
                    val timer = msg.arg1 + 1
                    // The frame follows timer % 3: timers 1, 2 and 3 show frames two, three and
                    // one, cycling every 250 ms.
                    when (timer % 3) {
                        0 -> {
                            mTimerView?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.piano_ic_audio_record_hint_status_one, 0, 0)
                        }
                        1 -> {
                            mTimerView?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.piano_ic_audio_record_hint_status_two, 0, 0)
                        }
                        2 -> {
                            mTimerView?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.piano_ic_audio_record_hint_status_three, 0, 0)
                        }
                    }
                    val newMsg = Message()
                    newMsg.what = 101
                    newMsg.arg1 = timer
                    mRecordHandler?.sendMessageDelayed(newMsg, 250)
                }
                true
            })
        }
        if (isShow) {
            if (mTimerView == null) {
                mTimerView = LayoutInflater.from(this).inflate(R.layout.piano_view_audio_record_hint, null) as TextView
            }
            // Attached only once, 200 dp wide, 100 dp from the top and centred horizontally. Both
            // loops start with arg1 0 and the first message is handled at once, so the counter
            // reads 1s right away.
            if (mTimerView?.parent == null) {
                val parent = window.decorView.findViewById<FrameLayout>(android.R.id.content)
                val lp = FrameLayout.LayoutParams(DensityUtil.dip2px(this, 200f), ViewGroup.LayoutParams.WRAP_CONTENT)
                lp.setMargins(0, DensityUtil.dip2px(this, 100f), 0, 0)
                lp.gravity = Gravity.CENTER_HORIZONTAL
                parent.addView(mTimerView, lp)
                mTimerView?.text = String.format("已录制0s")
                mTimerView?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.piano_ic_audio_record_hint_status_one, 0, 0)
            }
            var msg = Message()
            msg.what = 100
            msg.arg1 = 0
            mRecordHandler?.sendMessage(msg)

            msg = Message()
            msg.what = 101
            msg.arg1 = 0
            mRecordHandler?.sendMessage(msg)
            mTimerView?.visibility = View.VISIBLE
        } else {
            // Hiding removes every pending message, which ends both self-reposting loops.
            mTimerView?.visibility = View.GONE
            mRecordHandler?.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Recordings go into the lesson's after-class folder, named by the current time in
     * milliseconds with an .mp3 suffix, so getAfterClassAudioFile lists them when the screen loads
     * again.
     */
    private fun createAudioFilePath(): String {
        val parentFolderPath = PartnerValue.AudioRecordPath.getAfterClassAudioRecordFolderPath(mLessonPlanId)
        val folderF = File(parentFolderPath)
        if (!folderF.isDirectory) {
            folderF.mkdirs()
        }
        return parentFolderPath + "/" + "${System.currentTimeMillis()}.mp3"
    }

    /**
     * Each path becomes a type 2 resource whose duration comes from the file's metadata, or 0 if
     * that cannot be read.
     */
    internal fun assembleAudioFileToRes(audioList: List<String>): List<LessonEvaluationResource> {
        val resList = ArrayList<LessonEvaluationResource>()
        for (item in audioList) {
            var res = LessonEvaluationResource(null, item, 2)
            res.duration = getAudioFileDuration(item)
            resList.add(res)
        }
        return resList
    }

    /**
     * A missing folder is created and an empty list returned. When any file path contains "wav",
     * only the WAV paths are returned and MP3s are ignored, which makes assembleCommentInfo
     * convert them. Otherwise the paths containing "mp3" are returned. The match is on the whole
     * path, not only the extension.
     */
    private fun getInClassAudioFile(): List<String> {
        val parentFolderPath = PartnerValue.AudioRecordPath.getInClassAudioRecordFolderPath(mLessonPlanId)
        val folderF = File(parentFolderPath)
        var inClassAudioList = ArrayList<String>()
        if (!folderF.isDirectory) {
            folderF.mkdirs()
        } else {
            val file = folderF.listFiles()
            if (file != null && file.isNotEmpty()) {
                val wavList = ArrayList<String>()
                val mp3List = ArrayList<String>()
                for (file in file) {
                    if (file.absolutePath.contains("wav")) {
                        wavList.add(file.absolutePath)
                    } else if (file.absolutePath.contains("mp3")) {
                        mp3List.add(file.absolutePath)
                    }
                }
                inClassAudioList = if (wavList.isNotEmpty()) {
                    wavList
                } else {
                    mp3List
                }
            }
        }
        return inClassAudioList
    }

    private fun checkFileValid(filePath: String) {
        val preFilePath = filePath.substringBeforeLast(".") + ".mp3"
        val preFile = File(preFilePath)
        if (preFile.exists()) {
            preFile.delete()
        }
    }

    /**
     * Returns every file in the after-class folder, whatever its extension; a missing folder is
     * created and gives an empty list.
     */
    private fun getAfterClassAudioFile(): List<String> {
        val parentFolderPath = PartnerValue.AudioRecordPath.getAfterClassAudioRecordFolderPath(mLessonPlanId)
        val folderF = File(parentFolderPath)
        val afterClassAudioList = ArrayList<String>()
        if (!folderF.isDirectory) {
            folderF.mkdirs()
        } else {
            val file = folderF.listFiles()
            if (file != null) {
                for (file in file) {
                    afterClassAudioList.add(file.absolutePath)
                }
            }
        }
        return afterClassAudioList
    }

    /**
     * Reads the duration metadata in milliseconds and returns 0 when the file cannot be read or
     * parsed.
     */
    private fun getAudioFileDuration(filePath: String): Long {
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(this@EvaluationEditActivity, Uri.parse(filePath))
            return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
        } catch (ex: Exception) {
            mmr.release()
        }
        return 0
    }

    private fun assembleCoursePointInfo(lessonType: Int) {
        ll_detail_point_container.visibility = View.GONE
        ll_edit_point_container.visibility = View.VISIBLE
        // The hint text depends on course type: partner courses ask for marks on the score, other
        // types on the courseware.
        tv_point_hint.text = if (PartnerValue.CourseType.isPartnerCourse(lessonType)) "请在随堂曲谱中圈出需要重点注意的地方" else "请在随堂课件中圈出需要重点注意的地方"
        rv_point.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mImgAdapter = EvaluateImgAdapter(this)
        // After a delete, the add button shows again once fewer than 16 items remain, and the list
        // hides when it is empty.
        mImgAdapter?.setOnDeleteClickListener {
            if ((mImgAdapter?.itemCount ?: 0) < 16) {
                btn_add.visibility = View.VISIBLE
            }
            rv_point.visibility = if ((mImgAdapter?.itemCount ?: 0) > 0) View.VISIBLE else View.GONE
        }
        rv_point.adapter = mImgAdapter
        btn_add.setOnClickListener {
            // The picker may add at most 15 minus the current count, so with 4 images it allows
            // 11; results return under request code 105.
            val intent = IntentUtils.redirectToSelectImageActivity(this, null, 15 - (mImgAdapter?.itemCount ?: 0), true)
            startActivityForResult(intent, 105)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
            //选择的图片
                105 -> {
                    val listExtra = data?.getStringArrayListExtra("select_result")
                    if (ListUtils.isNotEmpty(listExtra)) {
                        rv_point.visibility = View.VISIBLE
                        // Appends the picked paths, scrolls to the last item and hides the add
                        // button at 15 or more images.
                        mImgAdapter?.addData(listExtra!!.toMutableList())
                        rv_point.layoutManager?.scrollToPosition((mImgAdapter?.itemCount ?: 1) - 1)
                        if ((mImgAdapter?.itemCount ?: 0) >= 15) {
                            btn_add.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        PlayerFactory.pauseAllPlayers()
    }

    /**
     * Pending timer messages are removed so the loops stop touching views. A recording still
     * running is stopped before the recorder is destroyed.
     */
    override fun onDestroy() {
        PlayerFactory.pauseAllPlayers()
        PlayerFactory.release()
        EventBusUtil.unRegister(this@EvaluationEditActivity)
        mRecordHandler?.removeCallbacksAndMessages(null)
        if (mIsRecording)
            mAudioRecorder?.stopRecord()
        mAudioRecorder?.destroy()
        super.onDestroy()
    }

    /**
     * The dialog cannot be cancelled by the normal back handling, but the key listener still
     * dismisses it on the first, non-repeated back press.
     */
    private fun progressShow(msg: String) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this)
        }
        mProgressDialog?.setTitle(msg)
        mProgressDialog?.setOnKeyListener { dialog, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.repeatCount == 0)) {
                dialog.dismiss()
                true
            } else {
                false
            }
        }
        mProgressDialog?.setCancelable(false)
        mProgressDialog?.show()
    }

    private fun progressHide() {
        mProgressDialog?.hide()
    }

    /**
     * Upload results from SimpleUploadService, delivered on the main thread. serviceId tells audio
     * from images. Each COMPLETE stores its remote data in mEvaluateRequest, sets its flag and
     * submits if the other flag is already set. ERROR and CANCEL only toast, set the flag and hide
     * the dialog when the other side is also done.
     */
    fun onEventMainThread(event: UploadServiceEvent) {
        MLog.d(TAG, "EvaluateEditActivity->onEvent ${event.uploadStatus!!}")
        when (event.uploadStatus ?: -1) {
            UploadServiceEvent.START -> {
                if (!mIsShowProgress) {
                    progressShow("正在上传录音与图片文件...")
                    mIsShowProgress = true
                }
            }
            UploadServiceEvent.COMPLETE -> {
                if (event.serviceId == SERVICE_IMAGE && event.resultList != null) {
                    val resultList = event.resultList
                    if (resultList == null || resultList.isEmpty()) {
                        return
                    }
                    mEvaluateRequest?.apply {
                        // Keeps only each uploaded image's remote path, in result order, as
                        // musicBook.
                        musicBook = (event.resultList?.toMutableList() ?: ArrayList()).flatMap {
                            mutableListOf(it.remotePath)
                        } as MutableList<String>
                    }
                    mHasUploadImg = true
                    if (mHasUploadAudio) {
                        progressHide()
                        submitEvaluation()
                    }
                }
                if (event.serviceId == SERVICE_AUDIO) {
                    mEvaluateRequest?.commentResourceList?.clear()
                    if (event.resultList != null) {
                        val resultList = event.resultList
                        if (resultList == null || resultList.isEmpty()) {
                            return
                        }
                        for (item in event.resultList!!) {
                            // The tag holds the duration that uploadAudio stored, so each remote
                            // clip keeps its length; type 2 matches the clips read from disk.
                            val ad = LessonEvaluationResource(item.tag as Long?, item.remotePath, 2)
                            mEvaluateRequest?.commentResourceList?.add(ad)
                        }
                        mHasUploadAudio = true
                        if (mHasUploadImg) {
                            progressHide()
                            submitEvaluation()
                        }
                    }
                }
            }
            UploadServiceEvent.ERROR -> {
                // Marking the failed side as done lets the dialog close when the other upload
                // settles; the toast asks the user to send again.
                if (event.serviceId == SERVICE_AUDIO) {
                    ToastUtil.showErrorToast(this, "上传录音文件失败,请重新上传")
                    mHasUploadAudio = true
                    if (mHasUploadImg) {
                        progressHide()
                    }
                }
                if (event.serviceId == SERVICE_IMAGE) {
                    ToastUtil.showErrorToast(this, "上传课堂要点截图失败,请重新上传")
                    mHasUploadImg = true
                    if (mHasUploadAudio) {
                        progressHide()
                    }
                }
            }
            UploadServiceEvent.CANCEL -> {
                if (event.serviceId == SERVICE_AUDIO) {
                    ToastUtil.showErrorToast(this, "已取消上传录音文件")
                    mHasUploadAudio = true
                    if (mHasUploadImg) {
                        progressHide()
                    }
                }
                if (event.serviceId == SERVICE_IMAGE) {
                    ToastUtil.showErrorToast(this, "已取消上传课堂要点截图")
                    mHasUploadImg = true
                    if (mHasUploadAudio) {
                        progressHide()
                    }
                }
            }
        }
    }

    /**
     * Back always asks for confirmation. Confirming finishes without saving, and the edited form
     * is lost.
     */
    override fun onBackPressed() {
        DialogUtil.showCommonDialog(this, "您确定退出填写课后点评吗?", "退出后已经编辑的内容将不会被保存", "确定", PianoCommonDialog.PCDialogInterface {
            finish()
        }, "取消", PianoCommonDialog.PCDialogInterface {
            it.dismiss()
        }, true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the helper generated by PermissionsDispatcher, which calls the
        // annotated methods below.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    fun getAudioPermission() {
        getStoragePermissionWithPermissionCheck()
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    fun neverAskedAgainAudioPermission() {
        DialogUtil.showCommonDialog(this@EvaluationEditActivity, "获取音频权限失败,请获取权限后使用该功能", "", "确定", PianoCommonDialog.PCDialogInterface {
            it.cancel()
            getAudioPermissionWithPermissionCheck()
        }, "取消", PianoCommonDialog.PCDialogInterface {
            it.cancel()
            finish()
        }, false)
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    fun deniedAudioPermission() {
        DialogUtil.showCommonDialog(this@EvaluationEditActivity, "获取音频权限失败,请获取权限后使用该功能", "", "确定", PianoCommonDialog.PCDialogInterface {
            it.cancel()
            getAudioPermissionWithPermissionCheck()
        }, "取消", PianoCommonDialog.PCDialogInterface {
            it.cancel()
            finish()
        }, false)
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun getStoragePermission() {
        Log.e("convert", "permission check")
        initActivity()
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun deniedWriteExternalStorage() {
        DialogUtil.showCommonDialog(this@EvaluationEditActivity, "获取存储权限失败,请获取权限后使用该功能", "", "确定", PianoCommonDialog.PCDialogInterface {
            it.cancel()
            getStoragePermissionWithPermissionCheck()
        }, "取消", PianoCommonDialog.PCDialogInterface {
            it.cancel()
            finish()
        }, false)
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun neverAskedAgainWriteExternalStorage() {
        DialogUtil.showCommonDialog(this@EvaluationEditActivity, "获取存储权限失败,请获取权限后使用该功能", "", "确定", PianoCommonDialog.PCDialogInterface {
            it.cancel()
            getStoragePermissionWithPermissionCheck()
        }, "取消", PianoCommonDialog.PCDialogInterface {
            it.cancel()
            finish()
        }, false)
    }

    companion object {

        /**
         * Passed to SimpleUploadService as the service id and compared with event.serviceId in
         * onEventMainThread to tell the two uploads apart.
         */
        private const val SERVICE_AUDIO = 1
        private const val SERVICE_IMAGE = 2
        private const val TAG_CLASS = "EvaluationEditActivity"

        /**
         * Builds the launch intent with the lesson plan id under the extra key that handleIntent
         * reads.
         */
        fun toEditEvaluation(context: Context, lessonPlanId: Long): Intent {
            val intent = Intent(context, EvaluationEditActivity::class.java)
                    .putExtra("partner_lesson_plan_id", lessonPlanId)
            return intent
        }
    }

}
