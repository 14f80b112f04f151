/*
 * Weibo share callback screen that inherits all its behaviour from WBShareCallbackActivity.
 */
package com.beltetor.solo.wbapi;

import com.beltetor.social.weibo.WBShareCallbackActivity;

public class WBShareActivity extends WBShareCallbackActivity {
}
