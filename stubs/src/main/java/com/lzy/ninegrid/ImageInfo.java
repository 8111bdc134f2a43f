// Stand-in for NineGridView (com.lzy.ninegrid): one picture of a grid (thumbnail and big URL, and
// the bounds of its cell on screen, filled in before opening a preview).
package com.lzy.ninegrid;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    public String thumbnailUrl;
    public String bigImageUrl;
    public int imageViewHeight;
    public int imageViewWidth;
    public int imageViewX;
    public int imageViewY;

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
