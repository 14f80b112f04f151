/*
 * Builds and configures the app's dialogs. Most createAlertDialog overloads fill in defaults and
 * hand off to one of four full builders, each of which sets up a CustomAlertDialog on the
 * custom_alert_dailog layout. Outside-touch cancel is off and, when no listener is given, both
 * buttons just dismiss. The two createCompleteDialog variants wire a training completion dialog so
 * that confirming sends feedback and may share, either as text or as a composed image, reporting
 * the outcome as an analytics event. Cancelling asks for confirmation first. The remaining
 * factories construct other dialog types, mostly with outside-touch cancel disabled, and return
 * them for the caller to show.
 */
package com.beltetor.solo.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.annotation.DrawableRes;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.protocol.qrscan.QrScanProviderService;
import com.beltetor.social.emun.Platform;
import com.beltetor.solo.dto.ForwardTextResponse;
import com.beltetor.solo.dto.ForwardType;
import com.beltetor.solo.dto.PursePreRechargeRequest;
import com.beltetor.solo.dto.PurseRechargeSuccessRequest;
import com.beltetor.solo.dto.RewardRequest;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingForwardImgResponse;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.CustomDialog;
import com.beltetor.solo.selfwidget.CustomTrainingCompleteDialog;
import com.beltetor.solo.selfwidget.DialogShowTools;
import com.beltetor.solo.selfwidget.DialogTipsText;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.CustomAlertDialog.OnBtnClickListener;
import com.beltetor.solo.view.base.CustomAlertDialog.OnDesClickListener;
import com.beltetor.solo.view.base.PlainCustomAlertDialog;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DoRewardDialog;
import com.beltetor.solo.view.base.fragment.waterfall.DoRewardTryAgainDialog;
import com.beltetor.solo.view.base.fragment.waterfall.RechargeNetFailureTryAgainDialog;
import com.beltetor.solo.view.base.fragment.waterfall.RechargeResultNetFailureTryAgainDialog;
import com.beltetor.solo.view.prop.PropDialog;
import com.beltetor.solo.view.userdetail.LevelInfDialog;
import com.beltetor.solo.view.userdetail.RankingDescDialog;
import com.beltetor.solo.widgetlibrary.shareImgWidget.ShareImgWidget;
import com.beltetor.solo.widgetlibrary.shareImgWidget.ShareImgWidgetVO;

import java.io.File;

/**
 * Holds only static factory methods and no state. Every factory returns a dialog without showing
 * it, so the caller must call show(). The one exception is the confirmation prompt inside the
 * completion-dialog cancel handlers, which is shown directly.
 */
public class DialogUtil {

	/**
	 * Full builder for plain-text title and message with an icon, a description line, a confirm
	 * label and a description-click listener. It sets no cancel label. Many convenience overloads
	 * below end here, passing null for the pieces they do not use.
	 */
	public static CustomAlertDialog createAlertDialog(Context context, Integer iconId,
			String title, String content, String des, String positiveStr,
			OnBtnClickListener listener, OnDesClickListener mDesClick) {
		CustomAlertDialog alertDialog = new CustomAlertDialog(context,
				R.style.customDialogTheme);

		alertDialog.setContentView(R.layout.custom_alert_dailog);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(content);
		alertDialog.setDes(des);
		alertDialog.setConfirmText(positiveStr);
		alertDialog.setIconRes(iconId);
		alertDialog.setOnDesClickListener(mDesClick);
		alertDialog.setOnBtnClickListener(listener != null ? listener : new OnBtnClickListener() {
			@Override
			public void onConfirmClicked(CustomAlertDialog promptDialog) {
				promptDialog.dismiss();
			}

			@Override
			public void onCancelClicked(CustomAlertDialog promptDialog) {
				promptDialog.dismiss();
			}
		});

		return alertDialog;
	}

	/**
	 * Same as the builder above but also sets the cancel button's label from negativeStr. Among
	 * the convenience overloads, only the one taking a cancel string reaches this builder.
	 */
	public static CustomAlertDialog createAlertDialog(Context context, Integer iconId,
			String title, String content, String des, String positiveStr, String negativeStr,
			OnBtnClickListener listener, OnDesClickListener mDesClick) {
		CustomAlertDialog alertDialog = new CustomAlertDialog(context,
				R.style.customDialogTheme);

		alertDialog.setContentView(R.layout.custom_alert_dailog);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(content);
		alertDialog.setDes(des);
		alertDialog.setConfirmText(positiveStr);
		alertDialog.setCancelText(negativeStr);
		alertDialog.setIconRes(iconId);
		alertDialog.setOnDesClickListener(mDesClick);
		alertDialog.setOnBtnClickListener(listener != null ? listener : new OnBtnClickListener() {
			@Override
			public void onConfirmClicked(CustomAlertDialog promptDialog) {
				promptDialog.dismiss();
			}

			@Override
			public void onCancelClicked(CustomAlertDialog promptDialog) {
				promptDialog.dismiss();
			}
		});

		return alertDialog;
	}

