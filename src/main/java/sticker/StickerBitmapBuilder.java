package sticker;

import android.content.Context;

/**
 * Made by the editor before it adds a text sticker; the sticker's bitmap is already built by then
 * (the captured preview text), so there is nothing more for it to do.
 */
public class StickerBitmapBuilder {
    public StickerBitmapBuilder(Context context) {
    }
}
