/*
 * Picks which entry of a play-info list to play or download, based on quality and encryption. Each
 * entry gets a quality index from 0 (FD) to 6 (OD). For Saas lists that index comes from the
 * entry's definition name; for Mts lists it comes from its activity name and its getMaxWH value.
 * chooseQualityWithPriority resolves the requested quality, optionally snapping to the nearest one
 * present, and records it in currentQuality. It then returns the first mp4, flv or m3u8 entry of
 * that quality, trying encrypted entries first when the priority allows. filterPlayInfos instead
 * keeps one entry per definition to build a download list.
 */
package com.aliyun.vodplayer.core;

import android.text.TextUtils;

import com.aliyun.vodplayer.core.requestflow.playinfo.model.PlayInfo;
import com.aliyun.vodplayer.core.requestflow.playinfo.model.PlayInfoList;
import com.aliyun.vodplayer.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QualityChooser {

    /**
     * Quality indices double as positions in QUALITY_NAMES, so the constants and the name array
     * must stay in the same order.
     */
    private static final int NO_QUALITY = -1;
    private static final int QUALITY_FD = 0;
    private static final int QUALITY_LD = 1;
    private static final int QUALITY_SD = 2;
    private static final int QUALITY_HD = 3;
    private static final int QUALITY_2K = 4;
    private static final int QUALITY_4K = 5;
    private static final int QUALITY_OD = 6;

    /**
     * Search order for resolveQualityIndex: the requested index, then one lower, one higher, two
     * lower, and so on out to ±6, so the lower quality wins when both neighbours exist.
     */
    private static final int[] QUALITY_OFFSETS =
            {0, -1, 1, -2, 2, -3, 3, -4, 4, -5, 5, -6, 6};

    private static final String[] QUALITY_NAMES =
            {"FD", "LD", "SD", "HD", "2K", "4K", "OD"};

    private static final String TAG = QualityChooser.class.getSimpleName();

    private PlayInfoList playInfoList;

    /*
    * 用来拼接原始的key
    * */
    private String clientRand;

    /**
     * Holds the last name chosen by chooseQualityWithPriority and stays "OD" until a call gets
     * past the empty-name check.
     */
    private String currentQuality = "OD";

    public String getClientRand() {
        return clientRand;
    }

    /**
     * Selects how each entry's quality index is computed; the two-argument constructor uses Saas.
     */
    private InfoFrom from = null;

    public QualityChooser(PlayInfoList playInfoList, String clientRand, InfoFrom from) {
        this.playInfoList = playInfoList;
        this.clientRand = clientRand;
        this.from = from;
    }

    public QualityChooser(PlayInfoList playInfoList, String clientRand) {
        this(playInfoList, clientRand, InfoFrom.Saas);
    }

    public String getCurrentQuality() {
        return currentQuality;
    }

    /**
     * Uses EncryptionNormal, which tries encrypted entries before unencrypted ones.
     */
    public PlayInfo chooseQuality(String qualityStr, boolean appointQuality) {
        return chooseQualityWithPriority(qualityStr, appointQuality, ChoosePriority.EncryptionNormal);
    }

    /**
     * 按清晰度和加密优先级选出播放信息，依次尝试 mp4、flv、m3u8。
     * appointQuality为true时直接使用qualityStr，否则自动匹配一个支持的清晰度。
     */
    public PlayInfo chooseQualityWithPriority(String qualityStr, boolean appointQuality, ChoosePriority priority) {
        if (playInfoList == null) {
            Logger.debug(TAG, "mPlayInfoList == null");
            return null;
        }
        List<PlayInfo> playInfos = playInfoList.getPlayInfoList();

        if (playInfos == null) {
            Logger.debug(TAG, "playInfos == null");
            return null;
        }
        // An appointed name that is not one of QUALITY_NAMES maps to NO_QUALITY below, so only
        // entries whose own index is also NO_QUALITY can match it.
        int qualityInt = NO_QUALITY;
        String finalQualityStr;
        if (appointQuality) {
            finalQualityStr = qualityStr;
        } else {
            // Example: asking for "HD" (3) when the list holds only SD and 2K tries 3, then 2,
            // finds SD and picks "SD". A NO_QUALITY result gives a null name, and the method
            // returns null.
            qualityInt = resolveQualityIndex(qualityStr);
            finalQualityStr = qualityInt == NO_QUALITY ? null : QUALITY_NAMES[qualityInt];
        }

        Logger.debug(TAG, "finalQualityStr == " + finalQualityStr);
        if (TextUtils.isEmpty(finalQualityStr)) {
            return null;
        }

        // Set before any entry is matched, so it keeps the resolved name even when the call later
        // returns null for lack of a usable format.
        currentQuality = finalQualityStr;

        // Recomputed from the name so that the appointed path also has an index to compare entries
        // against.
        qualityInt = getQualityIndexByName(finalQualityStr);

        int i_quality;
        HashMap<String, PlayInfo> normalPlayInfoList = new HashMap<String, PlayInfo>();
        HashMap<String, PlayInfo> encryptPlayInfoList = new HashMap<String, PlayInfo>();

        // Entries of the chosen quality are split by encryption and keyed by lower-cased format; a
        // later entry with the same format replaces an earlier one.
        for (PlayInfo playInfo : playInfos) {
            if (from == InfoFrom.Mts) {
                i_quality = getQualityIndex(playInfo);
            } else {
                i_quality = getQualityIndexByName(playInfo.getDefinition());
            }

            if (qualityInt == i_quality) {
                if (playInfo.isEncrypted()) {
                    encryptPlayInfoList.put(playInfo.getFormat().toLowerCase(), playInfo);
                } else {
                    normalPlayInfoList.put(playInfo.getFormat().toLowerCase(), playInfo);
                }
            }
        }


        PlayInfo mp4Info;
        PlayInfo flvInfo;
        PlayInfo m3u8Info;

        // Within each group the format order is fixed: mp4, then flv, then m3u8.
        if (priority == ChoosePriority.EncryptionNormal || priority == ChoosePriority.EncryptionOnly) {

            Logger.debug(TAG, "看看是否能播放加密视频");
            mp4Info = encryptPlayInfoList.get("mp4");
            Logger.debug(TAG, "mp4Info == " + mp4Info);
            if (mp4Info != null) {
                return mp4Info;
            }

            flvInfo = encryptPlayInfoList.get("flv");
            Logger.debug(TAG, "flvInfo == " + flvInfo);
            if (flvInfo != null) {
                return flvInfo;
            }

            m3u8Info = encryptPlayInfoList.get("m3u8");
            Logger.debug(TAG, "m3u8Info == " + m3u8Info);
            if (m3u8Info != null) {
                return m3u8Info;
            }
        }

        // EncryptionOnly never falls back to unencrypted entries.
        if (priority == ChoosePriority.EncryptionOnly) {
            return null;
        }

        if (priority == ChoosePriority.EncryptionNormal || priority == ChoosePriority.NormalOnly) {

            Logger.debug(TAG, "看看是否能播放不加密视频");
            mp4Info = normalPlayInfoList.get("mp4");
            Logger.debug(TAG, "mp4Info == " + mp4Info);
            if (mp4Info != null) {
                return mp4Info;
            }

            flvInfo = normalPlayInfoList.get("flv");
            Logger.debug(TAG, "flvInfo == " + flvInfo);
            if (flvInfo != null) {
                return flvInfo;
            }

            m3u8Info = normalPlayInfoList.get("m3u8");
            Logger.debug(TAG, "m3u8Info == " + m3u8Info);
            if (m3u8Info != null) {
                return m3u8Info;
            }
        }

        // Both remaining paths return null; every priority ends here when no format matched.
        if (priority == ChoosePriority.NormalOnly) {
            return null;
        }
        Logger.debug(TAG, "return null ");
        return null;
    }

    /**
     * 将传入的清晰度名字自动匹配成支持的清晰度：
     * 先匹配自身，再依次尝试低一级、高一级，逐步扩大范围。
     */
    private int resolveQualityIndex(String qualityStr) {

        // An unknown name gives -1, and the offsets can still reach a real index. Tracing -1:
        // offset 0 gives -1, offset -1 gives -2, offset 1 gives 0, so FD is taken if present;
        // otherwise LD is found at offset 2.
        int qualityInt = getQualityIndexByName(qualityStr);
        List<Integer> supportQualities = getSupportQualities();
        int qualityOffset;
        int targetQuality;

        for (int i = 0; i < QUALITY_OFFSETS.length; i++) {
            qualityOffset = QUALITY_OFFSETS[i];
            targetQuality = qualityInt + qualityOffset;
            // contains on a List of Integer boxes targetQuality and compares by value.
            if (supportQualities.contains(targetQuality)) {
                return targetQuality;
            }
        }

        // 没有找到支持的清晰度，返回原值
        return qualityInt;
    }

    /**
     * 获取播放列表中支持的清晰度（去重）
     */
    private List<Integer> getSupportQualities() {
        // The result keeps first-seen order, with no duplicates and no NO_QUALITY. An empty list
        // makes resolveQualityIndex return the requested index unchanged.
        List<Integer> supportQualities = new ArrayList<Integer>();
        List<PlayInfo> playInfos = playInfoList.getPlayInfoList();
        if (playInfoList == null || playInfos == null) {
            return supportQualities;
        }

        int i_quality;
        for (PlayInfo playInfo : playInfos) {
            if (from == InfoFrom.Mts) {
                i_quality = getQualityIndex(playInfo);
            } else {
                i_quality = getQualityIndexByName(playInfo.getDefinition());
            }

            if (i_quality != NO_QUALITY && !supportQualities.contains(i_quality)) {
                supportQualities.add(i_quality);
            }
        }
        return supportQualities;
    }

    /**
     * Applies the Mts rule (activity name, then size) whatever the chooser's source. Returns null
     * for a null entry or for a size above every band.
     */
    public static String getQualityName(PlayInfo playInfo) {
        if (playInfo != null) {
            int index = getQualityIndex(playInfo);
            if (index != NO_QUALITY) {
                return QUALITY_NAMES[index];
            }
        }
        return null;
    }

    /**
     * Applies the Saas rule: the definition must equal one of QUALITY_NAMES exactly, including
     * case.
     */
    public static String getQualityNameByTitle(PlayInfo playInfo) {
        if (playInfo != null) {
            int index = getQualityIndexByName(playInfo.getDefinition());
            if (index != NO_QUALITY) {
                return QUALITY_NAMES[index];
            }
        }
        return null;
    }

    private static int getQualityIndex(PlayInfo playInfo) {
        if (playInfo == null) {
            return NO_QUALITY;
        }
        // An OD marker in the activity name overrides the size-based index.
        int qualityIndex = getOdQualityIndex(playInfo.getActivityName());
        if (qualityIndex == -1) {
            qualityIndex = getQualityIndexByHeight(playInfo.getMaxWH());
        }
        return qualityIndex;
    }

    private static int getQualityIndexByHeight(int maxWH) {
        // Bands on maxWH: up to 640 is FD, up to 960 is LD, up to 1280 is SD, up to 1920 is HD, up
        // to 2560 is 2K and up to 3840 is 4K. For example, 1281 gives HD, and anything above 3840
        // gives NO_QUALITY.
        return maxWH <= 640 ? QUALITY_FD : maxWH <= 960 ? QUALITY_LD : maxWH <= 1280 ?
                QUALITY_SD : maxWH <= 1920 ? QUALITY_HD : maxWH <= 2560 ? QUALITY_2K
                : maxWH <= 3840 ? QUALITY_4K : NO_QUALITY;
    }

    private static int getOdQualityIndex(String activityName) {
        // An entry is OD only when its activity name contains one of the two fixed markers; null
        // or empty names give NO_QUALITY.
        return !TextUtils.isEmpty(activityName) && (activityName.contains("S00000001-100000") || activityName.contains
                ("S00000001-200000")) ? QUALITY_OD : NO_QUALITY;
    }

    private static int getQualityIndexByName(String qualityName) {
        // Exact, case-sensitive match against the seven names; null or any other string gives
        // NO_QUALITY.
        return "FD".equals(qualityName) ? QUALITY_FD : "LD".equals
                (qualityName) ? QUALITY_LD : "SD".equals(qualityName) ?
                        QUALITY_SD : "HD".equals(qualityName) ?
                        QUALITY_HD : "2K".equals(qualityName) ?
                        QUALITY_2K : "4K".equals(qualityName) ?
                        QUALITY_4K : "OD".equals(qualityName) ?
                        QUALITY_OD : NO_QUALITY;
    }


    /*
    * 两种播放列表来源
    * */
    public enum InfoFrom {
        /**
         * Mts entries are rated by activity name and size, Saas entries by definition name.
         */
        Mts,
        Saas
    }

    /*
    * 自动匹配优先级
    * */
    public enum ChoosePriority {
        NormalOnly, //只匹配不加密
        EncryptionOnly, //只匹配加密
        EncryptionNormal // 加密优先
    }

    /*
    * 获取完整播放列表
    * */
    public List<PlayInfo> getPlayInfos() {
        // Returns the list held by PlayInfoList, which may itself be null.
        if (playInfoList == null) {
            Logger.debug(TAG, "mPlayInfoList == null");
            return null;
        }
        return playInfoList.getPlayInfoList();
    }

    /*
    根据参数自动筛选播放列表
    */
    public List<PlayInfo> filterPlayInfos(ChoosePriority priority) {
        if (playInfoList == null) {
            Logger.debug(TAG, "mPlayInfoList == null");
            return null;
        }
        List<PlayInfo> playInfos = playInfoList.getPlayInfoList();
        if (playInfos == null) {
            Logger.debug(TAG, "playInfos == null");
            return null;
        }
        // EncryptionNormal enables both groups; each of the other two priorities enables only one.
        boolean canShowEncryption = priority == ChoosePriority.EncryptionNormal || priority == ChoosePriority.EncryptionOnly;
        boolean canShowNormal = priority == ChoosePriority.EncryptionNormal || priority == ChoosePriority.NormalOnly;

        List<PlayInfo> filterList;
        List<PlayInfo> filterNormalList = new ArrayList<PlayInfo>();
        List<PlayInfo> filterEncryptList = new ArrayList<PlayInfo>();

        // 根据参数分离普通视频和加密视频
        for (PlayInfo playInfo : playInfos) {
            if (playInfo.isEncrypted() && canShowEncryption) {
                filterEncryptList.add(playInfo);
            } else if (!playInfo.isEncrypted() && canShowNormal) {
                filterNormalList.add(playInfo);
            }
        }

        // 同一清晰度只保留一项，已存在的 m3u8 不被替换
        Map<String, PlayInfo> finalPlayInfoEncryptMap = new HashMap<String, PlayInfo>();
        // Keyed by the definition string. When a definition repeats, the later entry replaces the
        // kept one unless the kept one is m3u8. For example, mp4 then m3u8 keeps m3u8, m3u8 then
        // mp4 keeps m3u8, and mp4 then flv keeps flv.
        for (PlayInfo info : filterEncryptList) {
            PlayInfo mInfo = finalPlayInfoEncryptMap.get(info.getDefinition());
            if (mInfo != null) {
                if (!mInfo.getFormat().equalsIgnoreCase("m3u8")) {
                    finalPlayInfoEncryptMap.put(info.getDefinition(), info);
                }
            } else {
                finalPlayInfoEncryptMap.put(info.getDefinition(), info);
            }
        }


        // Applies the same per-definition rule to unencrypted entries.
        Map<String, PlayInfo> finalPlayInfoNormalMap = new HashMap<String, PlayInfo>();
        for (PlayInfo info : filterNormalList) {
            PlayInfo mInfo = finalPlayInfoNormalMap.get(info.getDefinition());
            if (mInfo != null) {
                if (!mInfo.getFormat().equalsIgnoreCase("m3u8")) {
                    finalPlayInfoNormalMap.put(info.getDefinition(), info);
                }
            } else {
                finalPlayInfoNormalMap.put(info.getDefinition(), info);
            }
        }

        //把两个map合并
        Map<String, PlayInfo> finalPlayInfoMap = new HashMap<String, PlayInfo>();
        finalPlayInfoMap.putAll(finalPlayInfoNormalMap);
        // The encrypted map is added last, so for a definition present in both groups the
        // encrypted entry wins.
        finalPlayInfoMap.putAll(finalPlayInfoEncryptMap);

        Collection<PlayInfo> c = finalPlayInfoMap.values();
        // An empty map means no entry passed the priority filter, and null is returned instead of
        // an empty list. Result order follows HashMap iteration, not input order.
        if (c == null || c.isEmpty()) {
            return null;
        } else {
            filterList = new ArrayList<PlayInfo>(c);
        }
        return filterList;
    }
}
