/*
 * Loads the signed-in user's profile into an editing form and submits the edited values back
 * through LoaderService. afterCreate registers for events, builds the rows and calls reloadData,
 * whose success path calls fillData. The fields mChooseDate, mChooseIconPath, mCityData and
 * mChooseLevel are filled by pickers, activity results and fillData, and saveUserInfo reads them.
 * When a new avatar was picked, Save starts SimpleUploadService first; onEventMainThread waits for
 * COMPLETE, swaps in the remote path, then calls saveUserInfo. Choosing a city first goes through
 * a location permission request, and every outcome except never-ask-again can open the address
 * picker.
 */
package com.beltetor.partner.user.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.finger.util.DateUtil
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.image.FrescoUtil
import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.library.utils.MLog
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.upload.SimpleUploadService
import com.beltetor.partner.upload.bean.SimpleUploadFile
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.user.dto.User
import com.beltetor.partner.user.dto.UserProfileResponse
import com.beltetor.partner.user.login.LoginOptionActivity
import com.beltetor.partner.utils.DialogUtil
import com.beltetor.partner.utils.PermissionSettingIntent
import com.beltetor.partner.utils.event.UploadServiceEvent
import com.beltetor.partner.view.BottomSelectDialog
import com.beltetor.partner.view.DatePickerView
import com.beltetor.partner.view.ItemChoose
import com.beltetor.partner.view.PianoCommonDialog
import com.beltetor.partner.view.SinglePickerDialog
import com.beltetor.solo.dto.CityMapResponse
import com.beltetor.solo.permission.MPermission
import com.beltetor.solo.permission.annotation.OnMPermissionDenied
import com.beltetor.solo.permission.annotation.OnMPermissionGranted
import com.beltetor.solo.permission.annotation.OnMPermissionNeverAskAgain
import com.beltetor.solo.permission.util.MPermissionUtil
import com.beltetor.solo.plugin.customer.CustomerHelper
import com.beltetor.solo.utils.IntentUtils
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil

import java.util.Date

