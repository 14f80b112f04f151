/*
 * Retrofit endpoint that posts a ResourceDownloadRequest to a path built from the user id and
 * emits the list of ResourceDownloadResponse entries that the worker turns into archive downloads.
 */
package com.beltetor.partner.course.preDownload;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.partner.course.preDownload.dto.ResourceDownloadRequest;
import com.beltetor.partner.course.preDownload.dto.ResourceDownloadResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface ResourceDownloadService {
    /**
     * The worker passes the same user id here in the path and inside the request body.
     */
    @POST("/api/v1.0/users/{userId}/attachment/diff")
    public Observable<TuoResult<List<ResourceDownloadResponse>>> getResourceDiff(@Path("userId") Long userId, @Body ResourceDownloadRequest request);
}
