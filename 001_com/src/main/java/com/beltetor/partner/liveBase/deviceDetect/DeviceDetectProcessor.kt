/*
 * Runs a device check as a chain of dialog fragments and grades network measurements into one
 * quality level. DeviceDetectProcessor walks mDetectStepList by the index mCurStep, which starts
 * at TYPE_START (-1). Each dialog's buttons call back into it to record a pass in mRealDetectMap,
 * show a failure dialog, retry or advance. A TYPE_CAMERA step keeps one index while the front and
 * then the rear camera dialogs are shown. Past the last index, the end dialog builds hints from
 * mRealDetectMap and passes a DeviceDetectResult to the callback; the TYPE_NET dialog instead
 * grades its NetDetectResult through NetDetectState and passes that on.
 */
package com.beltetor.partner.liveBase.deviceDetect

import android.support.v4.app.DialogFragment
import android.support.v7.app.AppCompatActivity

import com.beltetor.partner.liveBase.deviceDetect.dto.BaseDetectResult
import com.beltetor.partner.liveBase.deviceDetect.dto.DeviceDetectResult
import com.beltetor.partner.liveBase.deviceDetect.dto.NetDetectResult

class DeviceDetectProcessor(activity: AppCompatActivity, stepQueue: List<Int>, detectResultFunction: (BaseDetectResult) -> Unit) {

	companion object {
		//一些公用的数据
		const val EXTRA_AUDIO_FILE_NAME = "detect_audio.mp3"

		const val EXTRA_CUR_STEP = "cur_step"

		const val EXTRA_DETECT_TYPE = "detect_type"

		/**
		 * Appended to a detect type to tag its failure dialog, so type 4 gets the tag "4_result",
		 * which getDetectResultView looks up before building a new one.
		 */
		const val TAG_RESULT_SUFFIX = "_result"
	}

	/**
	 * 检测类型(根据下方的数字，添加不同的检测项)
	 */
	object DetectType {

		const val TYPE_AUDIO = 0

		const val TYPE_SPEAKER = 1

		const val TYPE_CAMERA = 2

		const val TYPE_FRONT_CAMERA = 4

		const val TYPE_REAR_CAMERA = 5

		const val TYPE_NET = 6

		/**
		 * The three negative values are not list indexes; they pick the start and end dialogs and
		 * are used as fragment tags.
		 */
		const val TYPE_NET_END = -3

		const val TYPE_DEVICE_END = -2

		const val TYPE_START = -1

	}

	/**
	 * Grades are ordered from best to worst: HIGH_QUALITY 1, GOOD 0, POOR -1, WORST -2.
	 */
	object NetDetectState {
		const val STATE_POOR = -1

		const val STATE_GOOD = 0

		const val STATE_HIGH_QUALITY = 1

		const val STATE_WORST = -2

		fun getNetDetectState(netResult: NetDetectResult?): Int {
			// A missing result is graded POOR, not WORST.
			if (netResult == null) {
				return STATE_POOR
			} else {
				//网络延迟、丢包率、上传速度、下载速度
				val qualityMap: MutableMap<Int, Int> = LinkedHashMap()

				// A missing metric falls back to a value that grades WORST (loss 100, delay 1000,
				// speed 0), so it forces the overall grade to WORST.
				if ((netResult.packageLossRate ?: 100F) >= 40) {
					qualityMap[0] = STATE_WORST
				} else if ((netResult.packageLossRate ?: 100F) >= 30) {
					qualityMap[0] = STATE_POOR
				} else if ((netResult.packageLossRate ?: 100F) >= 10) {
					qualityMap[0] = STATE_GOOD
				} else {
					qualityMap[0] = STATE_HIGH_QUALITY
				}

				if ((netResult.netDelay ?: 1000) >= 500) {
					qualityMap[1] = STATE_WORST
				} else if ((netResult.netDelay ?: 1000) >= 300) {
					qualityMap[1] = STATE_POOR
				} else if ((netResult.netDelay ?: 1000) >= 100) {
					qualityMap[1] = STATE_GOOD
				} else {
					qualityMap[1] = STATE_HIGH_QUALITY
				}

				// Speeds are graded the other way round from loss and delay: higher is better.
				if ((netResult.uploadSpeed ?: 0F) >= 1000) {
					qualityMap[2] = STATE_HIGH_QUALITY
				} else if ((netResult.uploadSpeed ?: 0F) >= 700) {
					qualityMap[2] = STATE_GOOD
				} else if ((netResult.uploadSpeed ?: 0F) >= 500) {
					qualityMap[2] = STATE_POOR
				} else {
					qualityMap[2] = STATE_WORST
				}

				if ((netResult.downloadSpeed ?: 0F) >= 1000) {
					qualityMap[3] = STATE_HIGH_QUALITY
				} else if ((netResult.downloadSpeed ?: 0F) >= 700) {
					qualityMap[3] = STATE_GOOD
				} else if ((netResult.downloadSpeed ?: 0F) >= 500) {
					qualityMap[3] = STATE_POOR
				} else {
					qualityMap[3] = STATE_WORST
				}

				// The loop yields the lowest grade among the four, whatever their order. Example:
				// loss 5 gives HIGH, then delay 150 gives GOOD, upload 800 stays GOOD and download
				// 1200 leaves GOOD, so the result is GOOD; any WORST stops at once.
				var result = STATE_WORST

				for ((_, value) in qualityMap) {
					if (value == STATE_WORST) {
						result = STATE_WORST
						break
					} else if (value == STATE_POOR) {
						result = STATE_POOR
						continue
					} else if (value == STATE_GOOD) {
						if (result != STATE_POOR) {
							result = STATE_GOOD
						}
						continue
					} else if (value == STATE_HIGH_QUALITY) {
						if (result != STATE_POOR && result != STATE_GOOD) {
							result = STATE_HIGH_QUALITY
						}
						continue
					} else {
						continue
					}
				}

				return result
			}
		}

