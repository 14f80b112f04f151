/*
 * A Lottie view that plays animations from JSON files in local storage, optionally with image
 * assets from a folder, and reports start and finish through OnEffectFinishListener. The
 * constructor registers one animator listener that forwards start, end and cancel to the current
 * listener. When none is set, a default listener hides the view on finish. Each show method loads
 * the file asynchronously, then sets the composition, makes the view visible and plays it.
 */
package com.beltetor.liverewardview;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.OnCompositionLoadedListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class TuoAnimateView extends LottieAnimationView {

    /**
     * Kept for the composition factory, which takes a Context.
     */
    private Context context;

    public interface OnEffectFinishListener {
        void onEffectStart(Long playTime);

        void onEffectFinish();
    }

    private OnEffectFinishListener onEffectFinishListener;


    public TuoAnimateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Registered once per instance; end and cancel both count as finish, and repeats are
        // ignored.
        addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The animator's duration in milliseconds is passed as the play time.
                getOnEffectFinishListener().onEffectStart(animation.getDuration());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                getOnEffectFinishListener().onEffectFinish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                getOnEffectFinishListener().onEffectFinish();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void showAnimateByLocalJsonFile(String jsonPath) throws FileNotFoundException {
        // Opening the stream before the try lets FileNotFoundException reach the caller; other
        // exceptions from starting the load are only printed.
        FileInputStream fileInputStream = new FileInputStream(new File(jsonPath));
        try {
            LottieComposition.Factory.fromInputStream(context, fileInputStream, new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    // Runs once parsing finishes, so the view becomes visible only when there is
                    // something to play.
                    setComposition(composition);
                    setVisibility(VISIBLE);
                    playAnimation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAnimateByLocalJsonFileWithPic(final String jsonPath, final String picPath) throws FileNotFoundException {
        FileInputStream fileInputStream = new FileInputStream(new File(jsonPath));
        // Each asset's file name is appended directly to picPath, so picPath must end with a
        // separator; decodeFile returns null when the file is absent.
        setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                Bitmap bitmap = BitmapFactory.decodeFile(picPath + asset.getFileName());
                return bitmap;
            }
        });
        try {
            LottieComposition.Factory.fromInputStream(context, fileInputStream, new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(LottieComposition composition) {
                    setComposition(composition);
                    setVisibility(VISIBLE);
                    playAnimation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no listener set, a new default is returned on each call; it hides the view when an
     * effect ends or is cancelled.
     */
    public OnEffectFinishListener getOnEffectFinishListener() {
        return onEffectFinishListener == null ? new OnEffectFinishListener() {
            @Override
            public void onEffectStart(Long playTime) {

            }

            @Override
            public void onEffectFinish() {
                setVisibility(GONE);
            }
        } : onEffectFinishListener;
    }

    /**
     * Passing null restores the default hide-on-finish behaviour.
     */
    public void setOnEffectFinishListener(OnEffectFinishListener onEffectFinishListener) {
        this.onEffectFinishListener = onEffectFinishListener;
    }
}
