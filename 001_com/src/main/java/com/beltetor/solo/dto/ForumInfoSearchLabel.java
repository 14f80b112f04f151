package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.io.Serializable;

public class ForumInfoSearchLabel extends WaterfallBaseResp implements Serializable {
    private static final long serialVersionUID = 1L;
}
