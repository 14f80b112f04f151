package com.beltetor.solo.selfwidget;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.beltetor.solo.dto.MusicNoteResource;
import com.beltetor.solo.dto.TrainingResource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.List;

/**
 * 曲谱图片列表：每项一张整宽的曲谱图，高度按图片比例。图片地址取资源的 location
 * （已缓存时为本地路径，否则为网络地址）。列表由调用方持有，改完调用 notifyDataSetChanged。
 */
public class ScorePicAdapter extends RecyclerView.Adapter<ScorePicAdapter.ScorePicHolder> {

    private final List<? extends MusicNoteResource> data;

    public ScorePicAdapter(List<? extends MusicNoteResource> data) {
        this.data = data;
    }

    @Override
    public ScorePicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView picView = new SimpleDraweeView(parent.getContext());
        picView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        picView.setAspectRatio(1f);
        return new ScorePicHolder(picView);
    }

    @Override
    public void onBindViewHolder(ScorePicHolder holder, int position) {
        Object item = data.get(position);
        String location = item instanceof TrainingResource ? ((TrainingResource) item).getLocation() : null;
        holder.bind(location);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ScorePicHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView picView;

        ScorePicHolder(SimpleDraweeView picView) {
            super(picView);
            this.picView = picView;
        }

        void bind(String location) {
            String uri = location;
            if (location != null && location.startsWith("/")) {
                uri = "file://" + location;
            }
            picView.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(uri == null ? null : Uri.parse(uri))
                    .setOldController(picView.getController())
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                            // 高度按图片比例
                            if (imageInfo != null && imageInfo.getHeight() > 0) {
                                picView.setAspectRatio(imageInfo.getWidth() * 1f / imageInfo.getHeight());
                            }
                        }
                    })
                    .build());
        }
    }
}
