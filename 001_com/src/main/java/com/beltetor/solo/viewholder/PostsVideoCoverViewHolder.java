/*
 * Shows a video post's cover image, sized to the post's aspect ratio, and on tap hands a freshly
 * built VideoDataSource plus the bound position to the listener carried in the bound
 * VideoControllor. bindData stores the content, position and controller in fields that the click
 * listener from the constructor later reads. A tap before the first bind does nothing, because the
 * controller is still null.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.media.VideoDataSource;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.post.PostDetailInnerFragment;

@TuoViewHolder(layoutId = R.layout.vh_post_video_cover)
public class PostsVideoCoverViewHolder extends WaterfallRecyclerViewHolder {

    private SimpleDraweeView sdv_preview;

    /**
     * Horizontal inset in pixels; it is subtracted twice from the screen width when the cover
     * height is computed.
     */
    private int padding;

    private int position;

    private PostsContentResponse postsContentResponse;

    /**
     * Stays null until the first bindData; the click handler checks it before reading
     * postsContentResponse.
     */
    private VideoControllor videoControllor;

    public PostsVideoCoverViewHolder(final View itemView, Context context) {
        super(itemView, context);

        sdv_preview = (SimpleDraweeView) itemView.findViewById(R.id.sdv_preview);

        padding = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoControllor != null && videoControllor.videoCoverDisplayListener != null) {
                    VideoDataSource videoDataSource = new VideoDataSource();
                    // The key id is the content id with a fixed prefix, so the same post always
                    // maps to the same key.
                    videoDataSource.setKeyId("POST_CONTENT_" + postsContentResponse.getId());
                    // The HLS path is the primary source and the plain content path is the
                    // fallback.
                    videoDataSource.setVideoPath(postsContentResponse.getContentHlsPath());
                    videoDataSource.setBackupVideoPath(postsContentResponse.getContentPath());
                    videoDataSource.setCoverPath(postsContentResponse.getContentCover());
                    videoDataSource.setIsFromLocal(postsContentResponse.getIsFromLocal());
                    // Width over height, clamped to at least 1: [16,9] gives 1.78, while a
                    // portrait [9,16] gives 0.56, which becomes 1.
                    videoDataSource.setProportion(Math.max(1, 1.0f * postsContentResponse.getProportionArray()[0] / postsContentResponse.getProportionArray()[1]));
                    videoControllor.videoCoverDisplayListener.onClick(videoDataSource, position);
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object object, Context context) {
        // The adapter must pass a VideoControllor here; any other type throws ClassCastException.
        VideoControllor videoControllor1 = (VideoControllor) object;
        // Rebinding the same content id skips reloading the cover and height; the position and
        // controller are still updated.
        if (this.videoControllor == null || !this.videoControllor.postsContentResponse.getId().equals(videoControllor1.postsContentResponse.getId())) {
            postsContentResponse = videoControllor1.postsContentResponse;
            float newRate = Math.max(1, 1.0f * postsContentResponse.getProportionArray()[0] / postsContentResponse.getProportionArray()[1]);
            // Height is the inner width divided by the ratio: with a 1080 px screen and 45 px
            // padding, 990 / 1.78 gives 556 px.
            sdv_preview.getLayoutParams().height = (int) ((DisplayUtil.getScreenWidth() - padding * 2) / newRate);
            // A fixed transform suffix is passed along with the cover URL to the image loader.
            FrescoUtil.displayImage(sdv_preview, postsContentResponse.getContentCover(), "?imageView2/2/w/640/q/100");
        }
        this.position = position;
        videoControllor = videoControllor1;
    }

    /**
     * Pairs a post with the listener that receives cover taps; bindData compares the ids of its
     * postsContentResponse to decide whether to reload.
     */
    public static class VideoControllor {
        public PostsContentResponse postsContentResponse;

        public PostDetailInnerFragment.VideoCoverDisplayListener videoCoverDisplayListener;

        public VideoControllor(PostsContentResponse postsContentResponse, PostDetailInnerFragment.VideoCoverDisplayListener videoCoverDisplayListener) {
            this.postsContentResponse = postsContentResponse;
            this.videoCoverDisplayListener = videoCoverDisplayListener;
        }
    }
}
