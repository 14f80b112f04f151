package com.beltetor.solo.live.models.http;

import java.io.Serializable;

/**
 * Filters and paging of the course list; type -1, a null status and a null order are left out of
 * the request.
 */
public class CourseQuery implements Serializable {
    private static final long serialVersionUID = 1L;

    public int type = -1;
    public Integer status;
    public Integer order;
    public int pageIndex;
    public int pageSize;
}
