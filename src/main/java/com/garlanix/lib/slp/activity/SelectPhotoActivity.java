package com.garlanix.lib.slp.activity;

/**
 * The album picker under the name some screens import; it is the app's picker.
 */
public class SelectPhotoActivity extends com.garlanix.jcpt.selectlocalphoto.SelectPhotoActivity {
}
