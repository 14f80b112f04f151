/*
 * Loads one downloaded training chapter from its zip and answers lesson, playlist and timing
 * queries over the parsed result. asyncPrepareForChapter runs on a worker thread. It asks the
 * download manager for the zip path, which also caches the download record's category data. It
 * then parses the chapter JSON inside the zip, extracts the entries under the uncompress folder,
 * rewrites resource locations to their extracted files and reports back on the main looper. The
 * parsed TrainingChapterInfo is shared state read by the lookup, navigation and time-sum methods,
 * so they see results only after a successful preparation or when the instance was built from an
 * existing chapter.
 */
package com.beltetor.solo.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.golshadi.majid.Utils.helper.FileUtils;
import com.golshadi.majid.core.DownloadManagerPro;
import com.golshadi.majid.report.ReportStructure;
import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.ActionResource;
import com.beltetor.solo.dto.KeyPointResource;
import com.beltetor.solo.dto.PreviewResource;
import com.beltetor.solo.dto.SpeakAsideResource;
import com.beltetor.solo.dto.TipResource;
import com.beltetor.solo.dto.TrainingChapterInfo;
import com.beltetor.solo.dto.TrainingDownloadDO;
import com.beltetor.solo.dto.TrainingLessonInfo;
import com.beltetor.solo.dto.TrainingMusicNoteResponse;
import com.beltetor.solo.dto.TrainingPieceInfo;
import com.beltetor.solo.dto.TrainingResource;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChengWaCacheFileUtil {
    /**
     * Prefix of the per-set folder in the set-based layout built by
     * getChapterZipFilePathForOldVersion.
     */
    private final static String SET_FILE_PREFIX = "set_";
    /**
     * Prefix of the per-chapter folder, used both for entry names inside the zip and for the
     * extracted folder, e.g. chapter_12.
     */
    private final static String CHAPTER_FILE_PREFIX = "chapter_";
    /**
     * Message of each RuntimeException thrown during extraction, so callers see one text for all
     * extraction failures.
     */
    private static final String errorInfo = "parse zip file exception";
    public final static String UNCOMPRESS_FOLDER_NAME = "chengWaCacheUnCompress";
    public final static String DOWNLOAD_FOLDER_NAME = "chengWaCache";
    /**
     * External Downloads directory of the app, resolved once in the context constructor.
     */
    private File applicationDownloadPath;
    /**
     * Root under which chapter zips are extracted; each chapter lands in its own chapter_<id>
     * subfolder because the zip's entries already carry that prefix.
     */
    private String unCompressFolderPath;
    /**
     * Parsed chapter, replaced on each preparation and read by the lookup methods.
     */
    private TrainingChapterInfo trainingChapterInfo;
    /**
     * Set true only after both parsing and extraction finish without an exception; written from
     * the worker thread.
     */
    private boolean hasPrepared = false;
    private Context context;
    private long chapterId;
    /**
     * Download record metadata, filled as a side effect of getChapterZipFilePath(long) and copied
     * into the chapter's category fields during parsing.
     */
    private TrainingDownloadDO trainingDownloadDO;

    /**
     * Computes the folder paths eagerly; nothing on disk is touched until preparation.
     */
    public ChengWaCacheFileUtil(Context context, long chapterId) {
        this.chapterId = chapterId;
        this.context = context;
        applicationDownloadPath = FileUtils.getSDCardExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS);
        unCompressFolderPath = applicationDownloadPath.getAbsolutePath() + File.separator + UNCOMPRESS_FOLDER_NAME;
    }

    /**
     * Wraps an already parsed chapter and leaves context, chapterId and the folder paths unset, so
     * this form serves lesson lookups and time sums over the given chapter.
     */
    public ChengWaCacheFileUtil(TrainingChapterInfo chapterInfo) {
        this.trainingChapterInfo = chapterInfo;
    }

    public boolean isHasPrepared() {
        return hasPrepared;
    }

    /**
     * Returns true only when the downloaded zip exists and its computed MD5 equals md5. A missing
     * file gives false without reading md5, and any exception during hashing or comparison,
     * including a null md5, is swallowed and also gives false.
     */
    public boolean checkChapterZipFile(int chapterId, String md5) {
        boolean result = false;
        String chapterPath = getChapterZipFilePath(chapterId);
        if (com.beltetor.library.utils.FileUtils.isFileExists(chapterPath))
            try {
                result = md5.equals(com.beltetor.library.utils.FileUtils.getMd5ByFile(new File(chapterPath)));
            } catch (Exception e) {
            }
        return result;
    }

    /**
     * Reads and extracts the chapter zip off the main thread and delivers the result through
     * prepareCallback, with the parsed chapter on success and null on failure.
     */
    public void asyncPrepareForChapter(final PrepareCallback prepareCallback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Declared outside the try so the finally block can close the zip whether parsing
                // or extraction failed.
                ZipFile zipFile = null;
                try {
                    // The path comes from the download record; a null path makes the ZipFile
                    // constructor throw and the run ends in the failure branch. This call also
                    // refreshes trainingDownloadDO, which parseChapterJson reads next.
                    zipFile = new ZipFile(getChapterZipFilePath(chapterId));
                    parseChapterJson(zipFile, chapterId);
                    // Must follow parsing, because extraction rewrites resource locations on the
                    // chapter that parseChapterJson just built and throws when there is none.
                    unCompressFile(zipFile);
                    hasPrepared = true;
                    // Posting to the main looper runs the callback on the main thread; a new
                    // Handler is created for each post.
                    new Handler(context.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            prepareCallback.callback(true, trainingChapterInfo);
                        }
                    });
                } catch (Exception e) {
                    hasPrepared = false;
                    // The failure is reported to analytics with only the exception message before
                    // the callback runs.
                    MobclickAgent.reportError(AppHolder.getApplication(), e.getMessage());
                    new Handler(context.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            prepareCallback.callback(false, null);
                        }
                    });
                } finally {
                    if (zipFile != null) {
                        try {
                            zipFile.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        });
        // If the thread cannot be started, the callback fires synchronously on the calling thread
        // instead of being posted.
        try {
            thread.start();
        } catch (Exception e) {
            this.hasPrepared = false;
            prepareCallback.callback(false, null);
        }
    }

    /**
     * Receives the preparation result; success true pairs with the parsed chapter, false with
     * null.
     */
    public interface PrepareCallback {
        void callback(boolean success, TrainingChapterInfo trainingChapterInfo);
    }

    /**
     * Extracts the zip, then prefixes the resource locations of each lesson with the chapter's
     * extracted folder. Prefixing is not idempotent, so this must run once per freshly parsed
     * chapter, which the parse-then-extract order in asyncPrepareForChapter keeps. Throws when no
     * chapter was parsed.
     */
    private void unCompressFile(ZipFile zipFile) {
        if (trainingChapterInfo != null) {
            File unCompressFolder = new File(unCompressFolderPath);
            unCompressFolder(zipFile, unCompressFolder);
            //全部强制转换路径
            List<TrainingLessonInfo> trainingLessonInfoList = trainingChapterInfo.getTrainingLessonInfoList();
            if (ListUtils.isNotEmpty(trainingLessonInfoList)) {
                for (int i = 0; i < trainingLessonInfoList.size(); i++) {
                    TrainingLessonInfo trainingLessonInfo = trainingLessonInfoList.get(i);
                    // Rewritten are the music notes, the lesson preview and speak-aside, each
                    // piece's speak-aside and action, and key points of types 1, 2 and 3;
                    // replaceLocation skips null resources.
                    List<TrainingMusicNoteResponse> musicNoteList = trainingLessonInfo.getMusicNoteResourceList();
                    if (musicNoteList != null) {
                        for (TrainingMusicNoteResponse trainingMusicNoteResponse : musicNoteList) {
                            replaceLocation(trainingMusicNoteResponse);
                        }
                    }
                    replaceLocation(trainingLessonInfo.getPreviewResource());
                    replaceLocation(trainingLessonInfo.getSpeakAsideResource());
                    ArrayList<TrainingPieceInfo> trainingPieceInfoList = trainingLessonInfo.getTrainingPieceInfoList();
                    if (ListUtils.isNotEmpty(trainingPieceInfoList)) {
                        for (int j = 0; j < trainingPieceInfoList.size(); j++) {
                            TrainingPieceInfo trainingPieceInfo = trainingPieceInfoList.get(j);
                            replaceLocation(trainingPieceInfo.getSpeakAsideResource());
                            ActionResource actionResource = trainingPieceInfo.getActionResource();
                            if (actionResource != null) {
                                replaceLocation(actionResource);
                            }
                        }
                    }
                    // Only key points of type 1, 2 or 3 get a local path; others, and those with a
                    // null type, keep their parsed location. Null or empty inner lists are
                    // skipped, but each lesson must carry a non-null outer list.
                    ArrayList<ArrayList<KeyPointResource>> keyPointResourceCollectionList = trainingLessonInfo.getKeyPointResourceCollectionList();
                    for (int k = 0; k < keyPointResourceCollectionList.size(); k++) {
                        ArrayList<KeyPointResource> set = keyPointResourceCollectionList.get(k);
                        if (ListUtils.isNotEmpty(set))
                            for (int l = 0; l < set.size(); l++) {
                                KeyPointResource keyPointResource = set.get(l);
                                Integer ketPointSubType = keyPointResource.getType();
                                if (ketPointSubType != null)
                                    if (ketPointSubType.equals(3) || ketPointSubType.equals(1) || ketPointSubType.equals(2)) {
                                        replaceLocation(keyPointResource);
                                    }
                            }
                    }
                }
            }
        } else {
            Log.e(ChengWaCacheFileUtil.class.getName(), "function:unCompressFile trainingChapterInfo is null");
            throw new RuntimeException(errorInfo);
        }
    }

    /**
     * Turns a relative location into an absolute one under the chapter folder, e.g. root
     * /d/chengWaCacheUnCompress, chapterId 12 and location a/b.mp4 give
     * /d/chengWaCacheUnCompress/chapter_12/a/b.mp4.
     */
    private void replaceLocation(TrainingResource trainingResource) {
        if (trainingResource != null) {
            trainingResource.setLocation(unCompressFolderPath + File.separator + CHAPTER_FILE_PREFIX + chapterId
                    + File.separator + trainingResource.getLocation());
        }
    }

    /**
     * Same folder that replaceLocation points into; used when deleting the extracted files.
     */
    private String getChapterUnCompressFolderPath() {
        return unCompressFolderPath + File.separator + CHAPTER_FILE_PREFIX + chapterId;
    }

    /**
     * Creates the target folder if needed and extracts entries beneath it by their names; entries
     * whose names contain "../" are skipped.
     */
    private void unCompressFolder(ZipFile zipFile, File folder) {
        if (!folder.exists()) {
            folder.mkdirs();
        }
        Enumeration<? extends ZipEntry> entrieEnumeration = zipFile.entries();
        while (entrieEnumeration.hasMoreElements()) {
            ZipEntry zipEntry = entrieEnumeration.nextElement();
            if (!zipEntry.getName().contains("../")) {
                File file = new File(folder.getAbsolutePath() + File.separator + zipEntry.getName());
                unCompressFileIfNotExist(zipFile, zipEntry, file);
            }
        }
    }

    /**
     * Files already on disk are kept, so a later preparation reuses earlier output instead of
     * overwriting it. Directory entries become folders. File entries create their parent folders
     * first, since a file can be listed before its directory entry.
     */
    private void unCompressFileIfNotExist(ZipFile zipFile, ZipEntry zipEntry, File file) {
        if (!file.exists()) {
            if (zipEntry.isDirectory()) {
                file.mkdirs();
            } else {
                file.getParentFile().mkdirs();
                InputStream zin = null;
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    zin = zipFile.getInputStream(zipEntry);
                    // Copies in 8192-byte chunks, writing only the len bytes each read returned.
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = zin.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } catch (IOException pE) {
                    // The partial file is deleted before rethrowing, so the existence check lets a
                    // later run extract it again; the IOException becomes a RuntimeException
                    // carrying errorInfo.
                    Log.e(ChengWaCacheFileUtil.class.getName(), "function:unCompressFileIfNotExist targetFile:" + file.getAbsoluteFile());
                    file.delete();
                    throw new RuntimeException(errorInfo);
                } finally {
                    try {
                        if (zin != null) {
                            zin.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException pE) {
                        //do nothing
                    }
                }
            }
        }
    }

    /**
     * Reads chapter_<chapterId>/training_chapter_info.json from the zip and parses it into
     * trainingChapterInfo, then applies category data from trainingDownloadDO and numbers the
     * lessons.
     */
    private void parseChapterJson(ZipFile zipFile, long chapterId) throws IOException {
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            ZipEntry zipEntry = zipFile.getEntry(CHAPTER_FILE_PREFIX + chapterId + File.separator + "training_chapter_info.json");
            inputStream = zipFile.getInputStream(zipEntry);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            StringBuilder stringBuilder = new StringBuilder();
            // Lines are joined without their line breaks, which JSON parsing does not need.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            trainingChapterInfo = JSON.parseObject(stringBuilder.toString(), TrainingChapterInfo.class);
            if (trainingChapterInfo != null) {
                // Category fields are copied only when the download record carried a feature
                // payload.
                if (trainingDownloadDO != null) {
                    trainingChapterInfo.setCategoryId(trainingDownloadDO.getCategoryId());
                    trainingChapterInfo.setCategoryName(trainingDownloadDO.getCategoryName());
                }
                assemblyChapterLessonSeq();
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        }
    }

    /**
     * Numbers lessons 1, 2, 3 and so on by list position. isFirstLesson and isLastLesson compare
     * these numbers, so they rely on this having run. Requires trainingChapterInfo to be set.
     */
    public void assemblyChapterLessonSeq() {
        List<TrainingLessonInfo> trainingLessonInfoList = trainingChapterInfo.getTrainingLessonInfoList();
        if (ListUtils.isNotEmpty(trainingLessonInfoList)) {
            for (int i = 0; i < trainingLessonInfoList.size(); i++) {
                TrainingLessonInfo trainingLessonInfo = trainingLessonInfoList.get(i);
                trainingLessonInfo.setSequence(i + 1);
            }
        }
    }

    public TrainingChapterInfo getChapterInfo() {
        return trainingChapterInfo;
    }

    /**
     * Null when the lesson id is not in the chapter.
     */
    public List<TrainingMusicNoteResponse> getMusicNoteByLessonId(long lessonId) {
        TrainingLessonInfo lessonInfo = getLessonInfoById(lessonId);
        return lessonInfo != null ? lessonInfo.getMusicNoteResourceList() : null;
    }

    /**
     * Builds the lesson's playback order: lesson speak-aside, then preview, then one entry per
     * piece. A piece with both resources contributes only its action resource, and a piece with
     * neither contributes nothing. Returns null for an unknown lesson.
     */
    public ArrayList<TrainingResource> getPlaylistByLessonId(long lessonId) {
        TrainingLessonInfo lessonInfo = getLessonInfoById(lessonId);
        if (lessonInfo != null) {
            String chapterUnCompressFolderPath = getChapterZipFilePath();
            ArrayList<TrainingResource> playList = new ArrayList<TrainingResource>();
            playList.addAll(getPreviewPlayListByLessonId(lessonId, chapterUnCompressFolderPath));
            //遍历训练路线
            ArrayList<TrainingPieceInfo> trainingPieceInfoList = lessonInfo.getTrainingPieceInfoList();
            if (ListUtils.isNotEmpty(trainingPieceInfoList)) {
                for (int i = 0; i < trainingPieceInfoList.size(); i++) {
                    TrainingPieceInfo trainingPieceInfo = trainingPieceInfoList.get(i);
                    TrainingResource trainingResource = null;
                    if (trainingPieceInfo.getSpeakAsideResource() != null)
                        trainingResource = trainingPieceInfo.getSpeakAsideResource();
                    if (trainingPieceInfo.getActionResource() != null)
                        trainingResource = trainingPieceInfo.getActionResource();
                    if (trainingResource != null)
                        playList.add(trainingResource);
                }
            }
            return playList;
        }
        return null;
    }

    /**
     * Returns the lesson speak-aside before the preview, each only if present; the lesson id must
     * exist in the chapter.
     */
    private ArrayList<? extends TrainingResource> getPreviewPlayListByLessonId(long lessonId, String
            chapterUnCompressFolderPath) {
        TrainingLessonInfo lessonInfo = getLessonInfoById(lessonId);
        ArrayList<TrainingResource> playList = new ArrayList<>();
        if (lessonInfo.getSpeakAsideResource() != null) {
            TrainingResource trainingResource = lessonInfo.getSpeakAsideResource();
            playList.add(trainingResource);
        }
        if (lessonInfo.getPreviewResource() != null) {
            TrainingResource trainingResource = lessonInfo.getPreviewResource();
            playList.add(trainingResource);
        }
        return playList;
    }

    /**
     * Null both for an unknown lesson and for a lesson without a tip.
     */
    public TipResource getTipByLessonId(long lessonId) {
        TrainingLessonInfo lessonInfo = getLessonInfoById(lessonId);
        if (lessonInfo != null) {
            return lessonInfo.getTipResource();
        } else return null;
    }

    /**
     * Unlike the other lookups, an unknown lesson yields an empty list rather than null.
     */
    public ArrayList<ArrayList<KeyPointResource>> getKeyPointListByLessonId(long lessonId) {
        TrainingLessonInfo lessonInfo = getLessonInfoById(lessonId);
        return lessonInfo != null ? lessonInfo.getKeyPointResourceCollectionList() : new ArrayList<ArrayList<KeyPointResource>>();
    }

    public String getChapterZipFilePath() {
        return getChapterZipFilePath(chapterId);
    }

    /**
     * Builds the set-based zip path, e.g. setId 3 and chapterId 12 give
     * <downloads>/chengWaCache/set_3/chapter_12.zip, and returns null when no file exists there.
     * Needs the context constructor for the downloads path.
     */
    public String getChapterZipFilePathForOldVersion(long setId, long chapterId) {
        String result = applicationDownloadPath.getAbsolutePath() + File.separator + DOWNLOAD_FOLDER_NAME
                + File.separator + SET_FILE_PREFIX + setId + File.separator + CHAPTER_FILE_PREFIX + chapterId + ".zip";
        if (!com.beltetor.library.utils.FileUtils.isFileExist(result))
            result = null;
        return result;
    }

    /**
     * Looks up this chapter's download record with business type 1 and returns its save address,
     * or null when there is no record or the address is blank. A record with a feature payload
     * also overwrites trainingDownloadDO.
     */
    private String getChapterZipFilePath(long chapterId) {
        ReportStructure reportStructure = DownloadManagerPro.getInstance().getDownloadedStatusByBizTypeAndBizId(1, chapterId);
        if (reportStructure != null && reportStructure.feature != null) {
            trainingDownloadDO = JSON.parseObject(reportStructure.feature, TrainingDownloadDO.class);
        }
        return reportStructure != null && StringUtils.isNotBlank(reportStructure.saveAddress) ? reportStructure.saveAddress : null;
    }

    /**
     * Linear scan returning the first lesson whose id equals lessonId, or null when none matches
     * or no chapter is loaded.
     */
    public TrainingLessonInfo getLessonInfoById(long lessonId) {
        TrainingLessonInfo result = null;
        if (trainingChapterInfo != null) {
            List<TrainingLessonInfo> trainingLessonInfoList = trainingChapterInfo.getTrainingLessonInfoList();
            if (ListUtils.isNotEmpty(trainingLessonInfoList)) {
                for (int i = 0; i < trainingLessonInfoList.size(); i++) {
                    TrainingLessonInfo trainingLessonInfo = trainingLessonInfoList.get(i);
                    if (trainingLessonInfo.getId().equals(lessonId)) {
                        result = trainingLessonInfo;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the lesson following currentLesson; null when it is the last one, when the id is
     * unknown or when no chapter is loaded.
     */
    public TrainingLessonInfo getNextLessonInfo(long currentLesson) {
        if (trainingChapterInfo != null) {
            List<TrainingLessonInfo> trainingLessonInfoList = trainingChapterInfo.getTrainingLessonInfoList();
            for (int i = 0; i < trainingLessonInfoList.size(); i++) {
                if (trainingLessonInfoList.get(i).getId().equals(currentLesson)) {
                    if (i + 1 < trainingLessonInfoList.size()) {
                        return trainingLessonInfoList.get(i + 1);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Mirror of getNextLessonInfo: the lesson before currentLesson, or null for the first lesson,
     * an unknown id or no chapter.
     */
    public TrainingLessonInfo getPrevLessonInfo(long currentLesson) {
        if (trainingChapterInfo != null) {
            List<TrainingLessonInfo> trainingLessonInfoList = trainingChapterInfo.getTrainingLessonInfoList();
            for (int i = 0; i < trainingLessonInfoList.size(); i++) {
                if (trainingLessonInfoList.get(i).getId().equals(currentLesson)) {
                    if (i - 1 >= 0) {
                        return trainingLessonInfoList.get(i - 1);
                    }
                }
            }
        }
        return null;
    }

    public TrainingLessonInfo getFirstLessonInfo() {
        if (trainingChapterInfo != null) {
            List<TrainingLessonInfo> trainingLessonInfoList = trainingChapterInfo.getTrainingLessonInfoList();
            if (ListUtils.isNotEmpty(trainingLessonInfoList)) {
                return trainingLessonInfoList.get(0);
            }
        }
        return null;
    }

    /**
     * Compares sequence numbers rather than ids, so it depends on assemblyChapterLessonSeq; an
     * unknown id gives false.
     */
    public boolean isFirstLesson(long currentLessonId) {
        boolean result = false;
        if (null != trainingChapterInfo && null != getLessonInfoById(currentLessonId)) {
            TrainingLessonInfo firstLesson = getFirstLessonInfo();
            if (null != firstLesson && firstLesson.getSequence() == getLessonInfoById(currentLessonId).getSequence()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Same sequence comparison against the last lesson in the list; false for an unknown id or an
     * empty chapter.
     */
    public boolean isLastLesson(long currentLessonId) {
        boolean result = false;
        if (null != trainingChapterInfo && null != getLessonInfoById(currentLessonId)) {
            List<TrainingLessonInfo> trainingLessonInfoList = trainingChapterInfo.getTrainingLessonInfoList();
            if (ListUtils.isNotEmpty(trainingLessonInfoList)) {
                TrainingLessonInfo lastLesson = trainingLessonInfoList.get(trainingLessonInfoList.size() - 1);
                if (getLessonInfoById(currentLessonId).getSequence() == lastLesson.getSequence()) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Orders two lessons by list position: 1 when current comes after special, -1 when before, 0
     * when equal. An id not found keeps position -1 and so ranks before any found lesson, e.g.
     * current at index 2 with an unknown special id gives 1. Throws when no chapter is loaded.
     */
    public int compareBetweenLessons(long currentLessonId, long specilaLessonId) {
        if (trainingChapterInfo == null)
            throw new RuntimeException("请先调用asyncPrepareForChapter方法");
        List<TrainingLessonInfo> trainingLessonInfoList = trainingChapterInfo.getTrainingLessonInfoList();
        int currentLessonInt = -1;
        int specilaLessonInt = -1;
        for (int i = 0; i < trainingLessonInfoList.size(); i++) {
            TrainingLessonInfo trainingLessonInfo = trainingLessonInfoList.get(i);
            if (trainingLessonInfo.getId().equals(currentLessonId))
                currentLessonInt = i;
            if (trainingLessonInfo.getId().equals(specilaLessonId))
                specilaLessonInt = i;
        }
        return currentLessonInt > specilaLessonInt ? 1 : currentLessonInt < specilaLessonInt ? -1 : 0;
    }

    /**
     * Zero when no chapter is loaded; otherwise the chapter's own total, not a sum over lessons.
     */
    public long getChapterVideoTotalTime() {
        if (trainingChapterInfo == null) return 0;
        else {
            return trainingChapterInfo.getTotalTime();
        }
    }

    public ArrayList<Long> getLessonsTimeList() {
        return getLessonsTimeList(trainingChapterInfo);
    }

    /**
     * One total time per lesson in list order; an empty list when the chapter is null.
     */
    public static ArrayList<Long> getLessonsTimeList(TrainingChapterInfo trainingChapterInfo) {
        ArrayList<Long> result = new ArrayList<Long>();
        if (trainingChapterInfo != null) {
            List<TrainingLessonInfo> trainingLessonInfo = trainingChapterInfo.getTrainingLessonInfoList();
            for (int i = 0; i < trainingLessonInfo.size(); i++) {
                result.add(trainingLessonInfo.get(i).getTotalTime());
            }
        }
        return result;
    }

    /**
     * Elapsed chapter time at the start of a piece. It adds the totals of lessons before the
     * target lesson, the target's preview and speak-aside times from the "time" entry of their
     * extend info, and the totals of pieces before pieceId. E.g. an earlier lesson of 100, preview
     * 10, speak-aside 5 and pieces of 20 then 30 give 135 for the second piece. Requires a loaded
     * chapter and both resources with a numeric "time".
     */
    public long getPrevTotalTimeByPieceId(long lessonId, long pieceId) {
        long result = 0;
        List<TrainingLessonInfo> trainingLessonInfoList = trainingChapterInfo.getTrainingLessonInfoList();
        for (int i = 0; i < trainingLessonInfoList.size(); i++) {
            TrainingLessonInfo trainingLessonInfo = trainingLessonInfoList.get(i);
            if (trainingLessonInfo.getId().equals(lessonId)) {
                PreviewResource previewResources = trainingLessonInfo.getPreviewResource();
                SpeakAsideResource speakAsideResource = trainingLessonInfo.getSpeakAsideResource();
                result += Long.parseLong(previewResources.getExtendInfo().get("time"));
                result += Long.parseLong(speakAsideResource.getExtendInfo().get("time"));
                ArrayList<TrainingPieceInfo> trainingPieceInfoList = trainingLessonInfo.getTrainingPieceInfoList();
                if (ListUtils.isNotEmpty(trainingPieceInfoList)) {
                    for (int j = 0; j < trainingPieceInfoList.size(); j++) {
                        TrainingPieceInfo trainingPieceInfo = trainingPieceInfoList.get(j);
                        if (trainingPieceInfo.getId().equals(pieceId)) {
                            return result;
                        } else {
                            result += trainingPieceInfo.getTotalTime();
                        }
                    }
                }
                // Reached only when pieceId is not in this lesson; the loop then goes on to add
                // the totals of the later lessons as well.
                continue;
            }
            result += trainingLessonInfo.getTotalTime();

        }
        return result;
    }

    /**
     * Sum of the totals of lessons before lessonId, e.g. totals 100, 50 and 70 give 150 for the
     * third lesson; an unknown id gives the sum over all lessons.
     */
    public long getPrevTotalTimeByLessonId(long lessonId) {
        long result = 0;
        List<TrainingLessonInfo> trainingLessonInfoList = trainingChapterInfo.getTrainingLessonInfoList();
        for (int i = 0; i < trainingLessonInfoList.size(); i++) {
            TrainingLessonInfo trainingLessonInfo = trainingLessonInfoList.get(i);
            if (trainingLessonInfo.getId().equals(lessonId)) {
                break;
            }
            result += trainingLessonInfo.getTotalTime();

        }
        return result;
    }

    /**
     * Removes the downloaded zip and this chapter's extracted folder; any exception is swallowed.
     */
    public void deleteChapterZipAndUnCompressFolder() {
        try {
            String zipFilePath = getChapterZipFilePath();
            String folderUnCompressZipFile = getChapterUnCompressFolderPath();
            com.beltetor.library.utils.FileUtils.deleteFile(zipFilePath);
            com.beltetor.library.utils.FileUtils.deleteDir(folderUnCompressZipFile);
        } catch (Exception e) {
        }
    }

    /**
     * True only when the download record exists, its state equals 5, its save address is non-blank
     * and a file exists at that address.
     */
    public boolean exits() {
        ReportStructure reportStructure = DownloadManagerPro.getInstance().getDownloadedStatusByBizTypeAndBizId(1, chapterId);
        return reportStructure != null && reportStructure.state == 5 && StringUtils.isNotBlank(reportStructure.saveAddress) ? com.beltetor.library.utils.FileUtils.isFileExists(reportStructure.saveAddress) : false;
    }

    /**
     * Returns the record's fileUniqueId, or null when the download manager has no record for the
     * chapter.
     */
    public String getFileMD5() {
        ReportStructure reportStructure = DownloadManagerPro.getInstance().getDownloadedStatusByBizTypeAndBizId(1, chapterId);
        return reportStructure != null ? reportStructure.fileUniqueId : null;
    }

    public void deleteAllFiles() {

    }
}
