/*
 * Serializable song row holding its id, name, owning book's id and name, and a cover path.
 */
package com.beltetor.partner.score.dto;

import java.io.Serializable;

public class SongInfo implements Serializable {

    public long songId;
    public String name;
    public long musicBookId;
    public String bookName;
    public String coverPath;

    private boolean isSelect = false;
    //是否编辑模式下被选中

}
