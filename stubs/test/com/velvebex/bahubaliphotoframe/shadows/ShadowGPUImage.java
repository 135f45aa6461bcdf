// Stand-in for the GPU: a Robolectric shadow of GPUImage, registered in robolectric.properties.
// Robolectric has no OpenGL, so the constructor skips the GL check, setFilter keeps the filter
// (the library's real class) and getBitmapWithFilterApplied returns a copy of the bitmap as drawn.
package com.velvebex.bahubaliphotoframe.shadows;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

@Implements(GPUImage.class)
public class ShadowGPUImage {
    private GPUImageFilter filter;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        // Pixels come back unfiltered, unlike GPUImage, so a test checks the kept filter through
        // getFilter rather than the image.
        return bitmap.copy(bitmap.getConfig(), true);
    }

    public GPUImageFilter getFilter() {
        return filter;
    }
}
