/*
 * Finishes a post-upload notification from a builder the caller passes in. It clears the progress
 * bar, titles the notification with the post title and, depending on the event type, sets its text
 * and a tap target built by IntentUtils.
 */
package com.beltetor.solo.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.host.R;

public class NotificationUtil {
    /**
     * 组装notification
     */
    public static Notification buildNotification(NotificationCompat.Builder notificationBuilder, Context context, LocalPostInfo localPostInfo, Integer localPostInfoEventType, Long createdPostId) {
        // setProgress(0, 0, false) removes the progress bar shown during the upload.
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentTitle(localPostInfo.getPostsTitle());
        // Type 4 opens the created post by createdPostId. Types -1, -2 and -3 open the upload list
        // with error text, and -2 and -3 share the same string. Any other type leaves the text and
        // tap target as the builder already had them. The type must be non-null because equals is
        // called on it.
        if (localPostInfoEventType.equals(4)) {
            // FLAG_CANCEL_CURRENT with request code 0 cancels any earlier PendingIntent matching
            // the same Intent before this one is created.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, getRedirectToPostDetailIntent(context, createdPostId), PendingIntent.FLAG_CANCEL_CURRENT);
            notificationBuilder.setContentText(context.getResources().getString(R.string.uploadNotificationPostCreateFinishDesc));
            notificationBuilder.setContentIntent(contentIntent);
        } else if (localPostInfoEventType.equals(-1)) {
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, getRedirectToPostUploadListIntent(context), PendingIntent.FLAG_CANCEL_CURRENT);
            notificationBuilder.setContentText(context.getResources().getString(R.string.uploadNotificationPostUploadErrorDesc));
            notificationBuilder.setContentIntent(contentIntent);
        } else if (localPostInfoEventType.equals(-2)) {
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, getRedirectToPostUploadListIntent(context), PendingIntent.FLAG_CANCEL_CURRENT);
            notificationBuilder.setContentText(context.getResources().getString(R.string.uploadNotificationPostCreateErrorDesc));
            notificationBuilder.setContentIntent(contentIntent);
        } else if (localPostInfoEventType.equals(-3)) {
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, getRedirectToPostUploadListIntent(context), PendingIntent.FLAG_CANCEL_CURRENT);
            notificationBuilder.setContentText(context.getResources().getString(R.string.uploadNotificationPostCreateErrorDesc));
            notificationBuilder.setContentIntent(contentIntent);
        }
        Notification build = notificationBuilder.build();
        // FLAG_AUTO_CANCEL dismisses the notification when the user taps it.
        build.flags |= Notification.FLAG_AUTO_CANCEL;
        return build;
    }

    private static Intent getRedirectToPostDetailIntent(Context context, Long createdPostId) {
        Intent intent = IntentUtils.redirectToPostDetail(context, createdPostId);
        return intent;

    }

    private static Intent getRedirectToPostUploadListIntent(Context context) {
        Intent intent = IntentUtils.redirectToPostUploadList(context);
        return intent;
    }
}