	/**
	 * Variant taking SpannableString for both title and message. It routes them through
	 * setSpanTitle and setSpanMessage so styling spans on the text are kept, not flattened to a
	 * String.
	 */
	public static CustomAlertDialog createAlertDialog(Context context, Integer iconId,
			SpannableString title, SpannableString content, String des, String positiveStr,
			OnBtnClickListener listener, OnDesClickListener mDesClick) {
		CustomAlertDialog alertDialog = new CustomAlertDialog(context,
				R.style.customDialogTheme);

		alertDialog.setContentView(R.layout.custom_alert_dailog);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setSpanTitle(title);
		alertDialog.setSpanMessage(content);
		alertDialog.setDes(des);
		alertDialog.setConfirmText(positiveStr);
		alertDialog.setIconRes(iconId);
		alertDialog.setOnDesClickListener(mDesClick);
		alertDialog.setOnBtnClickListener(listener != null ? listener : new OnBtnClickListener() {
			@Override
			public void onConfirmClicked(CustomAlertDialog promptDialog) {
				promptDialog.dismiss();
			}

			@Override
			public void onCancelClicked(CustomAlertDialog promptDialog) {
				promptDialog.dismiss();
			}
		});

		return alertDialog;
	}

	/**
	 * Mixed variant with a plain String title and a SpannableString message. The SpannableString
	 * overload of createAlertDialogWithIcon resolves here.
	 */
	public static CustomAlertDialog createAlertDialog(Context context, Integer iconId,
			String title, SpannableString content, String des, String positiveStr,
			OnBtnClickListener listener, OnDesClickListener mDesClick) {
		CustomAlertDialog alertDialog = new CustomAlertDialog(context,
				R.style.customDialogTheme);

		alertDialog.setContentView(R.layout.custom_alert_dailog);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setTitle(title);
		alertDialog.setSpanMessage(content);
		alertDialog.setDes(des);
		alertDialog.setConfirmText(positiveStr);
		alertDialog.setIconRes(iconId);
		alertDialog.setOnDesClickListener(mDesClick);
		alertDialog.setOnBtnClickListener(listener != null ? listener : new OnBtnClickListener() {
			@Override
			public void onConfirmClicked(CustomAlertDialog promptDialog) {
				promptDialog.dismiss();
			}

			@Override
			public void onCancelClicked(CustomAlertDialog promptDialog) {
				promptDialog.dismiss();
			}
		});

		return alertDialog;
	}

	/**
	 * Hides the cancel button before anything else is set, leaving only confirm. It sets no icon
	 * and no description-click listener.
	 */
	public static CustomAlertDialog createAlertDialogWithNoCancel(Context context, String title,
			String content, String des, String positiveStr, OnBtnClickListener listener) {
		CustomAlertDialog alertDialog = new CustomAlertDialog(context,
				R.style.customDialogTheme);

		alertDialog.setContentView(R.layout.custom_alert_dailog);
		alertDialog.setShowCancelBtn(false);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(content);
		alertDialog.setDes(des);
		alertDialog.setConfirmText(positiveStr);
		alertDialog.setOnBtnClickListener(listener != null ? listener : new OnBtnClickListener() {
			@Override
			public void onConfirmClicked(CustomAlertDialog promptDialog) {
				promptDialog.dismiss();
			}

			@Override
			public void onCancelClicked(CustomAlertDialog promptDialog) {
				promptDialog.dismiss();
			}
		});

		return alertDialog;
	}

	/**
	 * Single-button dialog with both a main icon and a separate close icon. The cancel button is
	 * hidden. No description text or description listener is set, so only title, message and
	 * confirm label come from the arguments.
	 */
	public static CustomAlertDialog createCloseAbleDialog(Context context,
			@DrawableRes int iconId, @DrawableRes int closeIconId, String title, String message,
			String confirmText, OnBtnClickListener listener) {
		CustomAlertDialog alertDialog = new CustomAlertDialog(context,
				R.style.customDialogTheme);
		alertDialog.setContentView(R.layout.custom_alert_dailog);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setConfirmText(confirmText);
		alertDialog.setIconRes(iconId);
		alertDialog.setCloseIconRes(closeIconId);
		alertDialog.setShowCancelBtn(false);
		alertDialog.setOnBtnClickListener(listener != null ? listener : new OnBtnClickListener() {
			@Override
			public void onConfirmClicked(CustomAlertDialog promptDialog) {
				promptDialog.dismiss();
			}

			@Override
			public void onCancelClicked(CustomAlertDialog promptDialog) {
				promptDialog.dismiss();
			}
		});
		return alertDialog;
	}

	/**
	 * Minimal single-button dialog: only the message and confirm label are set. No title, icon or
	 * description is applied, and the cancel button is hidden.
	 */
	public static CustomAlertDialog createAlertDialogWithoutIcon(Context context, String message,
			String confirm, OnBtnClickListener listener) {
		CustomAlertDialog alertDialog = new CustomAlertDialog(context,
				R.style.customDialogTheme);
		alertDialog.setContentView(R.layout.custom_alert_dailog);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setMessage(message);
		alertDialog.setConfirmText(confirm);
		alertDialog.setShowCancelBtn(false);
		alertDialog.setOnBtnClickListener(listener != null ? listener : new OnBtnClickListener() {
			@Override
			public void onConfirmClicked(CustomAlertDialog promptDialog) {
				promptDialog.dismiss();
			}

			@Override
			public void onCancelClicked(CustomAlertDialog promptDialog) {
				promptDialog.dismiss();
			}
		});

		return alertDialog;
	}

	/**
	 * Fills the title with the shared dialogPromptTitle string, loaded through the application
	 * context rather than the passed context. Because content is a SpannableString and the title a
	 * String, Java overload resolution picks the mixed String/SpannableString builder.
	 */
	public static CustomAlertDialog createAlertDialogWithIcon(Context context, Integer iconId,
			SpannableString content, String des, String positiveStr, OnBtnClickListener listener,
			OnDesClickListener mDesClick) {
		return createAlertDialog(context, iconId, AppHolder.getApplication().getString(
				R.string.dialogPromptTitle), content, des, positiveStr, listener, mDesClick);
	}

