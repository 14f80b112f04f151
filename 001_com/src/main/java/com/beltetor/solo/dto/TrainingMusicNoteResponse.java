package com.beltetor.solo.dto;

import java.io.Serializable;

public class TrainingMusicNoteResponse extends MusicNoteResource implements Serializable {
    private static final long serialVersionUID = 1L;
}
