package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * 乐曲音轨请求参数: 乐曲 id, 每页条数 musicSize 和偏移 offset
 */
public class MusicTrackQuery extends BaseQuery {
    public long musicId;
    public int musicSize;
    public int offset;
}
