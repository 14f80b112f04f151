/*
 * Describes one downloadable chapter of a cached training set and also drives a selection screen.
 * setIsSelected keeps a shared selection list and an "all selected" label in step with this item's
 * flag. Selection is tracked only once setSelectedList has been called; before that, only the flag
 * changes. Equality is by chapterId, which is how the shared list finds an item to remove. The
 * UI-only accessors are marked so that fastjson leaves them out of output.
 */
package com.beltetor.solo.dto;

import android.widget.TextView;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.library.dto.WaterfallBaseResp;

import java.text.DecimalFormat;
import java.util.LinkedList;

public class TrainingDownloadCacheChildren extends WaterfallBaseResp{
    /**
     * Bytes per megabyte: 1024 * 1024 = 1048576.
     */
    private static final int B2MB=1024*1024;
    /**
     * Formats with two fixed decimals and at least one integer digit. Each instance holds its own
     * formatter.
     */
    private DecimalFormat decimalFormat=new DecimalFormat("#0.00");
    private Long chapterId;
    private Integer chapterSequence;
    private String chapterName;
    private Long fileSize;
    private Integer totalChapterCount;
    private boolean isSelected=false;
    //前台编辑标识,仅用于在正在下载页面的等待队列中标识此项是否可删除
    private boolean isVisible=false;
    private LinkedList<TrainingDownloadCacheChildren> selectedList;
    private TextView tv_trainingDownloadAllSelected;
    private Long setId;

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public Integer getChapterSequence() {
        return chapterSequence;
    }

    public void setChapterSequence(Integer chapterSequence) {
        this.chapterSequence = chapterSequence;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public Integer getTotalChapterCount() {
        return totalChapterCount;
    }

    public void setTotalChapterCount(Integer totalChapterCount) {
        this.totalChapterCount = totalChapterCount;
    }

    @JSONField(serialize = false)
    public String getFilseSizeStr(){
        // Converts bytes to megabytes: 1572864 gives "1.50" and 5242880 gives "5.00". A null size
        // gives an empty string.
        return fileSize!=null?decimalFormat.format(fileSize*1.0/B2MB):"";
    }

    @JSONField(serialize = false)
    public boolean isSelected() {
        return isSelected;
    }

    @JSONField(serialize = false)
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
        // Once selectedList is set, the label view must also be set, because every call here
        // updates it.
        if (selectedList!=null){
            if (isSelected){
                selectedList.add(this);
            }else{
                // remove relies on equals, so it drops the first entry with the same chapterId,
                // even if that entry is a different instance.
                selectedList.remove(this);
            }
            // An empty list shows "全选" (select all); otherwise the label reads "取消选择" (cancel
            // selection).
            if (selectedList.size()==0){
                tv_trainingDownloadAllSelected.setText("全选");
            }else{
                tv_trainingDownloadAllSelected.setText("取消选择");
            }
        }
    }

    @JSONField(serialize = false)
    public boolean isVisible() {
        return isVisible;
    }

    @JSONField(serialize = false)
    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @JSONField(serialize = false)
    public void setSelectedList(LinkedList<TrainingDownloadCacheChildren> selectedList) {
        this.selectedList = selectedList;
    }

    @JSONField(serialize = false)
    public void setTv_trainingDownloadAllSelected(TextView tv_trainingDownloadAllSelected) {
        this.tv_trainingDownloadAllSelected = tv_trainingDownloadAllSelected;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj==null){
            return false;
        }
        // Assumes obj is a TrainingDownloadCacheChildren; any other type throws ClassCastException
        // at this cast. Two items whose chapterId is null count as equal.
        Long otherChapterId=((TrainingDownloadCacheChildren)obj).getChapterId();
        return this.chapterId==null?otherChapterId==null:this.chapterId.equals(otherChapterId);
    }

    public Long getSetId() {
        return setId;
    }

    public void setSetId(Long setId) {
        this.setId = setId;
    }
}