	/**
	 * String-content twin of the overload above; with all-String arguments it resolves to the
	 * first full builder.
	 */
	public static CustomAlertDialog createAlertDialogWithIcon(Context context, Integer iconId,
			String content, String des, String positiveStr, OnBtnClickListener listener,
			OnDesClickListener mDesClick) {
		return createAlertDialog(context, iconId, AppHolder.getApplication().getString(
				R.string.dialogPromptTitle), content, des, positiveStr, listener, mDesClick);
	}

	/**
	 * Resolves the title through the passed context but the content through the application
	 * context. Both strings then go to the first full builder, with null for the icon,
	 * description, confirm label and description listener.
	 */
	public static CustomAlertDialog createAlertDialog(Context context, int titleResId,
			int contentResId, OnBtnClickListener listener) {
		return createAlertDialog(context, null, context.getString(titleResId),
				AppHolder.getApplication().getString(contentResId), null, null, listener, null);
	}

	/**
	 * Title from a resource, content as a literal string; no icon, description or confirm label.
	 */
	public static CustomAlertDialog createAlertDialog(Context context, int titleResId,
			String content, OnBtnClickListener listener) {
		return createAlertDialog(context, null, context.getString(titleResId), content, null, null, listener, null);
	}

	/**
	 * Passes dialogPromptTitle as an int, so this call binds to the (Context, int, String,
	 * listener) overload rather than back to itself. The chain is this method, then the
	 * resource-title overload, then the first full builder.
	 */
	public static CustomAlertDialog createAlertDialog(Context context, String content,
			OnBtnClickListener listener) {
		return createAlertDialog(context, R.string.dialogPromptTitle, content, listener);
	}

	/**
	 * Default prompt title with caller-supplied description and confirm label; no cancel label is
	 * set.
	 */
	public static CustomAlertDialog createAlertDialog(Context context, String content, String des,
			String confirm, OnBtnClickListener listener) {
		return createAlertDialog(context, null, context.getString(R.string.dialogPromptTitle), content, des, confirm, listener, null);
	}

	/**
	 * The only convenience path that sets a cancel label. Adding the cancel string makes the call
	 * resolve to the builder taking negativeStr.
	 */
	public static CustomAlertDialog createAlertDialog(Context context, String content, String des,
			String confirm, String cancel, OnBtnClickListener listener) {
		return createAlertDialog(context, null, context.getString(R.string.dialogPromptTitle), content, des, confirm, cancel, listener, null);
	}

	/**
	 * Both title and content come from resources. dialogPromptTitle is the fixed title, so only
	 * the content id varies.
	 */
	public static CustomAlertDialog createAlertDialog(Context context, int contentResId,
			OnBtnClickListener listener) {
		return createAlertDialog(context, R.string.dialogPromptTitle, contentResId, listener);
	}

	/**
	 * Passes null as the title, so whatever CustomAlertDialog does with a null title decides how
	 * the header looks. Only content and confirm label are supplied.
	 */
	public static CustomAlertDialog createAlertDialogWithConfirm(Context context, String content,
			String confirm, OnBtnClickListener listener) {
		return createAlertDialog(context, null, null, content, null, confirm, listener, null);
	}

	/**
	 * Uses the default prompt title and a custom confirm label. It delegates to the builder
	 * without a cancel label, so the cancel button keeps its layout text.
	 */
	public static CustomAlertDialog createAlertDialogWithConfirmAndCancel(Context context,
			String content, String confirm, OnBtnClickListener listener) {
		return createAlertDialog(context, null, AppHolder.getApplication().getString(
				R.string.dialogPromptTitle), content, null, confirm, listener, null);
	}


	/**
	 * Caller-chosen title and content, no icon, description or custom labels.
	 */
	public static CustomAlertDialog createAlertDialog(Context context, String title, String content,
			OnBtnClickListener listener) {
		return createAlertDialog(context, null, title, content, null, null, listener, null);
	}

	/**
	 * Shortcut that keeps the cancel button visible by passing true.
	 */
	public static CustomAlertDialog createAlertDialog(Context context, String message) {
		return createAlertDialog(context, message, true);
	}

	/**
	 * Builds through the (Context, String, listener) chain with a null listener, so both buttons
	 * just dismiss. It then sets cancel-button visibility afterwards, so this flag wins over
	 * anything set during construction.
	 */
	public static CustomAlertDialog createAlertDialog(Context context, String message, boolean showCancelBtn) {
		CustomAlertDialog alertDialog = createAlertDialog(context, message, null);
		alertDialog.setShowCancelBtn(showCancelBtn);
		return alertDialog;
	}

