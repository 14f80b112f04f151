// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer.drm.DrmSessionManager): DRM sessions (the app passes none).
package com.google.android.exoplayer.drm;

public interface DrmSessionManager {
}
