/*
 * Collects a nickname, a practice-time choice and a gender for the signed-in account, and switches
 * labels, images and required fields depending on whether the selected channel is adult. Three
 * completion flags in a SparseBooleanArray are updated by the name listener, the picker callback
 * and the gender toggles. Each update goes through checkSubmitEnable, which recomputes whether the
 * next button is enabled. The next button checks the fields again before sending modifyUserInfo,
 * disables itself while the request runs and routes to the main screen on success. Skip sends an
 * analytics event and goes to the main screen without saving anything.
 */
package com.beltetor.partner.main.student

import android.os.Bundle
import android.text.Editable
import android.util.SparseBooleanArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.beltetor.finger.util.StringUtil
import com.beltetor.library.analyze.AnalyzeUtil
import com.beltetor.library.analyze.Event
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.PartnerValue.ChannelType
import com.beltetor.partner.PartnerValue.GenderType
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.user.dto.User
import com.beltetor.partner.utils.PPRouteNativeUtil
import com.beltetor.partner.view.ItemChoose
import com.beltetor.partner.view.SinglePickerDialog
import com.beltetor.partner.view.SinglePickerDialog.IDataProvider
import com.beltetor.partner.view.WithClearEditText
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil

class FillInStudentInformationActivity : PBaseActivity() {
    // Completion flags per field: 0 = name, 1 = practice time, 2 = gender
    private val mFieldArr = SparseBooleanArray(3)
    /**
     * Set once in initView: true unless the selected channel is adult. It decides whether practice
     * time is shown, required for enabling the button and checked on submit.
     */
    private var mIsChild = false
    /**
     * Null means no gender is chosen. Only the two gender toggles change it, and submission stops
     * while it is null.
     */
    private var mGenderType: Int? = null
    /**
     * Built on the first tap and then reused, so the option list is created only once per
     * activity.
     */
    private var mPracticeTimePickerDialog: SinglePickerDialog? = null