	/**
	 * Text-share variant of the completion dialog. On confirm it always sends feedback first, then
	 * reads the chosen forward type. A value of 0 only dismisses. Any other value registers a
	 * forward-result listener, posts a text share built from server text or a fallback, and
	 * dismisses.
	 */
	public static CustomTrainingCompleteDialog createCompleteDialog(final TuoActivity context, final TrainingChapterInfo trainingChapterResponse, final ShareUtil shareUtil) {
		final CustomTrainingCompleteDialog completeDialog = new CustomTrainingCompleteDialog(context);
		completeDialog.setTrainingChapterResponse(trainingChapterResponse);
		completeDialog.setOnBtnClickListener(new CustomDialog.OnBtnClickListener() {
			@Override
			public void onConfirmClicked(final CustomDialog customAlertDialog, View view) {
				((CustomTrainingCompleteDialog) customAlertDialog).sendFeedBack(context);
				// The forward type is read from the dialog at click time, so it reflects whatever
				// channel the user picked inside the dialog.
				final ForwardType forwardType = ((CustomTrainingCompleteDialog) customAlertDialog).getCompleteForwardType();
				if (forwardType.getValue() != 0) {
					// The listener is registered before postShare is called, so the share result
					// can reach it. On success it calls shareTraining with the callback that
					// ShareUtil hands over. Both outcomes log the same e_train_008 event,
					// differing only in the status value.
					shareUtil.setOnForwardComplete(new ShareUtil.OnForwardComplete() {
						@Override
						public void onForwardComplete(Platform platform, OkHttpRequestCallBack<Long> callback) {
							((CustomTrainingCompleteDialog) customAlertDialog).shareTraining(context, callback);
							// The event's first value is the category name, so the event is
							// skipped entirely when the category info is null. This avoids a
							// NullPointerException on getName().
							if (trainingChapterResponse.getTrainingCategoryMiniResponse() != null) {
								AnalyzeUtil.sendEvent(context, EventDesc.e_train_008, "乐器名称", trainingChapterResponse.getTrainingCategoryMiniResponse().getName()
										, "课程类型", ""
										, "套名称", ""
										, "章名称", trainingChapterResponse.getName()
										, "分享渠道", forwardType.getForwardTypeDesc()
										, "分享状态", "成功");
							}
						}

						@Override
						public void onForwardFailue() {
							if (trainingChapterResponse.getTrainingCategoryMiniResponse() != null) {
								AnalyzeUtil.sendEvent(context, EventDesc.e_train_008, "乐器名称", trainingChapterResponse.getTrainingCategoryMiniResponse().getName()
										, "课程类型", ""
										, "套名称", ""
										, "章名称", trainingChapterResponse.getName()
										, "分享渠道", forwardType.getForwardTypeDesc()
										, "分享状态", "失败");
							}
						}
					});
					// Text from the server is preferred. When it is null, the share uses no
					// picture, the chapter name as the title and ResStringUtil.getShareTitle() as
					// the body text: the fourth and third postShare arguments are title and text
					// respectively.
					final ForwardTextResponse forwardTextResponse = completeDialog.getForwardTextFromServer(forwardType);
					// The link is derived from the chapter id and the channel of the chosen
					// forward type, so each platform gets its own URL. It is used in both branches
					// below.
					String forwardUrl = ResStringUtil.getChapterTrainingForwardUrl(trainingChapterResponse.getId(), forwardType.getChannel());
					if (forwardTextResponse != null) {
						shareUtil.postShare(forwardType, forwardTextResponse.getPic(), forwardTextResponse.getTitle(), forwardTextResponse.getText(), forwardUrl, completeDialog.getUserInput());
					} else {
						shareUtil.postShare(forwardType, null, trainingChapterResponse.getName(), ResStringUtil.getShareTitle(), forwardUrl, completeDialog.getUserInput());
					}
					// Dismissal happens right after postShare returns. The forward listener, not
					// this dialog, handles the later success or failure.
					customAlertDialog.dismiss();
				} else {
					customAlertDialog.dismiss();
				}

			}

			// Cancelling does not close the completion dialog directly. It opens a confirmation
			// prompt, and the completion dialog closes only if that prompt is confirmed.
			@Override
			public boolean onCancelClicked(final CustomDialog customAlertDialog, View view) {
				// On confirm, setIsFeedback2Post(false) must run before sendFeedBack so the
				// feedback goes out with that flag off. Then both dialogs close and a failure
				// event is logged with an empty channel and an extra failure-reason pair.
				// Cancelling the prompt leaves the completion dialog open.
				DialogUtil.createAlertDialog(context, "确定不分享动态吗？", new CustomAlertDialog.OnBtnClickListener() {
					@Override
					public void onConfirmClicked(CustomAlertDialog promptDialog) {
						((CustomTrainingCompleteDialog) customAlertDialog).setIsFeedback2Post(false);
						((CustomTrainingCompleteDialog) customAlertDialog).sendFeedBack(context);
						promptDialog.dismiss();
						customAlertDialog.dismiss();
						if (trainingChapterResponse.getTrainingCategoryMiniResponse() != null) {
							AnalyzeUtil.sendEvent(context, EventDesc.e_train_008, "乐器名称", trainingChapterResponse.getTrainingCategoryMiniResponse().getName()
									, "课程类型", ""
									, "套名称", ""
									, "章名称", trainingChapterResponse.getName()
									, "分享渠道", ""
									, "分享状态", "失败"
									, "失败原因", "放弃");
						}

					}

					@Override
					public void onCancelClicked(CustomAlertDialog promptDialog) {
						promptDialog.dismiss();
					}
				}).show();
				return true;
			}
		});
		return completeDialog;
	}


