/*
 * Shared store for Weibo state: the SSO handler, the share API, and the login and share callbacks
 * are set here by one part of the library and read back by another. WBShareCallbackActivity, for
 * example, gets the share API and the share callback through getInstance. The class also checks
 * whether the Weibo client is installed.
 */
package com.beltetor.social.weibo;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.LoginCallback;
import com.beltetor.social.listener.ShareCallback;

import java.util.List;

public class WBHandler {
    /**
     * Created lazily by getInstance with double-checked locking. The constructor is public, so an
     * object made with new has its own separate fields.
     */
    private static WBHandler instance;
    private SsoHandler mSsoHandler;
    private IWeiboShareAPI mWeiboShareAPI;
    private LoginCallback mLoginCallback;
    private ShareCallback mShareCallback;

    private Platform mPlatform;

    public WBHandler() {
        // The platform starts as Weibo and changes only through setPlatform.
        mPlatform = Platform.Weibo;
    }

    public static WBHandler getInstance() {
        if (instance == null) {
            synchronized (WBHandler.class) {
                if (instance == null) {
                    instance = new WBHandler();
                }
            }
        }
        return instance;
    }


    public ShareCallback getmShareCallback() {
        return mShareCallback;
    }

    public void setmShareCallback(ShareCallback mShareCallback) {
        this.mShareCallback = mShareCallback;
    }

    public LoginCallback getmLoginCallback() {
        return mLoginCallback;
    }

    public void setmLoginCallback(LoginCallback mLoginCallback) {
        this.mLoginCallback = mLoginCallback;
    }

    /**
     * Returns true as soon as a package named exactly com.sina.weibo is found; the match is
     * case-sensitive. Returns false when the list is null or has no match.
     */
    public static boolean isInstalledSinaWeibo(Application context) {
        List<PackageInfo> pList = context.getPackageManager().getInstalledPackages(0); //获取所有已安装程序的包信息
        if (pList != null) {
            for (PackageInfo pi : pList) {
                String packageName = pi.packageName;
                if ("com.sina.weibo".equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public SsoHandler getSsoHandler() {
        return mSsoHandler;
    }

    public void setSsoHandler(SsoHandler mSsoHandler) {
        this.mSsoHandler = mSsoHandler;
    }

    public IWeiboShareAPI getWeiboShareAPI() {
        return mWeiboShareAPI;
    }

    public void setWeiboShareAPI(IWeiboShareAPI mWeiboShareAPI) {
        this.mWeiboShareAPI = mWeiboShareAPI;
    }

    public Platform getPlatform() {
        return mPlatform;
    }

    public void setPlatform(Platform mPlatform) {
        this.mPlatform = mPlatform;
    }
}
