// Stand-in for the Tencent IM SDK 3.x API: only the members the app uses; messages travel in-process.
package com.tencent.imsdk;

import java.io.File;
import java.util.ArrayList;

public class TIMImageElem extends TIMElem {
    private String path;
    private final ArrayList<TIMImage> imageList = new ArrayList<>();

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ArrayList<TIMImage> getImageList() {
        return imageList;
    }

    /** Without a server, every size of the sent image is the local file. */
    @Override
    void prepareForSend() {
        if (imageList.isEmpty() && path != null) {
            String url = new File(path).toURI().toString();
            imageList.add(new TIMImage(TIMImageType.Original, url));
            imageList.add(new TIMImage(TIMImageType.Large, url));
            imageList.add(new TIMImage(TIMImageType.Thumb, url));
        }
    }
}
