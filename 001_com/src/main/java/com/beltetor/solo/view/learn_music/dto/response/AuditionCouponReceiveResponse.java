package com.beltetor.solo.view.learn_music.dto.response;

import java.io.Serializable;

public class AuditionCouponReceiveResponse implements Serializable {
    private static final long serialVersionUID = 1L;
}
