package com.beltetor.solo.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.UserThirdRelationRequest;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 把通讯录里的手机号和备注名上传给服务端, 服务端据此给出"通讯录好友"(source 0).
 * 没有读通讯录权限、未登录或通讯录为空时什么也不传.
 */
public class UserRelationUploadService extends Service {

    /** 通讯录的来源编号, 与 UserAddFriendContactFragment 查询时的 source 相同 */
    private static final String SOURCE_CONTACTS = "0";

    private boolean uploading;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (uploading) {
            return START_NOT_STICKY;
        }
        if (!AccountManager.getInstance().isUserAuthLogined()
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        uploading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<HashMap<String, String>> relations = readContacts();
                if (relations.isEmpty()) {
                    finish(startId);
                    return;
                }
                UserThirdRelationRequest request = new UserThirdRelationRequest();
                request.setImportUserRelationshipsRequestList(relations);
                request.setOverride(true);
                request.setSource(SOURCE_CONTACTS);
                OkHttpRequestCallBack<Integer> callBack = new OkHttpRequestCallBack<Integer>() {
                    @Override
                    public void onBizSuccess(Integer count) {
                        finish(startId);
                    }

                    @Override
                    public void onBizFailure(TuoResult tuoResult) {
                        super.onBizFailure(tuoResult);
                        finish(startId);
                    }

                    @Override
                    public void onSystemFailure(String requestUrl, String errorMsg) {
                        super.onSystemFailure(requestUrl, errorMsg);
                        finish(startId);
                    }
                };
                // 后台上传, 失败不提示
                callBack.setDisableErrorInfo(true);
                callBack.setDisableSystemErrorInfo(true);
                UserInfoManager.getInstance().uploadThirdUserRelation(UserRelationUploadService.this, request, callBack);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void finish(int startId) {
        uploading = false;
        stopSelf(startId);
    }

    /**
     * 每个号码一条: relationAccountNo 为去掉空格、横线和国家码的号码, remark 为通讯录里的名字
     */
    private ArrayList<HashMap<String, String>> readContacts() {
        LinkedHashMap<String, String> numbers = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String number = normalize(cursor.getString(1));
                if (!TextUtils.isEmpty(number) && !numbers.containsKey(number)) {
                    String name = cursor.getString(0);
                    numbers.put(number, name == null ? "" : name);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        ArrayList<HashMap<String, String>> relations = new ArrayList<>();
        for (String number : numbers.keySet()) {
            HashMap<String, String> relation = new HashMap<>();
            relation.put("relationAccountNo", number);
            relation.put("remark", numbers.get(number));
            relations.add(relation);
        }
        return relations;
    }

    private static String normalize(String number) {
        if (number == null) {
            return null;
        }
        String digits = number.replaceAll("[^0-9+]", "");
        if (digits.startsWith("+86")) {
            digits = digits.substring(3);
        } else if (digits.startsWith("0086")) {
            digits = digits.substring(4);
        }
        return digits.replace("+", "");
    }
}
