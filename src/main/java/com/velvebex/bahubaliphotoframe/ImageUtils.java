/*
 * Maps a filter-strip position to a newly built GPUImage filter with fixed settings for each case.
 * Every call returns a new instance, so no filter object is ever shared between two uses.
 */
package com.velvebex.bahubaliphotoframe;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

public class ImageUtils {

    /**
     * The filter for a position of the editor's filter strip, in setupFilterList's order. Position 0,
     * "Original", and any position past the list get the plain filter, which leaves the photo as it is.
     */
    public static GPUImageFilter createFilter(Context context, int index) {
        // Only cases 1 to 20 build a special filter; negative numbers fall to the default as well,
        // so a bad index shows the unfiltered photo instead of throwing.
        switch (index) {
            case 1: // Tropic
                // Saturation 1.0 leaves colours unchanged; 1.6 makes them stronger.
                return new GPUImageSaturationFilter(1.6f);
            case 2: // Valencia
                // Sepia intensity runs from 0, none, to 1, full, so Valencia, Elegance and Time
                // (0.4, 0.7 and 1) are three strengths of the same tone.
                return new GPUImageSepiaToneFilter(0.4f);
            case 3: // Nashville
                // Each argument multiplies one channel: red rises 10 percent, green drops 5 and
                // blue drops 15. Autumn, Twilight, Sweet and Forest use the same filter with other
                // weights.
                return new GPUImageRGBFilter(1.1f, 0.95f, 0.85f);
            case 4: // B&W
                return new GPUImageGrayscaleFilter();
            case 5: // Lomo
                return new GPUImageVignetteFilter();
            case 6: // Autumn
                return new GPUImageRGBFilter(1.2f, 0.95f, 0.7f);
            case 7: // Fresh
                return new GPUImageVibranceFilter(0.8f);
            case 8: // Elegance
                return new GPUImageSepiaToneFilter(0.7f);
            case 9: // Mellow
                // Contrast 1 is neutral; 0.8 flattens tones by a fifth.
                return new GPUImageContrastFilter(0.8f);
            case 10: // Time
                return new GPUImageSepiaToneFilter(1f);
            case 11: // Earlybird
                // Tint 0 leaves the green–magenta balance alone, so only the temperature setting
                // shifts the colours.
                return new GPUImageWhiteBalanceFilter(6500f, 0f);
            case 12: // Dark
                // Brightness is added to each channel on a -1 to 1 scale, so -0.25 darkens every
                // pixel by a quarter of the full range.
                return new GPUImageBrightnessFilter(-0.25f);
            case 13: // Retro
                // Intensity 0.6 blends 60 percent of a single-hue version in the given RGBA colour
                // with 40 percent of the original.
                return new GPUImageMonochromeFilter(0.6f, new float[]{0.6f, 0.45f, 0.3f, 1f});
            case 14: // Twilight
                return new GPUImageRGBFilter(0.8f, 0.85f, 1.2f);
            case 15: // Inkwell: high-contrast greyscale
                // The group runs its filters in list order, so the image turns grey first and then
                // its contrast rises by half. The explicit type argument lets asList build a
                // List<GPUImageFilter> from two different subclasses.
                return new GPUImageFilterGroup(Arrays.<GPUImageFilter>asList(
                        new GPUImageGrayscaleFilter(), new GPUImageContrastFilter(1.5f)));
            case 16: // Rise
                // Exposure multiplies each channel by 2 to the power of the value, so 0.4 gives
                // about 1.32 and 0 leaves the photo unchanged.
                return new GPUImageExposureFilter(0.4f);
            case 17: // Myth
                // Turns every hue 40 degrees around the colour wheel.
                return new GPUImageHueFilter(40f);
            case 18: // Soft
                // A small blur size gives a light blur; larger values spread the samples wider.
                return new GPUImageGaussianBlurFilter(0.8f);
            case 19: // Sweet
                return new GPUImageRGBFilter(1.1f, 0.9f, 1.05f);
            case 20: // Forest
                return new GPUImageRGBFilter(0.85f, 1.15f, 0.85f);
            default: // Original
                return new GPUImageFilter();
        }
    }
}