	/**
	 * Image-share variant of the completion dialog. After feedback, it shares only when a non-zero
	 * forward type is chosen and the dialog has image data with a user-share section; otherwise it
	 * just dismisses. It fills shareImgWidgetVO from the response, makes sure the category icon
	 * and, when there is one, the user icon are on disk, then composes the share image with
	 * ShareImgWidget and shares it as a local file.
	 */
	public static CustomTrainingCompleteDialog createCompleteDialog(final TuoActivity context, final TrainingChapterInfo trainingChapterResponse, final ShareUtil shareUtil, final ShareImgWidgetVO shareImgWidgetVO) {
		final CustomTrainingCompleteDialog completeDialog = new CustomTrainingCompleteDialog(context);
		completeDialog.setTrainingChapterResponse(trainingChapterResponse);
		completeDialog.setOnBtnClickListener(new CustomDialog.OnBtnClickListener() {
			@Override
			public void onConfirmClicked(final CustomDialog customAlertDialog, View view) {
				((CustomTrainingCompleteDialog) customAlertDialog).sendFeedBack(context);
				// The image data is taken from the dialog, which loaded it. A null response or a
				// null user-share section skips sharing, so every later use of
				// getUserShareResponse() is guarded by this check.
				final ForwardType forwardType = ((CustomTrainingCompleteDialog) customAlertDialog).getCompleteForwardType();
				final TrainingForwardImgResponse trainingForwardImgResponse = completeDialog.getForwardImgResponse();
				if (forwardType.getValue() != 0 && trainingForwardImgResponse != null
						&& trainingForwardImgResponse.getUserShareResponse() != null) {
					shareImgWidgetVO.setTips("TIPS:" + trainingForwardImgResponse.getTips());
					// The numeric fields are turned into strings by appending "" because the view
					// object takes text. For example, a training count of 12 becomes "12".
					shareImgWidgetVO.setTotalStudy(trainingForwardImgResponse.getAccumulationTrainingCount() + "");
					shareImgWidgetVO.setTotalTime(trainingForwardImgResponse.getTrainingTime() + "");
					shareImgWidgetVO.setCompleteClass(trainingForwardImgResponse.getCompletedTrainingCount() + "");
					shareImgWidgetVO.setQrCodePath(trainingForwardImgResponse.getQrCode());
					shareImgWidgetVO.setUserName(trainingForwardImgResponse.getUserShareResponse().getUserNick());

					// The QR bitmap comes from a service looked up by route. The instanceof test
					// also rejects null, so when the service is missing or of another type, only
					// the QR path is set and the bitmap is left as it was. The image is requested
					// at 125 by 125.
					Object qrScanProviderService = FRouter.build("/qrscan/output").navigation();
					if (qrScanProviderService != null && qrScanProviderService instanceof QrScanProviderService) {
						QrScanProviderService tmpProviderService = (QrScanProviderService) qrScanProviderService;
						shareImgWidgetVO.setQrCodeBmp((Bitmap) tmpProviderService.createQrImage(trainingForwardImgResponse.getQrCode(), 125, 125));
					}

					// One helper is shared by the nested downloads below. Both target paths sit in
					// the app's external Downloads/pic folder. For category id 7 and user id 42,
					// they end in pic/7.png and pic/icon_42.png.
					final OkDownloadHelper okDownloadHelper = new OkDownloadHelper();
					final String classIconPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "pic" + File.separator + shareImgWidgetVO.getCategoryId() + ".png";
					final String userIconPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "pic" + File.separator + "icon_" + AccountManager.getInstance().getUserId() + ".png";
					String iconPath = trainingForwardImgResponse.getUserShareResponse().getIconPath();
					// With a non-empty user icon URL, the image needs both icons. With an empty
					// one, only the category icon is fetched and no user icon path is set.
					if (StringUtils.isNotEmpty(iconPath)) {
						File f = new File(classIconPath);
						// A category icon already on disk is reused without downloading. The user
						// icon is then checked separately, giving four cache cases across the
						// branches below.
						if (f.exists()) {
							shareImgWidgetVO.setClassIconPath(classIconPath);
							File f1 = new File(userIconPath);
							if (!f1.exists()) {
								// The user icon is missing from disk, so the share image is built
								// only after it downloads. If the download fails, a message is
								// shown and the completion dialog stays open.
								okDownloadHelper.download(
										context
										, trainingForwardImgResponse.getUserShareResponse().getIconPath()
										, context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "pic"
										, "icon_" + AccountManager.getInstance().getUserId() + ".png"
										, new OkDownloadHelper.FileDownloadListener() {

											@Override
											public void loadSuccess(String filePath, String fileName) {
												// The path set here is the precomputed userIconPath,
												// which names the same folder and file the download
												// was told to write. The share image is composed
												// only after this point, so it sees both icons.
												shareImgWidgetVO.setUserIconPath(userIconPath);
												final ShareImgWidget shareImgWidget = new ShareImgWidget(context, shareImgWidgetVO);
												shareUtil.setOnForwardComplete(new ShareUtil.OnForwardComplete() {
													@Override
													public void onForwardComplete(Platform platform, OkHttpRequestCallBack<Long> callback) {
														((CustomTrainingCompleteDialog) customAlertDialog).shareTraining(context, callback);
														if (trainingChapterResponse.getTrainingCategoryMiniResponse() != null) {
															AnalyzeUtil.sendEvent(context, EventDesc.e_train_008, "乐器名称", trainingChapterResponse.getTrainingCategoryMiniResponse().getName()
																	, "课程类型", ""
																	, "套名称", ""
																	, "章名称", trainingChapterResponse.getName()
																	, "分享渠道", forwardType.getForwardTypeDesc()
																	, "分享状态", "成功");
														}
													}

													@Override
													public void onForwardFailue() {
														if (trainingChapterResponse.getTrainingCategoryMiniResponse() != null) {
															AnalyzeUtil.sendEvent(context, EventDesc.e_train_008, "乐器名称", trainingChapterResponse.getTrainingCategoryMiniResponse().getName()
																	, "课程类型", ""
																	, "套名称", ""
																	, "章名称", trainingChapterResponse.getName()
																	, "分享渠道", forwardType.getForwardTypeDesc()
																	, "分享状态", "失败");
														}
													}
												});
												// createShareFile renders the view object into a
												// file and returns its path, which is wrapped in a
												// File for shareLocalPic. The forward listener was
												// registered just before, so the share result is
												// reported.
												shareUtil.shareLocalPic(forwardType, new File(shareImgWidget.createShareFile()));
												customAlertDialog.dismiss();
											}

											@Override
											public void loadFailure(String filePath, String errorMsg) {
												// A failed user-icon download only shows a toast.
												// Nothing is shared or dismissed, so pressing
												// confirm again retries from the existence checks.
												Toast.makeText(context, "图片下载失败，请重试", Toast.LENGTH_SHORT).show();
											}
										}, null);
							} else {
								// Both icons are cached, so the image is composed and shared at
								// once, with no network wait.
								shareImgWidgetVO.setUserIconPath(userIconPath);

								final ShareImgWidget shareImgWidget = new ShareImgWidget(context, shareImgWidgetVO);
								// realForwardType is the same object as forwardType, copied into
								// another final local for use in the listener.
								final ForwardType realForwardType = forwardType;
								shareUtil.setOnForwardComplete(new ShareUtil.OnForwardComplete() {
									@Override
									public void onForwardComplete(Platform platform, OkHttpRequestCallBack<Long> callback) {
										((CustomTrainingCompleteDialog) customAlertDialog).shareTraining(context, callback);
										if (trainingChapterResponse.getTrainingCategoryMiniResponse() != null) {
											AnalyzeUtil.sendEvent(context, EventDesc.e_train_008, "乐器名称", trainingChapterResponse.getTrainingCategoryMiniResponse().getName()
													, "课程类型", ""
													, "套名称", ""
													, "章名称", trainingChapterResponse.getName()
													, "分享渠道", realForwardType.getForwardTypeDesc()
													, "分享状态", "成功");
										}
									}

									@Override
									public void onForwardFailue() {
										if (trainingChapterResponse.getTrainingCategoryMiniResponse() != null) {
											AnalyzeUtil.sendEvent(context, EventDesc.e_train_008, "乐器名称", trainingChapterResponse.getTrainingCategoryMiniResponse().getName()
													, "课程类型", ""
													, "套名称", ""
													, "章名称", trainingChapterResponse.getName()
													, "分享渠道", realForwardType.getForwardTypeDesc()
													, "分享状态", "失败");
										}
									}
								});
								shareUtil.shareLocalPic(forwardType, new File(shareImgWidget.createShareFile()));
								customAlertDialog.dismiss();

							}
						} else {
							// Category icon not cached: it is downloaded first, and only inside
							// its success callback is the user icon checked. This ordering ensures
							// both files exist before the image is composed.
							final ForwardType realForwardType = forwardType;
							okDownloadHelper.download(
									context
									, trainingForwardImgResponse.getCategoryIcon()
									, context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "pic"
									, shareImgWidgetVO.getCategoryId() + ".png"
									, new OkDownloadHelper.FileDownloadListener() {
										@Override
										public void loadSuccess(String filePath, String fileName) {
											// Here the class icon path is built from the directory
											// and file name the callback reports, not from the
											// precomputed classIconPath.
											shareImgWidgetVO.setClassIconPath(filePath + File.separator + fileName);
											File f1 = new File(userIconPath);
											if (!f1.exists()) {
												// Second download in the chain, for the user icon.
												// It writes to the same folder and file name as
												// userIconPath, so that path is valid once
												// loadSuccess runs.
												okDownloadHelper.download(
														context
														, trainingForwardImgResponse.getUserShareResponse().getIconPath()
														, context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "pic"
														, "icon_" + AccountManager.getInstance().getUserId() + ".png"
														, new OkDownloadHelper.FileDownloadListener() {

															@Override
															public void loadSuccess(String filePath, String fileName) {
																shareImgWidgetVO.setUserIconPath(userIconPath);
																final ShareImgWidget shareImgWidget = new ShareImgWidget(context, shareImgWidgetVO);
																shareUtil.setOnForwardComplete(new ShareUtil.OnForwardComplete() {
																	@Override
																	public void onForwardComplete(Platform platform, OkHttpRequestCallBack<Long> callback) {
																		((CustomTrainingCompleteDialog) customAlertDialog).shareTraining(context, callback);
																		if (trainingChapterResponse.getTrainingCategoryMiniResponse() != null) {
																			AnalyzeUtil.sendEvent(context, EventDesc.e_train_008, "乐器名称", trainingChapterResponse.getTrainingCategoryMiniResponse().getName()
																					, "课程类型", ""
																					, "套名称", ""
																					, "章名称", trainingChapterResponse.getName()
																					, "分享渠道", realForwardType.getForwardTypeDesc()
																					, "分享状态", "成功");
																		}
																	}

																	@Override
																	public void onForwardFailue() {
																		if (trainingChapterResponse.getTrainingCategoryMiniResponse() != null) {
																			AnalyzeUtil.sendEvent(context, EventDesc.e_train_008, "乐器名称", trainingChapterResponse.getTrainingCategoryMiniResponse().getName()
																					, "课程类型", ""
																					, "套名称", ""
																					, "章名称", trainingChapterResponse.getName()
																					, "分享渠道", realForwardType.getForwardTypeDesc()
																					, "分享状态", "失败");
																		}
																	}
																});
																// Same final steps as the other branches: register
																// the result listener, share the rendered file, then
																// dismiss.
																shareUtil.shareLocalPic(realForwardType, new File(shareImgWidget.createShareFile()));
																customAlertDialog.dismiss();
															}

															@Override
															public void loadFailure(String filePath, String errorMsg) {
																Toast.makeText(context, "图片下载失败，请重试", Toast.LENGTH_SHORT).show();
															}
														}, null);
											} else {
												// The user icon was already cached, so only the
												// category download was needed before composing.
												shareImgWidgetVO.setUserIconPath(userIconPath);
												final ShareImgWidget shareImgWidget = new ShareImgWidget(context, shareImgWidgetVO);
												shareUtil.setOnForwardComplete(new ShareUtil.OnForwardComplete() {
													@Override
													public void onForwardComplete(Platform platform, OkHttpRequestCallBack<Long> callback) {
														((CustomTrainingCompleteDialog) customAlertDialog).shareTraining(context, callback);
														if (trainingChapterResponse.getTrainingCategoryMiniResponse() != null) {
															AnalyzeUtil.sendEvent(context, EventDesc.e_train_008, "乐器名称", trainingChapterResponse.getTrainingCategoryMiniResponse().getName()
																	, "课程类型", ""
																	, "套名称", ""
																	, "章名称", trainingChapterResponse.getName()
																	, "分享渠道", realForwardType.getForwardTypeDesc()
																	, "分享状态", "成功");
														}
													}

													@Override
													public void onForwardFailue() {
														if (trainingChapterResponse.getTrainingCategoryMiniResponse() != null) {
															AnalyzeUtil.sendEvent(context, EventDesc.e_train_008, "乐器名称", trainingChapterResponse.getTrainingCategoryMiniResponse().getName()
																	, "课程类型", ""
																	, "套名称", ""
																	, "章名称", trainingChapterResponse.getName()
																	, "分享渠道", realForwardType.getForwardTypeDesc()
																	, "分享状态", "失败");
														}
													}
												});
												shareUtil.shareLocalPic(realForwardType, new File(shareImgWidget.createShareFile()));
												customAlertDialog.dismiss();

											}

										}

										@Override
										public void loadFailure(String filePath, String errorMsg) {
											// If the category icon fails, the user icon is not
											// attempted. A toast is shown and the dialog stays
											// open for a retry.
											Toast.makeText(context, "图片下载失败，请重试", Toast.LENGTH_SHORT).show();
										}
									}, null);
						}
					} else {
						// No user icon URL: the category icon is downloaded here without checking
						// the cached file, and the image is composed without a user icon path.
						final ForwardType realForwardType = forwardType;
						okDownloadHelper.download(
								context
								, trainingForwardImgResponse.getCategoryIcon()
								, context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "pic"
								, shareImgWidgetVO.getCategoryId() + ".png"
								, new OkDownloadHelper.FileDownloadListener() {
									@Override
									public void loadSuccess(String filePath, String fileName) {
										shareImgWidgetVO.setClassIconPath(filePath + File.separator + fileName);

										final ShareImgWidget shareImgWidget = new ShareImgWidget(context, shareImgWidgetVO);
										shareUtil.setOnForwardComplete(new ShareUtil.OnForwardComplete() {
											@Override
											public void onForwardComplete(Platform platform, OkHttpRequestCallBack<Long> callback) {
												((CustomTrainingCompleteDialog) customAlertDialog).shareTraining(context, callback);
												if (trainingChapterResponse.getTrainingCategoryMiniResponse() != null) {
													AnalyzeUtil.sendEvent(context, EventDesc.e_train_008, "乐器名称", trainingChapterResponse.getTrainingCategoryMiniResponse().getName()
															, "课程类型", ""
															, "套名称", ""
															, "章名称", trainingChapterResponse.getName()
															, "分享渠道", realForwardType.getForwardTypeDesc()
															, "分享状态", "成功");
												}
											}

											@Override
											public void onForwardFailue() {
												if (trainingChapterResponse.getTrainingCategoryMiniResponse() != null) {
													AnalyzeUtil.sendEvent(context, EventDesc.e_train_008, "乐器名称", trainingChapterResponse.getTrainingCategoryMiniResponse().getName()
															, "课程类型", ""
															, "套名称", ""
															, "章名称", trainingChapterResponse.getName()
															, "分享渠道", realForwardType.getForwardTypeDesc()
															, "分享状态", "失败");
												}
											}
										});
										// The share uses realForwardType captured above. The
										// listener then logs the same success or failure event as
										// the other paths.
										shareUtil.shareLocalPic(realForwardType, new File(shareImgWidget.createShareFile()));
										customAlertDialog.dismiss();
									}

									@Override
									public void loadFailure(String filePath, String errorMsg) {
										Toast.makeText(context, "图片下载失败，请重试", Toast.LENGTH_SHORT).show();
									}
								}, null);
					}
				} else {
					// Reached when the forward type is 0 or the image data is missing. Feedback
					// was already sent at the top, so only dismissal remains.
					customAlertDialog.dismiss();
				}

			}

			// Same abandon flow as the text-share variant. Confirming the prompt turns off the
			// feedback flag, sends feedback, closes both dialogs and logs a failure event with a
			// reason.
			@Override
			public boolean onCancelClicked(final CustomDialog customAlertDialog, View view) {
				DialogUtil.createAlertDialog(context, "确定不分享动态吗？", new CustomAlertDialog.OnBtnClickListener() {
					@Override
					public void onConfirmClicked(CustomAlertDialog promptDialog) {
						((CustomTrainingCompleteDialog) customAlertDialog).setIsFeedback2Post(false);
						((CustomTrainingCompleteDialog) customAlertDialog).sendFeedBack(context);
						promptDialog.dismiss();
						customAlertDialog.dismiss();
						if (trainingChapterResponse.getTrainingCategoryMiniResponse() != null) {
							AnalyzeUtil.sendEvent(context, EventDesc.e_train_008, "乐器名称", trainingChapterResponse.getTrainingCategoryMiniResponse().getName()
									, "课程类型", ""
									, "套名称", ""
									, "章名称", trainingChapterResponse.getName()
									, "分享渠道", ""
									, "分享状态", "失败"
									, "失败原因", "放弃");
						}

					}

					@Override
					public void onCancelClicked(CustomAlertDialog promptDialog) {
						promptDialog.dismiss();
					}
				}).show();
				return true;
			}
		});
		return completeDialog;
	}

