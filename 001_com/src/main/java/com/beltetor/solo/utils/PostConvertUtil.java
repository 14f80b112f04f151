/*
 * Converts post data between its forms: server content responses, editor OpusInfo items, locally
 * stored post contents, upload queue entries and the outgoing publish request. A typical path
 * turns a PostsContentResponse into an OpusInfo, then into a LocalPostsContent. A LocalPostInfo is
 * expanded into UploadData entries, and their byte sizes are added to the total kept on that
 * LocalPostInfo. After the uploads, the server paths from the upload sub-tasks are written back
 * into each content, and the contents become a PostInfoRequest. Several methods change the
 * LocalPostInfo or its contents in place, so the order of calls decides what the request carries.
 */
package com.beltetor.solo.utils;

import com.beltetor.library.utils.FileUtils;
import com.beltetor.library.utils.ImageUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.constants.TuoConstants;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.LocalPostsContent;
import com.beltetor.solo.dto.OpusInfo;
import com.beltetor.solo.dto.PostInfoRequest;
import com.beltetor.solo.dto.PostsContentRequest;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.UploadData;
import com.beltetor.solo.service.upload.UploadParentTask;
import com.beltetor.solo.service.upload.UploadSubTask;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless static helpers; every piece of shared state lives in the LocalPostInfo and
 * LocalPostsContent objects passed in.
 */
public class PostConvertUtil {

    /**
     * Copies response fields one by one. The content path also serves as the local selected file
     * path. A non-null cover resource id marks the cover as coming from project resources.
     * getContentType() must be non-null, because equals is called on it.
     */
    public static OpusInfo convertPostInfoContents2OpusInfo(PostsContentResponse postsContentResponse) {
        OpusInfo opusInfo = new OpusInfo();
        opusInfo.setOpusId(postsContentResponse.getId());
        opusInfo.setOpusType(postsContentResponse.getContentType());
        opusInfo.setOpusPath(postsContentResponse.getContentPath());
        opusInfo.setOpusHlsPath(postsContentResponse.getContentHlsPath());
        opusInfo.setCoverPath(postsContentResponse.getContentCover());
        opusInfo.setOpusDesc(postsContentResponse.getPostTitle());
        opusInfo.setCoverPathResId(postsContentResponse.getCoverPathResId());
        // 本地选择的文件地址
        opusInfo.setLocalSelectFilePath(postsContentResponse.getContentPath());
        opusInfo.setIsLocalCnt(postsContentResponse.getIsLocalCnt());
        if (postsContentResponse.getCoverPathResId() != null) {
            opusInfo.setOptions(TuoConstants.OPUS_OPTIONS.COVER_IMAGE_FROM_PROJECT_RES);
        }
        if (postsContentResponse.getContentType().equals(1)) {
            opusInfo.setOpusDesc(postsContentResponse.getPostTitle());
        }
        opusInfo.setPostId(postsContentResponse.getPostsId());
        opusInfo.setIsFromLocalFile(postsContentResponse.getIsFromLocal());
        // The "time" ext value is parsed as a float and truncated to a long, so "12.7" becomes 12;
        // a non-numeric value throws NumberFormatException.
        if (postsContentResponse.getExtMap() != null && postsContentResponse.getExtMap().get("time") != null) {
            opusInfo.setTime(Float.valueOf(postsContentResponse.getExtMap().get("time")).longValue());
        }
        opusInfo.setProportion(postsContentResponse.getProportion());
        return opusInfo;
    }

    /**
     * Both localCoverPath and contentCover start as the OpusInfo cover path. For a
     * project-resource cover, contentCover is then replaced by a bare file name ending in ".jpg",
     * and both resource id fields are filled.
     */
    public static LocalPostsContent convertOpusInfo2LocalPostContent(OpusInfo opusInfo) {
        LocalPostsContent localPostsContent = new LocalPostsContent();
        localPostsContent.setContentType(opusInfo.getOpusType());
        localPostsContent.setLocalUniquePostContentId(opusInfo.getOpusId());
        localPostsContent.setLocalSelectFilePath(opusInfo.getLocalSelectFilePath());
        localPostsContent.setLocalCoverPath(opusInfo.getCoverPath());
        localPostsContent.setContentCover(opusInfo.getCoverPath());
        localPostsContent.setTime(opusInfo.getTime());
        localPostsContent.setProportion(opusInfo.getProportion());
        localPostsContent.setContent(opusInfo.getOpusDesc());
        if (opusInfo.isCoverImageFromProjectRes()) {
            // If the derived file name already ends in ".jpg", appending the suffix gives
            // "x.jpg.jpg", which the next line collapses to "x.jpg".
            localPostsContent.setContentCover(FileUtils.getFileNameFromFilePath(opusInfo.getCoverPath()) + ".jpg");
            localPostsContent.setContentCover(removeSuffixIfHasDoubleJpgSuffix(localPostsContent.getContentCover()));
            localPostsContent.setResId(opusInfo.getCoverPathResId());
            localPostsContent.setCoverPathResId(opusInfo.getCoverPathResId());
        }
        localPostsContent.setIsCoverImageFromProjectRes(opusInfo.isCoverImageFromProjectRes());
        localPostsContent.setIsLiveRecording(opusInfo.getIsLiveRecording());
        return localPostsContent;
    }

