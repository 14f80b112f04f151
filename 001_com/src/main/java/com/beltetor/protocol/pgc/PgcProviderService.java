/*
 * Declares an ARouter provider for pgc course view holders, with untyped Object arguments and
 * results that both sides must cast.
 */
package com.beltetor.protocol.pgc;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PgcProviderService extends IProvider{

    public Object getCoursePlazaEmptyFooterViewHolder(Object presenterObj);
    public Object getPgcCourseViewHolder(Object baseVHWaterfallVD);
}
