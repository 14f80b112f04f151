package beltetor.solo.score.android.action.impl.intent;

import android.content.Intent;
import android.net.Uri;

import beltetor.solo.score.action.TGActionContext;
import beltetor.solo.score.action.TGActionManager;
import beltetor.solo.score.android.action.TGActionBase;
import beltetor.solo.score.android.action.impl.browser.TGBrowserOpenElementAction;
import beltetor.solo.score.util.TGContext;

/**
 * 打开 Intent 里带的曲谱文件（file:// 地址或路径）；没有数据时什么都不做
 */
public class TGProcessIntentAction extends TGActionBase {

	public static final String NAME = "action.intent.process";
	public static final String ATTRIBUTE_INTENT = Intent.class.getName();

	public TGProcessIntentAction(TGContext context) {
		super(context, NAME);
	}

	protected void processAction(TGActionContext context) {
		Object attribute = context.getAttribute(ATTRIBUTE_INTENT);
		if (!(attribute instanceof Intent)) {
			return;
		}
		Uri uri = ((Intent) attribute).getData();
		if (uri == null || uri.getPath() == null) {
			return;
		}
		if (uri.getScheme() != null && !"file".equals(uri.getScheme())) {
			return;
		}
		context.setAttribute(TGBrowserOpenElementAction.ATTRIBUTE_PATH, uri.getPath());
		context.setAttribute(TGBrowserOpenElementAction.ATTRIBUTE_DECRYPT, Boolean.FALSE);
		TGActionManager.getInstance(getContext()).execute(TGBrowserOpenElementAction.NAME, context);
	}
}