    /**
     * Builds the upload queue in content order: one entry per content that needs upload, followed
     * directly by its cover entry when it has a cover that also needs upload. Each entry's size is
     * added to the total already stored on localPostInfo.
     */
    public static ArrayList<UploadData> convertPostInfoContents2UploadDatas(LocalPostInfo localPostInfo) {
        List<LocalPostsContent> localPostsContents = localPostInfo.getLocalPostsContents();
        ArrayList<UploadData> uploadDataList = new ArrayList<>();
        for (LocalPostsContent localPostsContent : localPostsContents) {
            //不需要上传的内容跳过
            if (!localPostsContent.getIsNeedUpload()) {
                continue;
            }
            UploadData uploadData = new UploadData();
            //图片类型时 使用localCoverPath上传。
            if (localPostsContent.getContentType().equals(2)) {
                uploadData.setLocalPath(localPostsContent.getLocalCoverPath());
            } else {
                uploadData.setLocalPath(localPostsContent.getLocalSelectFilePath());
            }
            uploadData.setFileType(localPostsContent.getContentType());
            uploadData.setType(localPostsContent.getContentType());
            uploadData.setRelationBizId(String.valueOf(localPostInfo.getLocalUniquePostId()));
            uploadData.setFileName(localPostsContent.getLocalUniqueContentFileName());
            uploadData.setRelationBizType(0);
            uploadData.setIsLiveRecording(localPostsContent.getIsLiveRecording());
            // A missing path counts as zero bytes. Such an entry stays in the list but gets no
            // percentage later.
            if (!StringUtils.isEmpty(uploadData.getLocalPath())) {
                long dataSize = FileUtils.getFileSizeUnitByte(uploadData.getLocalPath());
                uploadData.setDataSize(dataSize);
            } else {
                uploadData.setDataSize(0L);
            }
            uploadDataList.add(uploadData);
            localPostInfo.setPostUploadDataTotalSize(localPostInfo.getPostUploadDataTotalSize() + uploadData.getDataSize());
            //若有封面，则需要同时上传封面
            if (localPostsContent.getIsContainCover() && localPostsContent.getIsCoverNeedUpload()) {
                UploadData uploadData1 = new UploadData();
                //注意 封面上传时 relatebizid使用了postId
                uploadData1.setRelationBizId(String.valueOf(localPostInfo.getLocalUniquePostId()));
                uploadData1.setLocalPath(localPostsContent.getLocalCoverPath());
                uploadData1.setType(2);
                uploadData1.setFileType(2);
                uploadData1.setRelationBizType(0);
                // The cover name is the post id, an underscore, the content sequence, a dot and
                // the suffix of the original cover path. For post 88, sequence 3, that gives
                // "88_3." plus that suffix.
                uploadData1.setFileName(localPostInfo.getLocalUniquePostId() + "_" + localPostsContent.getSequence() + "." + FileUtils.getFileNameSuffix(localPostsContent.getLocalCoverPath()));
                uploadData1.setRelationBizId(String.valueOf(localPostInfo.getLocalUniquePostId()));
                //封面关联时特有的标记
                Map<String, String> params = new HashMap<>();
                params.put("isCover", String.valueOf(1));
                // relateFileName carries the content's upload file name. setPostContentsPath
                // matches on it to route this cover's server path back to its content.
                params.put("relateFileName", uploadData.getFileName());
                uploadData1.setParams(params);

                //当type=2时 是图片类型，我们需要对它进行压缩处理。
                if (uploadData1.getFileType().equals(2)) {

                    // The compressed copy goes into the image clip directory under a millisecond
                    // timestamp name. If compression fails, the original cover path is kept and
                    // its size is measured instead.
                    String targetPath = ImageUtils.getImageClipFilePath() + "/" + System.currentTimeMillis() + ".jpg";
                    boolean result = ImageUtils.compressImage(uploadData1.getLocalPath(), targetPath);
                    if (result) {
                        uploadData1.setLocalPath(targetPath);
                    }
                }
                long dataSize = FileUtils.getFileSizeUnitByte(uploadData1.getLocalPath());
                uploadData1.setDataSize(dataSize);
                uploadDataList.add(uploadData1);
                localPostInfo.setPostUploadDataTotalSize(localPostInfo.getPostUploadDataTotalSize() + uploadData1.getDataSize());
            }
        }
        // Percentages are computed only after the loop, so every share is taken against the final
        // total.
        calculateFilePercent(uploadDataList, localPostInfo);
        return uploadDataList;
    }

