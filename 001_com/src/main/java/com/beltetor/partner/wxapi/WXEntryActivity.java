/*
 * Subclass of WXCallbackActivity that adds nothing and inherits all its behaviour.
 */
package com.beltetor.partner.wxapi;

import com.beltetor.social.wxapi.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {


}
