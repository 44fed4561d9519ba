/*
 * Bridges a WebView page to native code: the page calls requestPhotoBigInfo with a photo index,
 * and it opens PhotoSampleActivity from the held activity, passing that index and a task type
 * chosen from the current user's type.
 */
package com.garlanix.jcpt.viewinterface;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.ui.media.PhotoSampleActivity;

public class JsInterface {


    private BaseActivity mActivity;

    public JsInterface(BaseActivity activity)
    {
        mActivity = activity;
    }

    /**
     * 请求大图
     * @param position
     */
    @JavascriptInterface
    public void requestPhotoBigInfo(int position)
    {
        Intent intent =  new Intent(mActivity, PhotoSampleActivity.class);
        int userTypeOp = mActivity.appContext.getUser_2().getUserTypeOp();
        // User types 3 and 4 get "six"; any other value, such as 1, gets "eighteen".
        if (userTypeOp == 3 || userTypeOp == 4) {
            intent.putExtra("taskType", "six");
        } else {
            intent.putExtra("taskType", "eighteen");
        }
        intent.putExtra("position", position);
        mActivity.startActivity(intent);
    }

}
