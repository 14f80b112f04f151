package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainingLessonInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private PreviewResource previewResource;
    private SpeakAsideResource speakAsideResource;
    private Long totalTime;
    private ArrayList<TrainingPieceInfo> trainingPieceInfoList;
    private ArrayList<ArrayList<KeyPointResource>> keyPointResourceCollectionList;
    private List<TrainingMusicNoteResponse> musicNoteResourceList;
    private Integer sequence;
    private TipResource tipResource;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public PreviewResource getPreviewResource() {
        return previewResource;
    }

    public void setPreviewResource(PreviewResource previewResource) {
        this.previewResource = previewResource;
    }

    public SpeakAsideResource getSpeakAsideResource() {
        return speakAsideResource;
    }

    public void setSpeakAsideResource(SpeakAsideResource speakAsideResource) {
        this.speakAsideResource = speakAsideResource;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }

    public ArrayList<TrainingPieceInfo> getTrainingPieceInfoList() {
        return trainingPieceInfoList;
    }

    public void setTrainingPieceInfoList(ArrayList<TrainingPieceInfo> trainingPieceInfoList) {
        this.trainingPieceInfoList = trainingPieceInfoList;
    }

    public ArrayList<ArrayList<KeyPointResource>> getKeyPointResourceCollectionList() {
        return keyPointResourceCollectionList;
    }

    public void setKeyPointResourceCollectionList(ArrayList<ArrayList<KeyPointResource>> keyPointResourceCollectionList) {
        this.keyPointResourceCollectionList = keyPointResourceCollectionList;
    }

    public List<TrainingMusicNoteResponse> getMusicNoteResourceList() {
        return musicNoteResourceList;
    }

    public void setMusicNoteResourceList(List<TrainingMusicNoteResponse> musicNoteResourceList) {
        this.musicNoteResourceList = musicNoteResourceList;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public TipResource getTipResource() {
        return tipResource;
    }

    public void setTipResource(TipResource tipResource) {
        this.tipResource = tipResource;
    }
}