@Route(path = "/user/profile/homepage/edit")
class ModifyUserInfoActivity : PBaseActivity() {
    /**
     * Birthday sent by saveUserInfo. It starts as the current time until fillData or the date
     * picker replaces it.
     */
    private var mChooseDate: Date = Date()
    /**
     * Empty means no new avatar. It holds a local path after the image picker returns and the
     * remote path after the upload completes. The Save button checks it to choose between
     * uploading and saving directly.
     */
    private var mChooseIconPath = ""
    /**
     * Set only by the address picker result (request 112). While null, saveUserInfo sends null
     * province, city and district.
     */
    private var mCityData: CityMapResponse? = null
    /**
     * Null until the profile carries a level or the user picks one from the 0 to 10 options.
     */
    private var mChooseLevel: Int? = null
    /**
     * These three dialogs are created lazily on the first tap and reused afterwards, so their
     * options and listeners are fixed at creation.
     */
    private var mSexSelectDialog: BottomSelectDialog? = null
    private var mDatePickerView: DatePickerView? = null
    private var mLevelPickerDialog: SinglePickerDialog? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_edit_user_info
    }

    /**
     * EventBusUtil.register is paired with the unregister call in onDestroy, so upload events
     * reach onEventMainThread only while the screen exists.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        EventBusUtil.register(this)
        setCenterText("修改资料")
        setRightText("保存", View.OnClickListener {
            // With no new avatar, the profile is saved at once. Otherwise the save waits for the
            // upload's COMPLETE event.
            if (StringUtil.isEmpty(mChooseIconPath)) {
                saveUserInfo()
            } else {
                val iconFile = SimpleUploadFile()
                iconFile.localPath = mChooseIconPath
                // The upload result is not returned here; it arrives as UploadServiceEvent values
                // in onEventMainThread.
                startService(SimpleUploadService.createUploadIntent(this, PartnerValue.FileUploadBizType.COMMON_IMG, PartnerValue.ResourceType.TYPE_PIC, arrayListOf(iconFile)))
            }
        })
        setRightTextColor(R.color.blackColor)
        initView()
        reloadData()
    }

    private fun initView() {
        findViewById<ItemChoose>(R.id.ic_phone_number).setBottomLinePadding(DensityUtil.dip2px(this, 15F), 0)
        findViewById<ItemChoose>(R.id.ic_sex).setBottomLinePadding(DensityUtil.dip2px(this, 15F), 0)
        findViewById<ItemChoose>(R.id.ic_sex).setOnClickListener {
            if (mSexSelectDialog == null) {
                mSexSelectDialog = BottomSelectDialog(this, "选择性别", listOf("男", "女"), object : BottomSelectDialog.OnClickListener {
                    override fun onItemClick(pos: Int, text: String) {
                        // Only the row text changes. saveUserInfo later maps the text "男" to 1 and
                        // any other text to 0.
                        findViewById<ItemChoose>(R.id.ic_sex).setContent(text)
                    }
                })
            }
            mSexSelectDialog?.show()
        }

        findViewById<ItemChoose>(R.id.ic_birthday).setBottomLinePadding(DensityUtil.dip2px(this, 15F), 0)
        findViewById<ItemChoose>(R.id.ic_birthday).setOnClickListener {
            if (mDatePickerView == null) {
                mDatePickerView = DatePickerView(this)
                mDatePickerView?.setOnTimeSelectListener(object : DatePickerView.OnTimeSelectListener {
                    override fun onTimeSelect(date: Date) {
                        mChooseDate = date
                        // The first three elements of the date array are joined with hyphens for
                        // display.
                        val dateArr = DateUtil.getDateArray(date)
                        findViewById<ItemChoose>(R.id.ic_birthday).setContent("${dateArr[0]}-${dateArr[1]}-${dateArr[2]}")
                    }
                })
            }
            mDatePickerView?.show()
            // Calling this after show makes the picker open on the last selected or loaded
            // birthday.
            mDatePickerView?.setChooseDate(mChooseDate)
        }

        // The city and level rows are visible only for student accounts. saveUserInfo still sends
        // mCityData and mChooseLevel for every account.
        findViewById<ItemChoose>(R.id.ic_city).visibility = if (AccountManagerPartner.getInstance().isStudent) View.VISIBLE else View.GONE

        findViewById<ItemChoose>(R.id.ic_city).setBottomLinePadding(DensityUtil.dip2px(this, 15F), 0)
        findViewById<ItemChoose>(R.id.ic_city).setOnClickListener {
            // Opening the address picker goes through the permission flow, whose callbacks are the
            // annotated methods below.
            checkLocationPermission()
        }

        findViewById<ItemChoose>(R.id.ic_level).visibility = if (AccountManagerPartner.getInstance().isStudent) View.VISIBLE else View.GONE

        findViewById<ItemChoose>(R.id.ic_level).setBottomLinePadding(DensityUtil.dip2px(this, 15F), 0)
        findViewById<RelativeLayout>(R.id.rl_avatar).setOnClickListener {
            // Request code 105 is matched in onActivityResult, which reads the chosen path from
            // "select_result".
            startActivityForResult(IntentUtils.redirectToSelectImageActivity(this, null, 1, true), 105)
        }

        findViewById<ItemChoose>(R.id.ic_phone_number).setOnClickListener {
            // The result handler for this code writes "new_mobile" into the phone row, which
            // saveUserInfo then reads.
            startActivityForResult(LoginOptionActivity.createChangeMobileIntent(this), REQUEST_CODE_MODIFY_MOBILE)
        }
        findViewById<ItemChoose>(R.id.ic_level).setOnClickListener {
            showLevelPicker()
        }
    }

    /**
     * Builds 11 options (values 0 to 10) only on the first call. Each option captures its own loop
     * value i, so option 3 shows "3级别" and returns 3.
     */
    private fun showLevelPicker() {
        if (null == mLevelPickerDialog) {
            val optionList = arrayListOf<SinglePickerDialog.IDataProvider>()
            for (i in 0..10) {
                val level = object : SinglePickerDialog.IDataProvider {
                    override fun getName(): String =
                        "${i}级别"

                    override fun getValue(): Any? =
                        i
                }
                optionList.add(level)
            }
            mLevelPickerDialog = SinglePickerDialog(this, optionList) {
                // Every provider here returns its Int i, so the cast matches the values built
                // above.
                mChooseLevel = it.getValue() as Int
                // The row shows a shorter label than the picker; picking value 3 displays "3级".
                findViewById<ItemChoose>(R.id.ic_level).setContent(String.format("${mChooseLevel}级"))
            }
        }
        // Reopens the picker on the current level; this may be null when none is known yet.
        mLevelPickerDialog?.setCurrentItem(mChooseLevel)
        mLevelPickerDialog?.setTitle("等级选择")
        mLevelPickerDialog?.show()

    }

    override fun reloadData() {
        // The activity is passed as the last argument alongside the callback. System failures show
        // the network error view, business failures show the server error view, and a null payload
        // shows the empty view.
        LoaderService.getUserProfile(AccountManagerPartner.getInstance().userId, object : OkHttpRequestCallBack<UserProfileResponse>() {
            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                showNetErrorView(errorMsg ?: "")
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                showServerErrorView()
            }

            override fun onBizSuccess(data: UserProfileResponse?) {
                when {
                    data == null -> showEmptyView()
                    else -> {
                        showContentView()
                        fillData(data)
                    }
                }
            }

        }, this)
    }

    /**
     * Copies the response into the form. A sex of 1 shows "男", and any other value, including
     * null, shows "女".
     */
    private fun fillData(info: UserProfileResponse?) {
        if (info != null) {
            FrescoUtil.displayImage(findViewById<SimpleDraweeView>(R.id.iv_avatar), info.userInfo?.iconPath, 36, 36)
            findViewById<EditText>(R.id.et_name).setText(info.userInfo?.realName)
            // Puts the cursor after the loaded name; a null name gives position 0.
            findViewById<EditText>(R.id.et_name).setSelection(info.userInfo?.realName?.length ?: 0)
            findViewById<ItemChoose>(R.id.ic_sex).setContent(if (info.userInfo?.sex == 1) "男" else "女")

            // A missing birthday displays today and also sets mChooseDate to today, so a save then
            // sends today's date.
            val c = DateUtil.getDateArray(info.userInfo?.birthday ?: Date())
            findViewById<ItemChoose>(R.id.ic_birthday).setContent(String.format("${c[0]}-${c[1]}-${c[2]}"))
            mChooseDate = info.userInfo?.birthday ?: Date()

            // Missing province or city parts become empty strings. Only the text is set here;
            // mCityData stays as it was.
            findViewById<ItemChoose>(R.id.ic_city).setContent(String.format("${info.userInfo?.province ?: ""}${info.userInfo?.city ?: ""}"))
            findViewById<ItemChoose>(R.id.ic_phone_number).setContent(info.userInfo?.mobilePhone ?: "")

            // With no level, the row shows "暂无" and mChooseLevel keeps its previous value.
            if (info.userInfo.instrumentLevel != null) {
                findViewById<ItemChoose>(R.id.ic_level).setContent(String.format("${info.userInfo?.instrumentLevel}级"))
                mChooseLevel = info.userInfo.instrumentLevel
            } else {
                findViewById<ItemChoose>(R.id.ic_level).setContent("暂无")
            }
        }
    }

    /**
     * An empty name only shows a toast and sends nothing. Otherwise a User is built from the row
     * texts and the chosen fields, and it is sent with a progress indicator.
     */
    private fun saveUserInfo() {
        if (StringUtil.isEmpty(findViewById<EditText>(R.id.et_name).text.toString())) {
            ToastUtil.showErrorToast("请填写真实姓名")
        } else {
            showProgress()
            val request = User()
            request.realName = findViewById<EditText>(R.id.et_name).text.toString()
            request.birthday = mChooseDate
            // After an upload this is the remote path. With no new avatar it is empty.
            request.iconPath = mChooseIconPath
            request.sex = if (findViewById<ItemChoose>(R.id.ic_sex).getContent() == "男") 1 else 0
            // The phone number is read back from the row text, which was filled by the profile or
            // by the change-mobile result.
            request.mobilePhone = findViewById<ItemChoose>(R.id.ic_phone_number).getContent()
            request.userId = AccountManagerPartner.getInstance().userId
            request.province = mCityData?.province
            request.city = mCityData?.city
            request.district = mCityData?.district
            request.instrumentLevel = mChooseLevel
            LoaderService.modifyUserInfo(request, object : OkHttpRequestCallBack<Void>() {
                // Both failure paths only hide progress and leave the screen open, so the user can
                // press Save again.
                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    super.onBizFailure(tuoResult)
                    hideProgress()
                }

                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    super.onSystemFailure(requestUrl, errorMsg)
                    hideProgress()
                }

                override fun onBizSuccess(data: Void?) {
                    hideProgress()
                    ToastUtil.showNormalToast(this@ModifyUserInfoActivity, "修改成功")
                    // The display name is the name joined to the stored profile's mobile with "_".
                    // For example, the name "Lin" and a stored mobile "100" give "Lin_100". The
                    // empty checks fall back to the stored profile values.
                    CustomerHelper.getInstance().updateUserInfo("${AccountManagerPartner.getInstance().userId}",
                            if (StringUtil.isEmpty(request.realName)) {
                                AccountManagerPartner.getInstance().userProfile.userInfo.realName
                            } else {
                                request.realName
                            } + "_" + AccountManagerPartner.getInstance().userProfile.userInfo.mobilePhone
                            , if (StringUtil.isEmpty(request.iconPath)) {
                        AccountManagerPartner.getInstance().userProfile.userInfo.iconPath
                    } else {
                        request.iconPath
                    })
                    // Closes the screen only after a successful save.
                    finish()
                }
            }, this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for every request code.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                105 -> {
                    // Only the first selected path is used. An empty list keeps the previous
                    // avatar choice.
                    val info = data?.getSerializableExtra("select_result") as MutableList<String>
                    if (info.size > 0) {
                        mChooseIconPath = info[0]
                        FrescoUtil.displayLocalImage(findViewById<SimpleDraweeView>(R.id.iv_avatar), info[0], 36, 36)
                    }
                }

                REQUEST_CODE_MODIFY_MOBILE -> {
                    // A missing "new_mobile" extra writes an empty string into the row.
                    val phoneNumber = data?.getStringExtra("new_mobile") ?: ""
                    findViewById<ItemChoose>(R.id.ic_phone_number).setContent(phoneNumber)
                }

                112 -> {
                    // The display name and the CityMapResponse arrive together, and saveUserInfo
                    // reads the province, city and district from the response.
                    findViewById<ItemChoose>(R.id.ic_city).setContent(data?.getStringExtra("selectAddressName"))
                    mCityData = data?.getSerializableExtra("mapResult") as CityMapResponse
                }
            }
        }
    }


    /**
     * Handles upload progress posted after the Save button starts the upload service. ERROR and
     * CANCEL hide progress and show a toast. A COMPLETE event with a null or empty result list is
     * handled as a failure.
     */
    fun onEventMainThread(serviceEvent: UploadServiceEvent) {
        MLog.d(TAG, "ModifyUserInfoActivity->onEvent " + serviceEvent.uploadStatus)
        when (serviceEvent.uploadStatus) {
            UploadServiceEvent.START -> showProgress()
            UploadServiceEvent.ERROR -> {
                hideProgress()
                ToastUtil.showErrorToast("头像上传失败")
            }
            UploadServiceEvent.CANCEL -> {
                hideProgress()
                ToastUtil.showErrorToast("头像上传取消")
            }
            UploadServiceEvent.COMPLETE -> {
                if (null == serviceEvent.resultList || serviceEvent.resultList?.size == 0) {
                    hideProgress()
                    ToastUtil.showErrorToast("头像上传失败")
                    return
                }
                // Replaces the local path with the first result's remote path, so saveUserInfo
                // sends the uploaded address. A missing remote path gives an empty string.
                mChooseIconPath = serviceEvent.resultList?.get(0)?.remotePath ?: ""
                //修改用户头像
                saveUserInfo()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters what afterCreate registered, so later upload events no longer reach this
        // activity.
        EventBusUtil.unRegister(this)
    }


    companion object {
        /**
         * Request code for the change-mobile screen, used when starting that screen and when
         * matching its result.
         */
        const val REQUEST_CODE_MODIFY_MOBILE = 291

        /**
         * Links the permission request to the three annotated callbacks below.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 100

        private val LOCATION_PERMISSIONS = arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)

        /**
         * Builds a plain launch intent with no extras; the screen loads its data itself through
         * reloadData.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, ModifyUserInfoActivity::class.java)
            return intent
        }
    }


    //---------------------------位置信息 begin------------------------------
    private fun checkLocationPermission() {
        // The request outcome comes back through onRequestPermissionsResult and is dispatched to
        // the method annotated with this request code.
        MPermission.with(this)
                .addRequestCode(LOCATION_PERMISSION_REQUEST_CODE)
                .permissions(*LOCATION_PERMISSIONS)
                .request()

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // This forwarding call is what makes the annotated granted, denied and never-ask-again
        // methods run.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * On grant, opens the address picker with request code 112, whose result fills mCityData.
     */
    @OnMPermissionGranted(LOCATION_PERMISSION_REQUEST_CODE)
    fun onLivePermissionGranted() {
        startActivityForResult(IntentUtils.redirectToSelectAddress(this, 2, 0, null, true), 112)
    }

    @OnMPermissionDenied(LOCATION_PERMISSION_REQUEST_CODE)
    fun onLivePermissionDenied() {
        // Lists the denied permissions in a dialog. Its confirm button still opens the address
        // picker (code 112) without location, and its cancel button only closes the dialog.
        val deniedPermissions = MPermission.getDeniedPermissions(this, LOCATION_PERMISSIONS)
        DialogUtil.showCommonDialog(this, "", " 您拒绝了 " + MPermissionUtil.toString(deniedPermissions) + "权限，选择城市时将无法获取准确的定位信息",
                "确定",
                PianoCommonDialog.PCDialogInterface { dialog ->
                    startActivityForResult(IntentUtils.redirectToSelectAddress(this, 2, 0, null, true), 112)
                }, "取消",
                PianoCommonDialog.PCDialogInterface { dialog -> dialog.cancel() }, false)
    }

    @OnMPermissionNeverAskAgain(LOCATION_PERMISSION_REQUEST_CODE)
    fun onLivePermissionDeniedAsNeverAskAgain() {
        // After a never-ask-again denial, the only button calls
        // PermissionSettingIntent.obtainSettingIntent and then closes the dialog. The address
        // picker is not opened on this path.
        DialogUtil.showNoAnyCancelDialog(this, "", "无法获取定位权限，请到系统设置页面开启权限,下次询问请授予权限",
                "确定",
                PianoCommonDialog.PCDialogInterface { dialog ->
                    PermissionSettingIntent.obtainSettingIntent(this)
                    dialog.cancel()
                })
    }
    //---------------------------位置信息 end--------------------------------
}
