// Stand-in for the Youzan shop SDK (com.youzan.androidsdk.basic.YouzanBasicSDKAdapter): the plain (WebView) variant of the SDK.
package com.youzan.androidsdk.basic;

public class YouzanBasicSDKAdapter {
}
