/*
 * Opens the score screen for a lesson. A GTP music id selects the GTP route; otherwise the plain
 * route gets the music id from the simple music response. Nothing opens when data is null or no id
 * is found.
 */
package com.beltetor.solo.plugin.pro.course_detail.training;

import com.beltetor.solo.plugin.pro.course_detail.training.dto.VipLessonInfoResponse;
import com.beltetor.solo.router.FRouter;

public class VipScoreIntentHelper {
    public static void gotoScore(VipLessonInfoResponse data) {
        if (data == null) {
            return;
        }

        // The route is chosen by the GTP id alone, so a lesson with both ids always goes to
        // "/member/score_gtp".
        boolean isGtp = data.getGtpMusicId() != null;
        Long musicId = null;

        if (isGtp) {
            musicId = data.getGtpMusicId();
        } else if (data.getMusicSimpleResponse() != null) {
            musicId = data.getMusicSimpleResponse().getMusicId();
        }

        if (musicId != null) {
            if (!isGtp) {
                FRouter.build("/member/score")
                        .withLong("musicId", musicId)
                        .navigation();
            } else {
                FRouter.build("/member/score_gtp")
                        .withLong("musicId", musicId)
                        .navigation();
            }

        }
    }

}
