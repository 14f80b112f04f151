/*
 * Keeps post-upload state in the default SharedPreferences as fastjson strings under four keys: an
 * upload list, a map from relation id to upload data lists, the queue of local post tasks, and the
 * draft list. The map and the task queue are also held in two static fields. Getters reload those
 * fields from storage. Add and remove methods change the in-memory copy and then write the whole
 * structure back, so a getter should run first when an edit must start from stored data. Drafts
 * are never cached and are read again on every call. Most errors are printed and swallowed,
 * leaving null, 0 or false results.
 */
package com.beltetor.solo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.OpusInfoUpload;
import com.beltetor.solo.dto.UploadData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PostPrefUtils {

    /**
     * In-memory copy of the "bizRelationUploadDataList" preference, keyed by relation id.
     * getBizRelationUploadDataList replaces the whole object, while addUploadDataList and
     * removeAllUploadDataList edit it and write it back in full.
     */
    public static HashMap<Long, ArrayList<UploadData>> bizRelationUploadDataList = new HashMap<>();
    /**
     * In-memory copy of the "postInfoList" queue. getPostInfoDataList and
     * resetLocalPostInfoUploadStatus replace it with a freshly parsed list, while the add and
     * remove methods edit it in place before saving.
     */
    public static ArrayList<LocalPostInfo> localPostInfos = new ArrayList<>();//本地上传任务的集合


    /**
     * Loads the stored upload list, sets status, progress and redo count to zero on every entry so
     * each one starts over, and saves the list back under "uploadList".
     */
    public static void resetUploadList() {
        try {
            ArrayList<OpusInfoUpload> list = getUploadList();
            for (int i = 0; i < list.size(); i++) {
                OpusInfoUpload temp = list.get(i);
                temp.setUploadStatus(0);
                temp.setProgress(0);
                temp.setRedoCount(0);
            }
            PrefUtils.saveToPrefs("uploadList", JSON.toJSONString(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the "uploadList" preference into a list. On a parse error the error is printed and
     * the empty list created at the start is returned instead.
     */
    public static ArrayList<OpusInfoUpload> getUploadList() {
        ArrayList<OpusInfoUpload> uploadList = new ArrayList<>();
        synchronized (uploadList) {
            try {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppHolder.getApplication());
                TypeReference<ArrayList<OpusInfoUpload>> opusInfoUploadListTypeRef = new TypeReference<ArrayList<OpusInfoUpload>>() {
                };
                uploadList = JSON.parseObject(prefs.getString("uploadList", ""), opusInfoUploadListTypeRef);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return uploadList;
        }
    }

    /**
     * Reloads the whole id-to-upload-data map from storage into the static field, then returns the
     * entry for the given id. The result is null when the id has no entry or when loading fails.
     */
    public static ArrayList<UploadData> getBizRelationUploadDataList(long bizRelationId) {
        ArrayList<UploadData> list = null;
        synchronized (bizRelationUploadDataList) {
            try {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppHolder.getApplication());
                TypeReference<HashMap<Long, ArrayList<UploadData>>> bizMapUploadDataListTypeRef = new TypeReference<HashMap<Long, ArrayList<UploadData>>>() {
                };

                //帖子可能会没有还原从sp里拿出来的原始数据，在这里还原一下
                bizRelationUploadDataList = JSON.parseObject(prefs.getString("bizRelationUploadDataList", ""), bizMapUploadDataListTypeRef);
                list = bizRelationUploadDataList.get(bizRelationId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 得到图文任务的信息集合
     *
     * @return localPostInfos
     */
    public static ArrayList<LocalPostInfo> getPostInfoDataList() {
        // The default "[]" makes a missing key parse to an empty queue. The parsed list becomes
        // the new static queue and is also returned, so callers get the same instance that the add
        // and remove methods edit.
        ArrayList<LocalPostInfo> localPostInfos = null;
        synchronized (PostPrefUtils.localPostInfos) {
            try {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppHolder.getApplication());
                TypeReference<ArrayList<LocalPostInfo>> postsInfoTypeRef = new TypeReference<ArrayList<LocalPostInfo>>() {
                };
                PostPrefUtils.localPostInfos = JSON.parseObject(prefs.getString("postInfoList", "[]"), postsInfoTypeRef);
                localPostInfos = PostPrefUtils.localPostInfos;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return localPostInfos;
    }

    /**
     * Appends to the in-memory queue, not to a fresh read, then writes the whole queue under
     * "postInfoList". apply() stores asynchronously, unlike the commit() used by
     * removeLocalPostInfoList.
     */
    public static void addPostInfoDataList(Context context, LocalPostInfo localPostInfo) {
        try {
            synchronized (localPostInfos) {
                localPostInfos.add(localPostInfo);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("postInfoList", JSON.toJSONString(localPostInfos));
                editor.apply();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除bizRelationUploadDataList
     *
     * @param context
     * @return
     */
    public static int removeAllUploadDataList(Context context, Long bizRelationId) {
        synchronized (bizRelationUploadDataList) {
            try {
                // Removes every element of the list stored under the id one at a time, rewriting
                // the whole map after each removal. The key stays, mapped to an empty list. If the
                // id has no list, the exception is printed and nothing is written. The result is 0
                // in every case.
                ArrayList<UploadData> uploadDataList = bizRelationUploadDataList.get(bizRelationId);
                if (uploadDataList.size() > 0) {
                    Iterator<UploadData> itera = uploadDataList.iterator();
                    while (itera.hasNext()) {
                        UploadData data = itera.next();
                        itera.remove();
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("bizRelationUploadDataList", JSON.toJSONString(bizRelationUploadDataList));
                        editor.apply();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    /**
     * 删除localPostInfos内的localPostInfo
     *
     * @param context
     * @param localPostInfo
     * @return
     */
    public static int removeLocalPostInfoList(Context context, LocalPostInfo localPostInfo) {
        synchronized (localPostInfos) {
            try {
                if (localPostInfos.size() > 0) {
                    Iterator<LocalPostInfo> itera = localPostInfos.iterator();
                    while (itera.hasNext()) {
                        LocalPostInfo temp = itera.next();
                        // Only the first entry with a matching local unique id is removed. The
                        // change is committed synchronously and the remaining count is returned;
                        // for example, 3 entries with one match gives 2. No match or an empty
                        // queue also gives 0, the same result as removing the last entry.
                        if (localPostInfo.getLocalUniquePostId().equals(temp.getLocalUniquePostId())) {
                            itera.remove();
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("postInfoList", JSON.toJSONString(localPostInfos));
                            editor.commit();
                            return localPostInfos.size();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }


    /**
     * 得到帖子草稿的集合
     *
     * @return localPostInfos
     */
    public static ArrayList<LocalPostInfo> getPostDraftList() {
        ArrayList<LocalPostInfo> localPostDraftInfos = null;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppHolder.getApplication());
        localPostDraftInfos = new ArrayList<LocalPostInfo>();
        try {
            // A missing key yields an empty list. Otherwise a non-empty value is parsed as a
            // generic JSON array, serialized again and committed back before the typed parse. Any
            // failure deletes the stored drafts, and the empty list is returned.
            if (prefs.contains("postDraftList")) {
                String value = prefs.getString("postDraftList", "");
                if (StringUtils.isNotEmpty(value)) {
                    JSONArray array = JSON.parseArray(value);
                    value = JSON.toJSONString(array);
                    prefs.edit().putString("postDraftList", value).commit();
                }
                localPostDraftInfos = JSON.parseObject(value, new TypeReference<ArrayList<LocalPostInfo>>() {
                });
            }
        } catch (Exception e) {
            prefs.edit().remove("postDraftList").commit();
        }
        return localPostDraftInfos;
    }

    /**
     * 添加一条帖子草稿
     *
     * @param localPostInfo
     */
    public static void addPostDraft(LocalPostInfo localPostInfo) {
        // The draft list is read fresh, and the new draft is appended even if a draft with the
        // same id is already there. The whole list is then committed.
        ArrayList<LocalPostInfo> localPostInfos = getPostDraftList();
        localPostInfos.add(localPostInfo);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppHolder.getApplication());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("postDraftList", JSON.toJSONString(localPostInfos));
        editor.commit();
    }

    /**
     * 删除草稿
     *
     * @param context
     * @param localPostInfo
     * @return
     */
    public static boolean removePostDraft(Context context, LocalPostInfo localPostInfo) {
        boolean hasExistedAndRemove = false;
        ArrayList<LocalPostInfo> localPostInfos = getPostDraftList();
        synchronized (localPostInfos) {
            try {
                if (localPostInfos.size() > 0) {
                    Iterator<LocalPostInfo> itera = localPostInfos.iterator();
                    while (itera.hasNext()) {
                        LocalPostInfo temp = itera.next();
                        // Unlike removeLocalPostInfoList, the loop continues after a match, so
                        // every draft with this id is removed and each removal commits the list.
                        // The result tells whether at least one draft was found.
                        if (localPostInfo.getLocalUniquePostId().equals(temp.getLocalUniquePostId())) {
                            itera.remove();
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("postDraftList", JSON.toJSONString(localPostInfos));
                            editor.commit();
                            hasExistedAndRemove = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return hasExistedAndRemove;
        }
    }


    /**
     * 删除bizRelationUploadDataList数组里的localPostInfo
     *
     * @param context
     * @param localPostInfo
     * @return
     */
    public static int removeLocalPostInfoUploadDataList(Context context, LocalPostInfo localPostInfo) {
        synchronized (bizRelationUploadDataList) {
            try {
                // When the id is a key, that entry's list is first emptied and persisted by
                // removeAllUploadDataList, which takes the same lock again (Java locks allow
                // this). The key itself is then dropped only from the in-memory map, and the
                // result is always 0.
                if (bizRelationUploadDataList.containsKey(localPostInfo.getLocalUniquePostId()))
                    removeAllUploadDataList(context, localPostInfo.getLocalUniquePostId());
                bizRelationUploadDataList.remove(localPostInfo.getLocalUniquePostId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }


    /**
     * 读取发帖队列要上传发帖任务
     *
     * @return
     */
    public static LocalPostInfo getLocalPostInfoUploadTask() {
        // Reloads the queue from storage and returns its head without removing it, or null
        // otherwise.
        ArrayList<LocalPostInfo> list = getPostInfoDataList();
        if (ListUtils.isNotEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 返回发帖队列中的第一个任务
     *
     * @return
     */
    public static LocalPostInfo completeLocalPostInfoUploadTask() {
        // Takes the same steps as getLocalPostInfoUploadTask. The head is returned, but it is
        // neither removed nor marked complete here.
        ArrayList<LocalPostInfo> list = getPostInfoDataList();
        if (ListUtils.isNotEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 把localPostInfo数组中对应postId项的Status置为localPostInfo的Status。并将其保存
     *
     * @param localPostInfo
     */
    public static void resetLocalPostInfoUploadStatus(LocalPostInfo localPostInfo) {
        // Only the first entry with the same local unique id gets the new status. The reloaded
        // list then becomes the static queue and is saved. An empty queue skips the save.
        ArrayList<LocalPostInfo> list = getPostInfoDataList();
        if (ListUtils.isNotEmpty(list)) {
            for (LocalPostInfo temp : list) {
                if (localPostInfo.getLocalUniquePostId().equals(temp.getLocalUniquePostId())) {
                    temp.setPostLocalStatus(localPostInfo.getPostLocalStatus());
                    break;
                }
            }
            localPostInfos=list;
            PrefUtils.saveToPrefs("postInfoList", JSON.toJSONString(localPostInfos));
        }
    }

    /**
     * 更新UploadDataList数据
     *
     * @param context
     * @param addedUploadDataList
     */
    public static void addUploadDataList(Context context, Long relationBizId, ArrayList<UploadData> addedUploadDataList) {
        try {
            synchronized (bizRelationUploadDataList) {
                // Replaces any list already stored under this id instead of merging with it, then
                // writes the whole map asynchronously with apply().
                bizRelationUploadDataList.put(relationBizId, addedUploadDataList);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("bizRelationUploadDataList", JSON.toJSONString(bizRelationUploadDataList));
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