	/**
	 * Uses the default-title, string-content path. Confirm first starts the activity from
	 * IntentUtils.redirectFromNeedLoginToWelcomePage and then dismisses. Cancel only dismisses.
	 */
	public static CustomAlertDialog logInDialog(final Context ctx) {
		return DialogUtil.createAlertDialog(ctx, "请先登录后操作哦", new OnBtnClickListener() {
			@Override
			public void onConfirmClicked(CustomAlertDialog promptDialog) {
				ctx.startActivity(IntentUtils.redirectFromNeedLoginToWelcomePage(ctx));
				promptDialog.dismiss();
			}

			@Override
			public void onCancelClicked(CustomAlertDialog promptDialog) {
				promptDialog.dismiss();
			}
		});
	}

	/**
	 * Passes the amount, text, request and post title to the DoRewardDialog constructor. It then
	 * disables outside-touch cancel and clears the window background before returning.
	 */
	public static DoRewardDialog DoRewardAlertDialog(Context context, Double amount, String text, RewardRequest request, String postTitle) {
		DoRewardDialog alertDialog = new DoRewardDialog(context, amount, text, request, postTitle);

		alertDialog.setCanceledOnTouchOutside(false);
		// A transparent ColorDrawable leaves only the dialog's own layout visible,
		// with no window background behind it.
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return alertDialog;
	}

