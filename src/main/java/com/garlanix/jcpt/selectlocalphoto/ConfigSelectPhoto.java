package com.garlanix.jcpt.selectlocalphoto;

import com.garlanix.jcpt.R;

/**
 * Settings of the photo picker, one shared instance. Every screen that opens the picker uses only
 * the first photo it returns, so one photo may be picked at a time.
 */
public class ConfigSelectPhoto {

    private static final ConfigSelectPhoto INSTANCE = new ConfigSelectPhoto();

    private final int selectPhotoCount = 1;
    private final int selectPhotoListSelector = R.drawable.rb_bg_selector;

    private ConfigSelectPhoto() {
    }

    public static ConfigSelectPhoto build() {
        return INSTANCE;
    }

    /**
     * Most photos that may be picked at once.
     */
    public int getSelectPhotoCount() {
        return selectPhotoCount;
    }

    /**
     * Drawable of a tile's picked state icon (selected / not selected).
     */
    public int getSelectPhotoListSelector() {
        return selectPhotoListSelector;
    }
}
