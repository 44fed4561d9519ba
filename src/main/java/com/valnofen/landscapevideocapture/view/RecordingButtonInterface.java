/*
 * Callbacks a recording button uses to report a camera switch, finishing a recording, accepting or
 * declining the video, and turning the flash on or off.
 */
package com.valnofen.landscapevideocapture.view;

/**
 * @ClassName: RecordingButtonInterface
 * @Description: 抽象录制按钮，用于回调按钮触发的事件
 */
public interface RecordingButtonInterface {

    /*摄像头旋转*/
    public void onSwitchCamera(boolean isFrontCamera);

    /*录制过程中点击完成*/
    public void onRecordButtonClicked();

    /*是否保存录制视频*/
    public void onAcceptButtonClicked();

    public void onDeclineButtonClicked();

    /*是否开启闪光灯*/
    public void onTurnFlashOn();

    public void onTurnFlashOff();
}
