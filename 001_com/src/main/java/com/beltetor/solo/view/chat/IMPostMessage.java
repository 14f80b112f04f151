/*
 * Builds the chat message that shares a post, and turns JSON back into one. The constructor reads
 * a PostWaterfallResponse: postDescResult turns the first content entry into a short text, which
 * fills the title or the description depending on whether the post has a title.
 * parseJson2PostMessage rebuilds the message and sets message type 1.
 */
package com.beltetor.solo.view.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.dto.PostsInfoResponse;

import java.util.ArrayList;

public class IMPostMessage extends TuoIMCustomMessage{

    private Long postId;
    private String postTitle;
    private String postDesc;
    private String postCover;

    public IMPostMessage(){}

    public IMPostMessage(PostWaterfallResponse postInfo) {
        PostsInfoResponse postsInfo = postInfo.getPostsInfoResponse();

        setMessageType(1);
        // A null post id becomes 0L, so postId is never null after this constructor.
        this.postId = postsInfo.getPostsId()==null?0L:postsInfo.getPostsId().longValue();
        // With a non-blank title, the content summary becomes the description. Without one, the
        // summary moves up to the title and the description is "". For example, a blank title with
        // first content of type 3 and text "hello" gives postTitle "hello" and postDesc "".
        if (StringUtils.isNotBlank(postsInfo.getPostsTitle())) {
            postTitle = postsInfo.getPostsTitle();
            postDesc = postDescResult(postsInfo);

        } else {
            postTitle = postDescResult(postsInfo);
            postDesc = "";
        }
        // Cover is the content cover of the first shortcut entry, or "" when there are no
        // shortcuts.
        postCover = ListUtils.isEmpty(postInfo.getPostsShotcut()) ? "" : postInfo.getPostsShotcut().get(0).getContentCover();
    }

    @JSONField(serialize = false)
    private String postDescResult(PostsInfoResponse postsInfo) {
        String descResult = "";
        ArrayList<PostsContentResponse> contents = postsInfo.getPostsContents();
        if (ListUtils.isNotEmpty(contents)) {
            int type = contents.get(0).getContentType();
            switch (type) {
                case 0:
                    descResult = "[视频]";
                    break;
                case 1:
                    descResult = "[音频]";
                    break;
                case 2:
                    descResult = "[图片]";
                    break;
                case 3:
                    descResult = StringUtils.toSafeString(contents.get(0).getContent());
                    break;
                case 4:
                    descResult = "[in货]";
                    break;
            }
        }
        return descResult;
    }

    @JSONField(serialize = false)
    public static IMPostMessage parseJson2PostMessage(String json) {
        IMPostMessage imPostMessage;
        try {
            imPostMessage = JSON.parseObject(json, IMPostMessage.class);
            imPostMessage.setMessageType(1);
        } catch (Exception e) {
            imPostMessage = null;
        }
        return imPostMessage;
    }

    public String getPostCover() {
        return postCover;
    }

    public void setPostCover(String postCover) {
        this.postCover = postCover;
    }

    public String getPostDesc() {
        return postDesc;
    }

    public void setPostDesc(String postDesc) {
        this.postDesc = postDesc;
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

}