		/**
		 * Any value other than the three listed, STATE_WORST included, gets the last label.
		 */
		fun getStateTitleDesc(mNetState: Int): String {
			return when (mNetState) {
				STATE_POOR -> "差"
				STATE_GOOD -> "良好"
				STATE_HIGH_QUALITY -> "优质"
				else -> {
					"极差"
				}
			}
		}
	}

	/**
	 * 检测失败时的提示文案
	 */
	object DetectResult {
		/**
		 * The end dialog calls this for each failed key in mRealDetectMap. TYPE_CAMERA is never
		 * such a key, since it is split into front and rear, and TYPE_NET falls to the generic
		 * text.
		 */
		fun getDetectResult(detectType: Int): String {
			return when (detectType) {
				DetectType.TYPE_AUDIO -> {
					"请确认设备是否处于静音或音量过低的状态"
				}
				DetectType.TYPE_SPEAKER -> {
					"请确认设备是否处于静音或音量过低的状态"
				}
				DetectType.TYPE_FRONT_CAMERA -> {
					"请确认是否打开摄像头权限或查看前置摄像头是否正常"
				}
				DetectType.TYPE_REAR_CAMERA -> {
					"请确认是否打开摄像头权限或查看后置摄像头是否正常"
				}
				else -> {
					"检测异常，请重新测试"
				}
			}
		}

		/**
		 * Audio and speaker share one failure title.
		 */
		fun getDetectResultTitle(detectType: Int): String {
			return when (detectType) {
				DetectType.TYPE_AUDIO, DetectType.TYPE_SPEAKER -> {
					"话筒与扬声器检测失败"
				}
				DetectType.TYPE_FRONT_CAMERA -> {
					"前置摄像头检测失败"
				}
				DetectType.TYPE_REAR_CAMERA -> {
					"后置摄像头检测失败"
				}
				else -> {
					"检测异常，请重新测试"
				}
			}
		}
	}


	private var mActivity: AppCompatActivity? = activity

	/**
	 * 当前的检测步骤下标
	 */
	private var mCurStep = DetectType.TYPE_START

	/**
	 * Detect types in the order they run; mCurStep indexes into this list.
	 */
	private var mDetectStepList: List<Int> = mutableListOf<Int>()

	/**
	 * Pass flag per detect type. Its keys are fixed here, so setDetectResult only updates types
	 * that were queued.
	 */
	private var mRealDetectMap = mutableMapOf<Int, Boolean>()

	private var mDetectResultFunction: (BaseDetectResult) -> Unit = detectResultFunction

	/**
	 * For stepQueue [0, 1, 2], the keys become 0, 1, 4 and 5, all false.
	 */
	init {
		mDetectStepList = stepQueue
		stepQueue.forEach {
			if (it == DetectType.TYPE_CAMERA) {
				mRealDetectMap[DetectType.TYPE_FRONT_CAMERA] = false
				mRealDetectMap[DetectType.TYPE_REAR_CAMERA] = false
			} else {
				mRealDetectMap[it] = false
			}
		}
	}