    override fun getContentViewId() = R.layout.piano_activity_fill_in_student_information

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)

        hideActionBar()

        initView()
    }

    private fun initView() {
        for (i in 0 until 3) {
            mFieldArr.put(i, false)
        }
        mIsChild = !ChannelType.isAdult(AccountManagerPartner.getInstance().userProfile.selectedChannelId)

        findViewById<TextView>(R.id.tv_name_hint).text = if (mIsChild) "孩子昵称" else "您的昵称"
        findViewById<WithClearEditText>(R.id.wcet_name).setHintContent(if (mIsChild) "输入您孩子的昵称" else "输入您的昵称")
        // For adults the practice-time row is hidden, so flag 1 never turns true. That is why the
        // adult branch of checkSubmitEnable ignores it.
        findViewById<ItemChoose>(R.id.ic_practice_time).visibility = if (mIsChild) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_gender_hint).text = if (mIsChild) "孩子性别" else "您的性别"
        findViewById<ImageView>(R.id.iv_male_option_hint).setImageResource(if (mIsChild) R.drawable.piano_ic_boy_hint else R.drawable.piano_ic_male_hint)
        findViewById<TextView>(R.id.tv_male_option_hint).text = if (mIsChild) "男孩" else "男生"
        findViewById<ImageView>(R.id.iv_female_option_hint).setImageResource(if (mIsChild) R.drawable.piano_ic_girl_hint else R.drawable.piano_ic_female_hint)
        findViewById<TextView>(R.id.tv_female_option_hint).text = if (mIsChild) "女孩" else "女生"

        // Flag 0 follows the text after every edit, so clearing the name disables the next button
        // again.
        findViewById<WithClearEditText>(R.id.wcet_name).setAfterTextChangedListener(object : WithClearEditText.AfterTextChangedListener {
            override fun afterTextChanged(s: Editable?) {
                checkSubmitEnable(0, StringUtil.isNotEmpty(s?.toString()))
            }
        })
        // Unlike the success path, skip does not finish this activity after navigating.
        findViewById<TextView>(R.id.btn_skip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                AnalyzeUtil.sendEvent(this@FillInStudentInformationActivity, Event("PIANO_SKIP_NAME", "【Finger钢琴】跳过完善信息"), "HANDLE_OBJECT", ChannelType.getChannelDesc(AccountManagerPartner.getInstance().userProfile.selectedChannelId))

                PPRouteNativeUtil.jump2MainActivity().withBoolean("isFromLogin", true).navigation()
            }
        })
        findViewById<ItemChoose>(R.id.ic_practice_time).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                showPracticeTimePicker()
            }
        })
        // Tapping a selected option deselects it and clears the gender. Selecting one option
        // deselects the other and hides its check mark, so at most one option is selected.
        // Example: male is selected and female is tapped; male loses its selection and check mark,
        // mGenderType becomes female, and flag 2 stays true.
        findViewById<FrameLayout>(R.id.btn_male_option).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                it.isSelected = !it.isSelected
                if (it.isSelected) {
                    mGenderType = GenderType.TYPE_MALE
                    findViewById<FrameLayout>(R.id.btn_female_option).isSelected = false
                    findViewById<ImageView>(R.id.iv_male_option_check).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_female_option_check).visibility = View.INVISIBLE
                    checkSubmitEnable(2, true)
                } else {
                    mGenderType = null
                    checkSubmitEnable(2, false)
                    findViewById<ImageView>(R.id.iv_male_option_check).visibility = View.INVISIBLE
                }
            }
        })
        findViewById<FrameLayout>(R.id.btn_female_option).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                it.isSelected = !it.isSelected
                if (it.isSelected) {
                    mGenderType = GenderType.TYPE_FEMALE
                    findViewById<FrameLayout>(R.id.btn_male_option).isSelected = false
                    findViewById<ImageView>(R.id.iv_male_option_check).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.iv_female_option_check).visibility = View.VISIBLE
                    checkSubmitEnable(2, true)
                } else {
                    mGenderType = null
                    checkSubmitEnable(2, false)
                    findViewById<ImageView>(R.id.iv_female_option_check).visibility = View.INVISIBLE
                }
            }
        })
        // Checks in order: name, then practice time (child only), then gender. The first failure
        // shows an error toast and stops the submit. The enabled state normally means these checks
        // pass, but they read the views directly rather than the flags.
        findViewById<TextView>(R.id.btn_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val request = User()
                if (StringUtil.isEmpty(findViewById<WithClearEditText>(R.id.wcet_name).content)) {
                    ToastUtil.showErrorToast(this@FillInStudentInformationActivity, "请填写昵称")
                } else {
                    request.realName = findViewById<WithClearEditText>(R.id.wcet_name).content
                    if (mIsChild) {
                        if (StringUtil.isEmpty(findViewById<ItemChoose>(R.id.ic_practice_time).content)) {
                            ToastUtil.showErrorToast(this@FillInStudentInformationActivity, "请选择孩子的琴龄")
                            return
                        }
                    }
                    // Assigned for adults too, where the row is hidden, so it carries whatever
                    // content the item holds.
                    request.learningAge = findViewById<ItemChoose>(R.id.ic_practice_time).content
                    if (mGenderType == null) {
                        ToastUtil.showErrorToast(this@FillInStudentInformationActivity, "请选择性别")
                    } else {
                        request.sex = mGenderType
                        // Disabled while the request is in flight so repeated taps cannot send
                        // duplicates. Each of the three callbacks below enables it again.
                        findViewById<TextView>(R.id.btn_next).isEnabled = false
                        LoaderService.modifyUserInfo(request, object : OkHttpRequestCallBack<Void>() {
                            override fun onBizSuccess(data: Void?) {
                                findViewById<TextView>(R.id.btn_next).isEnabled = true

                                PPRouteNativeUtil.jump2MainActivity().withBoolean("isFromLogin", true).navigation()
                                // Finishing after navigation removes this screen from the back
                                // stack. Back presses are ignored here anyway.
                                this@FillInStudentInformationActivity.finish()
                            }

                            // The base handler runs first, and then the button is enabled so the
                            // user can retry.
                            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                                super.onBizFailure(tuoResult)
                                findViewById<TextView>(R.id.btn_next).isEnabled = true
                            }

                            override fun onSystemFailure(url: String?, msg: String?) {
                                super.onSystemFailure(url, msg)
                                findViewById<TextView>(R.id.btn_next).isEnabled = true
                            }
                        }, this@FillInStudentInformationActivity)
                    }
                }
            }
        })
    }

    /**
     * Stores the new state at curPos, then ANDs the flags the current mode needs. Example: a child
     * entry with name and gender but no practice time gives false; an adult entry with the same
     * data gives true.
     */
    private fun checkSubmitEnable(curPos: Int, curState: Boolean) {
        mFieldArr.put(curPos, curState)
        val enableState = if (mIsChild) {
            mFieldArr.get(0) && mFieldArr.get(1) && mFieldArr.get(2)
        } else {
            mFieldArr.get(0) && mFieldArr.get(2)
        }
        findViewById<TextView>(R.id.btn_next).isEnabled = enableState
    }

    private fun showPracticeTimePicker() {
        if (mPracticeTimePickerDialog == null) {
            val optionList: MutableList<IDataProvider> = ArrayList<IDataProvider>()
            val nameList: MutableList<String> = mutableListOf("零基础到三个月", " 三个月以上 ", " 一年以上", " 两年以上")
            for (i in 0 until nameList.size) {
                // Each provider returns the same string as both name and value. The picker
                // callback casts the value back to String, so the value must stay a String.
                optionList.add(object : IDataProvider {
                    override fun getName(): String {
                        return nameList.get(i)
                    }

                    override fun getValue(): Any? {
                        return nameList.get(i)
                    }
                })
            }
            mPracticeTimePickerDialog = SinglePickerDialog(this, optionList) {
                // Nothing sets flag 1 back to false, so once any option is picked the practice
                // time stays counted as complete.
                findViewById<ItemChoose>(R.id.ic_practice_time).content = it.getValue() as String
                checkSubmitEnable(1, true)
            }
        }
        // The title is set before every show, not only when the dialog is first built.
        mPracticeTimePickerDialog?.setTitle("琴龄选择")
        mPracticeTimePickerDialog?.show()
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }
}