    /**
     * Each entry's share is its size divided by the post total, rounded to two decimals with
     * HALF_DOWN. For example, 200 of 800 bytes gives 0.25, and 1 of 3 gives 0.33. Zero-size
     * entries keep whatever percent UploadData defaults to.
     */
    private static void calculateFilePercent(List<UploadData> uploadDataList, LocalPostInfo localPostInfo) {
        for (UploadData uploadData : uploadDataList) {
            if (uploadData.getDataSize() > 0) {
                uploadData.setRelationSizePercent(new BigDecimal(uploadData.getDataSize())
                        .divide(new BigDecimal(localPostInfo.getPostUploadDataTotalSize()), 2, RoundingMode.HALF_DOWN)
                        .floatValue());
            }
        }
    }


    /**
     * Unlike the overload below, it sets no status and no new sub-forum names, and fills no paths.
     * Contents are sent with the paths and covers they already hold.
     */
    public static PostInfoRequest convertLocalPost2PostRequest(LocalPostInfo localPostInfo) {
        PostInfoRequest postInfoRequest = new PostInfoRequest();
        postInfoRequest.setPostsTitle(localPostInfo.getPostsTitle());
        postInfoRequest.setPostsType(localPostInfo.getPostsType());
        postInfoRequest.setForums(localPostInfo.getForumIds());
        postInfoRequest.setSubForums(localPostInfo.getSubForumIds());
        postInfoRequest.setCity(localPostInfo.getCity());
        postInfoRequest.setDistrict(localPostInfo.getDistrict());
        postInfoRequest.setProvince(localPostInfo.getProvince());
        postInfoRequest.setHashtags(localPostInfo.getHashtags());
        postInfoRequest.setLat(localPostInfo.getLat());
        postInfoRequest.setLng(localPostInfo.getLng());
        postInfoRequest.setAtUserIds(localPostInfo.getAtUserIds());
        postInfoRequest.setPostsContents(PostConvertUtil.convertLocalPostsContents2PostsContentsRequests(localPostInfo));
        return postInfoRequest;
    }

    /**
     * 将LocalPostInfo中的数据设置到postInfoRequest
     */
    public static PostInfoRequest convertLocalPost2PostRequest(UploadParentTask uploadTask, LocalPostInfo localPostInfo) {
        PostInfoRequest postInfoRequest = new PostInfoRequest();
        postInfoRequest.setPostsTitle(localPostInfo.getPostsTitle());
        postInfoRequest.setPostsType(localPostInfo.getPostsType());
        postInfoRequest.setForums(localPostInfo.getForumIds());
        postInfoRequest.setSubForums(localPostInfo.getSubForumIds());
        postInfoRequest.setCity(localPostInfo.getCity());
        postInfoRequest.setDistrict(localPostInfo.getDistrict());
        postInfoRequest.setProvince(localPostInfo.getProvince());
        postInfoRequest.setHashtags(localPostInfo.getHashtags());
        postInfoRequest.setLat(localPostInfo.getLat());
        postInfoRequest.setLng(localPostInfo.getLng());
        postInfoRequest.setAtUserIds(localPostInfo.getAtUserIds());
        postInfoRequest.setSubNewForumNames(localPostInfo.getSubNewForumNames());
        // 隐私帖的状态为-3
        postInfoRequest.setStatus(localPostInfo.isPrivate() ? -3 : 1);
        // Paths must be filled before the contents are converted on the next step. Without a task,
        // the contents keep their stored paths.
        if (uploadTask != null) {
            //上传的内容路径需要填入到每个子内容中去
            setPostContentsPath(uploadTask, localPostInfo);
        }
        postInfoRequest.setPostsContents(PostConvertUtil.convertLocalPostsContents2PostsContentsRequests(localPostInfo));
        return postInfoRequest;
    }