	/**
	 * Thin wrapper: the id and type go straight to the PropDialog constructor with no further
	 * setup.
	 */
	public static PropDialog createPropDialog(Context context, long mBizId, int mType) {

		return new PropDialog(context, mBizId, mType);
	}

	/**
	 * Builds the retry dialog from the total amount and request, and disables outside-touch cancel
	 * so only its own controls close it.
	 */
	public static DoRewardTryAgainDialog creatRewardFailedDialog(Context context, Double totalAmount, RewardRequest request) {
		DoRewardTryAgainDialog alertDialog = new DoRewardTryAgainDialog(context, totalAmount, request);
		alertDialog.setCanceledOnTouchOutside(false);
		return alertDialog;
	}

	/**
	 * Builds the recharge retry dialog and passes onSucceed through to it. Outside-touch cancel is
	 * disabled.
	 */
	public static RechargeNetFailureTryAgainDialog creatRechargeNetFailureTryAgainDialog(Context context, String title, String msg, PursePreRechargeRequest request, RechargeNetFailureTryAgainDialog.OnSucceed onSucceed) {
		RechargeNetFailureTryAgainDialog alertDialog = new RechargeNetFailureTryAgainDialog(context, title, msg, request, onSucceed);
		alertDialog.setCanceledOnTouchOutside(false);
		return alertDialog;
	}

