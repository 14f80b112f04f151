package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * The ids of the three recommended posts shown now, sent to get three others in their place.
 */
public class ChangePostRecommendedQuery implements Serializable {
    private static final long serialVersionUID = 1L;

    public Long postsId1;
    public Long postsId2;
    public Long postsId3;
}
