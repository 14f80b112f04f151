/*
 * Reacts to connectivity broadcasts by classifying the network as none, Wi-Fi or mobile and acting
 * only when that class changes. A switch to Wi-Fi shows a toast; a switch to mobile shows a toast
 * when the global 4G flag in Tuo4GPlayWhiteList is set, and otherwise pauses the newest grouped
 * player and asks the user through a reusable dialog. Confirming sets the flag and resumes that
 * player, while cancelling leaves it paused. All state belongs to the receiver instance, and the
 * first broadcast it gets is ignored.
 */
package com.beltetor.media.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.beltetor.media.PlayerFactory;
import com.beltetor.media.storage.Tuo4GPlayWhiteList;
import com.beltetor.media.view.PlayerAlertDialog;

public class NetworkStateReceiver extends BroadcastReceiver {

    private PlayerAlertDialog mPlayerAlertDialog;

    /**
     * Cleared by the first onReceive, which returns without looking at the network.
     */
    private boolean isFirstReceive = true;

    private final int STATUS_INIT = 0;
    private final int STATUS_WIFI = 1;
    private final int STATUS_MOBILE = 2;
    /**
     * Last classified network; only a change from this value triggers a toast or dialog.
     */
    private int mLastStatus = STATUS_INIT;

    @Override
    public void onReceive(Context context, Intent intent) {

        //跳过第一次收到的广播
        if(isFirstReceive){
            // The dropped broadcast also leaves mLastStatus at STATUS_INIT, so the next broadcast
            // reports whatever network is up.
            isFirstReceive = false;
            return;
        }

        NetworkInfo wifiNetworkInfo;
        NetworkInfo dataNetworkInfo;

        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        dataNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        int newStatus = STATUS_INIT;

        if (dataNetworkInfo != null && dataNetworkInfo.isConnected()) {
            newStatus = STATUS_MOBILE;
        }

        // Checked after mobile so Wi-Fi wins when both report connected.
        if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
            newStatus = STATUS_WIFI;
        }

        // Example: Wi-Fi, then no network, then mobile gives two changes; the drop to STATUS_INIT
        // shows nothing but is recorded, so the later mobile switch still prompts.
        if(newStatus!=mLastStatus){
            mLastStatus = newStatus;
            switch (mLastStatus){
                case STATUS_MOBILE:
                    if(Tuo4GPlayWhiteList.getInstance().isCanAllPlayWith4G()){
                        Toast.makeText(context,"您当前正在使用4G/3G流量网络",Toast.LENGTH_SHORT).show();
                    }else{
                        showPlayerAlertDialog(context);
                    }
                    break;
                case STATUS_WIFI:
                    Toast.makeText(context,"自动切换至WIFI播放",Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }

    private void showPlayerAlertDialog(Context context){

        // Pauses before the prompt, so nothing keeps playing on mobile data while the user
        // decides.
        PlayerFactory.pauseLast();

        //使用4G播放提示框
        if(mPlayerAlertDialog==null){
            // Built once and reused on later mobile switches, so its listener always dismisses
            // this same instance.
            mPlayerAlertDialog = new PlayerAlertDialog.Builder(context)
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setMsg("使用4G/3G播放视频？")
                    .setOnBtnClickListener(new PlayerAlertDialog.OnBtnClickListener() {
                        @Override
                        public void onConfirmClicked() {
                            // Setting the global flag means later switches to mobile only show a
                            // toast instead of pausing and prompting.
                            Tuo4GPlayWhiteList.getInstance().setCanAllPlayWith4G(true);
                            mPlayerAlertDialog.dismiss();
                            PlayerFactory.resumeLast();
                        }

                        @Override
                        public void onCancelClicked() {
                            // Cancel only dismisses; the player paused by pauseLast stays paused.
                            mPlayerAlertDialog.dismiss();
                        }
                    })
                    .build();
        }
        mPlayerAlertDialog.show();

    }

}