	/**
	 * mCurStep is TYPE_START (-1) here, so the next advance lands on index 0.
	 */
	fun startDetect(needStartHint: Boolean) {
		resetDetectState()
		mCurStep = DetectType.TYPE_START
		if (needStartHint) {
			getDetectView(DetectType.TYPE_START).show(mActivity?.supportFragmentManager, mCurStep.toString())
		} else {
			processNextStep()
		}
	}

	/**
	 * Clears the flags but keeps the keys, so a retry starts with every queued check failed.
	 */
	private fun resetDetectState() {
		mRealDetectMap.entries.forEach {
			it.setValue(false)
		}
	}

	/**
	 * The tag has the "_result" suffix so it does not collide with the step dialog's tag for the
	 * same type.
	 */
	private fun processDetectResult(detectType: Int) {
		val dialog: DialogFragment = getDetectResultView(detectType)
		dialog.show(mActivity?.supportFragmentManager, "${detectType}$TAG_RESULT_SUFFIX")
	}

	/**
	 * After the increment, TYPE_START is reached only from -2. An index past the list shows the
	 * device end dialog; otherwise it shows the dialog for the type at that index.
	 */
	private fun processNextStep() {
		mCurStep++
		if (mCurStep == DetectType.TYPE_START) {
			getDetectView(DetectType.TYPE_START).show(mActivity?.supportFragmentManager, mCurStep.toString())
		} else if (mCurStep >= mDetectStepList.size) {
			getDetectView(DetectType.TYPE_DEVICE_END).show(mActivity?.supportFragmentManager, mCurStep.toString())
		} else {
			getDetectView(mDetectStepList[mCurStep]).show(mActivity?.supportFragmentManager, mCurStep.toString())
		}
	}

	/**
	 * Shows the current step's dialog again. For a camera step that is the camera hint, which
	 * leads back to the front camera.
	 */
	private fun processReDetect() {
		getDetectView(getDetectType()).show(mActivity?.supportFragmentManager, getDetectType().toString())
	}

	/**
	 * Returns TYPE_START at -1, TYPE_DEVICE_END beyond the list size, and otherwise the type
	 * stored at mCurStep.
	 */
	private fun getDetectType(): Int {
		return if (mCurStep == DetectType.TYPE_START) {
			DetectType.TYPE_START
		} else {
			if (mCurStep > mDetectStepList.size) {
				DetectType.TYPE_DEVICE_END
			} else {
				mDetectStepList[mCurStep]
			}
		}
	}

