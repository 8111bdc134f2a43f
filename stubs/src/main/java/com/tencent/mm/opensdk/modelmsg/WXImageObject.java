// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.modelmsg.WXImageObject): a shared picture.
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    public byte[] imageData;

    public WXImageObject() {
    }

    public WXImageObject(byte[] imageData) {
        this.imageData = imageData;
    }

    public WXImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }
}
