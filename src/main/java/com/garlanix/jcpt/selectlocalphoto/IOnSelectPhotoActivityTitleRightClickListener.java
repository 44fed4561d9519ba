/*
 * Callback for the top-right confirm click, handed the photo selection activity.
 */
package com.garlanix.jcpt.selectlocalphoto;

/**
 * desc 选择照片界面右上角的“确认”按钮，当用户点击的时候，应该返回该页面
 */

public interface IOnSelectPhotoActivityTitleRightClickListener {
    void onSelectPhotoActivityTitleRightClick(SelectPhotoActivity selectPhotoActivity);
}