	private fun getDetectView(detectType: Int): BaseDetectDialogFragment {
		// Reuses a fragment already registered under the type's tag; a new one captures mCurStep
		// as it is at build time.
		var view = mActivity?.supportFragmentManager?.findFragmentByTag(detectType.toString()) as BaseDetectDialogFragment?
		if (view == null) {
			when (detectType) {
				DetectType.TYPE_AUDIO -> {
					view = AudioDetectDialogFragment.getInstance(mCurStep)
							.setFullBtnClick(content = null) {
								setDetectResult(DetectType.TYPE_AUDIO, true)
								processNextStep()
							}
				}

				DetectType.TYPE_SPEAKER -> {
					view = SpeakerDetectDialogFragment.getInstance(mCurStep)
							.setLeftBtnClick("无声音") {
								processDetectResult(detectType)
							}
							.setRightBtnClick("有声音") {
								setDetectResult(DetectType.TYPE_SPEAKER, true)
								processNextStep()
							}
				}

				DetectType.TYPE_CAMERA -> {
					view = DetectStartHintDialogFragment.getInstance(mCurStep, detectType)
							.setFullBtnClick("打开摄像头") {
								// Opens the front camera without moving mCurStep, so both cameras
								// stay on the TYPE_CAMERA index.
								getDetectView(DetectType.TYPE_FRONT_CAMERA).show(mActivity?.supportFragmentManager, DetectType.TYPE_FRONT_CAMERA.toString())
							}
				}

				DetectType.TYPE_FRONT_CAMERA -> {
					view = CameraDetectDialogFragment.getInstance(mCurStep, true)
							.setLeftBtnClick("无画面") {
								processDetectResult(DetectType.TYPE_FRONT_CAMERA)
							}
							.setRightBtnClick("有画面") {
								setDetectResult(DetectType.TYPE_FRONT_CAMERA, true)
								// A front pass goes straight to the rear camera; only the rear
								// pass advances the step.
								getDetectView(DetectType.TYPE_REAR_CAMERA).show(mActivity?.supportFragmentManager, DetectType.TYPE_REAR_CAMERA.toString())
							}
				}

				DetectType.TYPE_REAR_CAMERA -> {
					view = CameraDetectDialogFragment.getInstance(mCurStep, false)
							.setLeftBtnClick("无画面") {
								processDetectResult(DetectType.TYPE_REAR_CAMERA)
							}
							.setRightBtnClick("有画面") {
								setDetectResult(DetectType.TYPE_REAR_CAMERA, true)
								processNextStep()
							}
				}

				DetectType.TYPE_DEVICE_END -> {
					// Every false flag adds its hint to the text; if none failed, a fixed success
					// text replaces it.
					var isAllCountSuccess = true
					var endHintText = "建议:\n"
					mRealDetectMap.forEach { entry ->
						if (!entry.value) {
							isAllCountSuccess = false
							endHintText += DetectResult.getDetectResult(entry.key) + "\n"
						}
					}
					if (isAllCountSuccess) {
						endHintText = "为了更好的体验课程，建议保持检测时的上课设备。\n建议：\n如果更换设备，记得重新测试上课设备哦！"
					}
					val fragment = EndDetectDialogFragment.getDeviceDetectInstance(isAllCountSuccess, endHintText)
					val deviceDetectResult = DeviceDetectResult(isAllCountSuccess)
					// The callback gets this map, keyed by detect type.
					deviceDetectResult.mDetectStepResult = mRealDetectMap
					if (isAllCountSuccess) {
						fragment.setFullBtnClick("我知道了") {
							mDetectResultFunction.invoke(deviceDetectResult)
						}
					} else {
						fragment.setLeftBtnClick("我知道了"){
							mDetectResultFunction.invoke(deviceDetectResult)
						}.setRightBtnClick("再测一次") {
							// Starts the whole sequence again with the start hint and all flags
							// reset.
							mCurStep = DetectType.TYPE_START
							startDetect(true)
						}
					}
					view = fragment
				}

				DetectType.TYPE_NET -> {
					val fragment = NetDetectDialogFragment.getInstance()
					fragment.setFullBtnClick("") {
						// The grade shown comes from NetDetectState, but the callback receives the
						// raw result; the end dialog is tagged TYPE_NET_END.
						val netDetectResult = fragment.getDetectResult() as NetDetectResult
						val endFragment = EndDetectDialogFragment.getNetDetectInstance(NetDetectState.getNetDetectState(netDetectResult))
								.setFullBtnClick("我知道了") {
									mDetectResultFunction.invoke(netDetectResult)
								}
						endFragment.show(mActivity?.supportFragmentManager, DetectType.TYPE_NET_END.toString())
					}
					view = fragment
				}

				else -> {
					// TYPE_START and any unlisted type get a start hint whose button advances one
					// step.
					view = DetectStartHintDialogFragment.getInstance(mCurStep, detectType)
							.setFullBtnClick("开始检测") {
								processNextStep()
							}
				}
			}
		}
		return view!!
	}

	private fun getDetectResultView(detectType: Int): DialogFragment {
		var view = mActivity?.supportFragmentManager?.findFragmentByTag("${detectType}$TAG_RESULT_SUFFIX") as DialogFragment?

		if (view == null) {
			val fragment: DetectResultDialogFragment = DetectResultDialogFragment.getInstance(detectType)

			when (detectType) {
				DetectType.TYPE_AUDIO, DetectType.TYPE_SPEAKER -> {
					fragment.setLeftBtnClick("检测下一项") {
						processNextStep()
					}.setRightBtnClick("再测一次") {
						// Stepping back one index before re-detecting means that with [0, 1], a
						// speaker failure at index 1 drops to 0 and shows the audio dialog again.
						mCurStep--
						processReDetect()
					}
				}

				DetectType.TYPE_FRONT_CAMERA -> {
					fragment.setLeftBtnClick("检测下一项") {
						// Skipping the front camera leaves its flag false and moves to the rear
						// camera on the same index.
						getDetectView(DetectType.TYPE_REAR_CAMERA).show(mActivity?.supportFragmentManager, DetectType.TYPE_REAR_CAMERA.toString())
					}.setRightBtnClick("再测一次") {
						processReDetect()
					}
				}

				DetectType.TYPE_REAR_CAMERA -> {
					fragment.setLeftBtnClick("查看结果") {
						processNextStep()
					}.setRightBtnClick("再测一次") {
						processReDetect()
					}
				}
			}

			view = fragment
		}
		return view
	}

	private fun setDetectResult(detectType: Int, detectResult: Boolean) {
		// Types without a key are ignored, so a queue without TYPE_AUDIO never gains an audio
		// entry.
		if (mRealDetectMap.containsKey(detectType)) {
			mRealDetectMap[detectType] = detectResult
		}
	}

}