    /**
     * Compares every content with every sub-task by file name. Sub-tasks without a token response
     * are ignored. A direct match sets contentPath, with an empty string if the server path is
     * null, and for images also sets the cover. A sub-task whose relateFileName equals the
     * content's file name is that content's cover upload, and its path becomes the cover. Because
     * later sub-tasks overwrite earlier ones, the last match in the list decides the cover.
     */
    public static void setPostContentsPath(UploadParentTask uploadTask, LocalPostInfo localPostInfo) {
        if (ListUtils.isNotEmpty(localPostInfo.getLocalPostsContents())) {
            for (LocalPostsContent localPostsContent : localPostInfo.getLocalPostsContents()) {
                for (UploadSubTask task : uploadTask.getSubTaskList()) {
                    if (localPostsContent.getLocalUniqueContentFileName() != null && localPostsContent.getLocalUniqueContentFileName().equals(task.getFileName()) && task.getFileTokenResponse() != null) {
                        localPostsContent.setContentPath(task.getFileTokenResponse().getFilePath() == null ? "" : task.getFileTokenResponse().getFilePath());
                        if (localPostsContent.getContentType().equals(2)) {
                            localPostsContent.setContentCover(task.getFileTokenResponse().getFilePath());
                        }
                    }
                    if (!StringUtils.isEmpty(task.getRelateFileName()) && localPostsContent.getLocalUniqueContentFileName() != null && task.getRelateFileName().equals(localPostsContent.getLocalUniqueContentFileName()) && task.getFileTokenResponse() != null) {
                        //关联封面的上传路径设为内容封面
                        localPostsContent.setContentCover(task.getFileTokenResponse().getFilePath());
                    }
                }
            }
        }
    }

    /**
     * Produces one request per stored content in list order, including contents that were skipped
     * for upload. The content list must be non-null, since it is iterated without a check.
     */
    public static List<PostsContentRequest> convertLocalPostsContents2PostsContentsRequests(LocalPostInfo localPostInfo) {
        List<PostsContentRequest> postsContentRequestList = new ArrayList<>();
        for (LocalPostsContent postsContent : localPostInfo.getLocalPostsContents()) {
            postsContentRequestList.add(convertLocalPostsContent2PostsContentRequest(localPostInfo, postsContent));
        }
        return postsContentRequestList;
    }

    /**
     * Maps a single content. It takes the post title from the parent post and copies the remaining
     * fields from the content.
     */
    public static PostsContentRequest convertLocalPostsContent2PostsContentRequest(LocalPostInfo localPostInfo,
                                                                                   LocalPostsContent localPostsContent) {
        PostsContentRequest postsContentRequest = new PostsContentRequest();
        postsContentRequest.setPostTitle(localPostInfo.getPostsTitle());
        postsContentRequest.setContentCover(localPostsContent.getContentCover());
        postsContentRequest.setContent(localPostsContent.getContent());
        postsContentRequest.setContentPath(localPostsContent.getContentPath());
        postsContentRequest.setContentType(localPostsContent.getContentType());
        postsContentRequest.setSequence(localPostsContent.getSequence());
        if (localPostsContent.getExtMap() != null) {
            // 去掉 fileTrackType 标记
            localPostsContent.removeFileTrackType();
            // 去掉遗留的 isSinger 标记
            localPostsContent.removeTrackSinger();
            postsContentRequest.setExtMap(localPostsContent.getExtMap());
        }

        // A course content (type 7) gets a new map holding only courseItemId, which drops every
        // ext entry copied above. getCourseItemInfoResponse() must be non-null for this type.
        if (localPostsContent.getContentType().intValue() == 7) {
            //如果是课程，需要设置 课程id到extMap中去
            Map<String, String> extMap = new HashMap<>();
            extMap.put("courseItemId", String.valueOf(localPostsContent.getCourseItemInfoResponse().getCourseItemId()));
            postsContentRequest.setExtMap(extMap);
        }
        return postsContentRequest;
    }

    /**
     * 核对文件名，如果多次出现.jpg后缀则修正为单一
     *
     * @param contentCover 待纠正的文件名
     * @return 已纠正的文件名，也有可能未做纠正即：未匹配到多个.jpg后缀
     */
    private static String removeSuffixIfHasDoubleJpgSuffix(String contentCover) {
        // Only the first run of two or more consecutive lowercase ".jpg" is collapsed, so
        // "a.jpg.jpg.jpg" becomes "a.jpg" while ".JPG.jpg" is left alone. Blank or null input is
        // returned as is.
        return StringUtils.isNotBlank(contentCover) ? contentCover.replaceFirst("(\\.jpg){2,}", ".jpg") : contentCover;
    }
}
