/*
 * Declares an ARouter provider for mini-video view holders, passing presenter and converter
 * objects as untyped Object values that callers must cast.
 */
package com.beltetor.protocol.mini_video;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MiniVideoProviderService extends IProvider {

    public Object getVideoCardVerticalVHObj(Object presenter);
    public Object getVideoCardForDisucssVHObj(Object baseViewCanvertObject);
}