	/**
	 * Same pattern for the recharge-result retry dialog, taking the success request instead of the
	 * pre-recharge request.
	 */
	public static RechargeResultNetFailureTryAgainDialog creatRechargeResultNetFailureTryAgainDialog(Context context, String title, String msg, PurseRechargeSuccessRequest request) {
		RechargeResultNetFailureTryAgainDialog alertDialog = new RechargeResultNetFailureTryAgainDialog(context, title, msg, request);
		alertDialog.setCanceledOnTouchOutside(false);
		return alertDialog;
	}

	/**
	 * Plain constructor call, with no outside-touch or background settings applied.
	 */
	public static LevelInfDialog creatLevelInfDialog(Context ctx) {
		return new LevelInfDialog(ctx);
	}

	public static RankingDescDialog creatRankingDescDialog(Context ctx) {
		return new RankingDescDialog(ctx);
	}

	/**
	 * Returns a new DialogTipsText with no extra configuration.
	 */
	public static DialogTipsText createRankingDescDlg(Context ctx) {
		return new DialogTipsText(ctx);
	}

	/**
	 * Passes the name straight to the DialogShowTools constructor.
	 */
	public static DialogShowTools createShowToolsDlg(Context ctx, String name) {
		return new DialogShowTools(ctx, name);
	}

	/**
	 * Bare Dialog on the custom theme with the loading layout; it has no buttons or listeners to
	 * wire.
	 */
	public static Dialog createLoadingDialog(Context context) {
		Dialog loadingDialog = new Dialog(context, R.style.customDialogTheme);
		// requestWindowFeature must come before setContentView, or Android throws an
		// AndroidRuntimeException. That is why the no-title request is made here, ahead of setting
		// the layout.
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(R.layout.custom_loading_dialog);
		return loadingDialog;
	}

	public static Dialog createDeviceErrorDialog(Context context, String msg, String positiveStr,
			String negativeStr, PlainCustomAlertDialog.OnBtnClickListener listener) {
		Dialog dialog =
				new PlainCustomAlertDialog.Builder(context).setMessage(msg).setConfirmText(
						positiveStr).setCancelText(negativeStr).setCanceledOnTouchOutside(false)
						.setBtnClickListener(listener).build();
		return dialog;
	}
}
