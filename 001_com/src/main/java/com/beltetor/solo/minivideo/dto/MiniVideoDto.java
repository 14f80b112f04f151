package com.beltetor.solo.minivideo.dto;

import java.io.Serializable;

public class MiniVideoDto implements Serializable {
    private static final long serialVersionUID = 1L;
}
