/*
 * Shows pushed messages as a stack of cards in a popup over an Activity, marks messages read on
 * the server, opens a message's detail page in a web view, and registers the push alias. The
 * Activity is held through a SoftReference and fetched with instance.get() without a null check,
 * so every instance method needs the Activity still reachable. showPushMessageDialog merges new
 * messages into data, builds the popup only while mCardAdapter is null, then shows it and dims the
 * window. The card buttons mark a message read and discard the top card, and the discard listener
 * removes that message from data and dismisses the popup once the last index is gone.
 */
package com.garlanix.jcpt.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.adpter.CardsPushMessageAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.PushMessageBean;
import com.garlanix.jcpt.ui.webview.WebViewActivity;
import com.wenchao.cardstack.CardStack;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageHelper {

    private SoftReference<Activity> instance;

    /**
     * Messages waiting to be shown; passed to the card adapter and trimmed by the discard
     * listener.
     */
    List<PushMessageBean> data = new ArrayList<>();
    CardStack mCardStack;
    CardsPushMessageAdapter mCardAdapter;
    View inflate;
    PopupWindow popupWindow;
    IUpdateMessageable iUpdateMessageable;
    int width;
    int height;

    public MessageHelper(Activity act) {
        instance = new SoftReference<>(act);
        // The popup is 90% of the screen width and the full screen height; a 1080-pixel-wide
        // screen gives 972.
        width = (int) (ScreenUtils.getScreenWidth(act) * 0.9);
        height = ScreenUtils.getScreenHeight(act);
    }

    /**
     * Dims the host window while the popup shows (0.5) and restores it (1) from the dismiss
     * listener.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = instance.get().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        instance.get().getWindow().setAttributes(lp);
    }

    public void setIUpdateable(IUpdateMessageable iUpdateMessageable) {
        this.iUpdateMessageable = iUpdateMessageable;
    }

    public void showPushMessageDialog(List<PushMessageBean> messageBeanList) {
        if (messageBeanList != null) {
            for (PushMessageBean pushMessageBean : messageBeanList) {
                // Duplicates are found with PushMessageBean.equals, which compares by identity
                // unless that class overrides it.
                if (!data.contains(pushMessageBean))
                    data.add(pushMessageBean);
            }
        }
        // A null adapter means either the first call or an earlier show that threw, so the popup
        // and card stack are rebuilt.
        if (mCardAdapter == null) {
            inflate = View.inflate(instance.get(), R.layout.activity_push_dialog_message, null);
            popupWindow = new PopupWindow(inflate, width, height);
            mCardStack = (CardStack) inflate.findViewById(R.id.container);
            mCardStack.setContentResource(R.layout.card_push_message_content);
            mCardAdapter = new CardsPushMessageAdapter(instance.get(), data, mCardStack);
            mCardStack.setAdapter(mCardAdapter);
            mCardStack.setStackGravity(Gravity.BOTTOM);
            mCardStack.reset(true);
            // Swiping is off, so cards leave only through discardTop, called from the adapter's
            // buttons.
            mCardStack.setCanSwipe(false);
            mCardStack.setListener(new CardStack.CardEventListener() {
                @Override
                public boolean swipeEnd(int section, float distance) {
                    return false;
                }

                @Override
                public boolean swipeStart(int section, float distance) {
                    return false;
                }

                @Override
                public boolean swipeContinue(int section, float distanceX, float distanceY) {
                    return false;
                }

                @Override
                public void discarded(int mIndex, int direction) {
                    LogUtil.e("adapter", "mIndex==" + mIndex + "---direction" + direction);
                    // Removes the reported index, then dismisses when that index equals the new
                    // size: with 3 messages, discarding index 2 leaves a size of 2 and closes the
                    // popup.
                    data.remove(mIndex);
                    mCardStack.reset(true);
                    if (data != null && mIndex == data.size())
                        popupWindow.dismiss();
                }

                @Override
                public void topCardTapped() {

                }
            });

            mCardAdapter.setOnPopItemClicklistener(new CardsPushMessageAdapter.OnPopItemClicklistener() {
                @Override
                public void ignoreAll(View v, int index) {
                    // Closes without marking anything read or removing it from data, so these
                    // messages appear again on the next show.
                    popupWindow.dismiss();
                }

                @Override
                public void laterChange(View v, int index) {
                    // Read is marked by message id before the discard, because the discard
                    // listener removes the entry at that index.
                    setMessageReaded("" + data.get(index).getMsgId());
                    mCardStack.discardTop(0);
                }

                @Override
                public void immediateChange(View v, int index) {
                    setMessageReaded("" + data.get(index).getMsgId());
                    // The detail page opens before discardTop, while data.get(index) still refers
                    // to this message.
                    goDetailMessage(data.get(index));
                    mCardStack.discardTop(0);
                }
            });
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        }
        mCardAdapter.notifyDataSetChanged();
        try {
            // If showing throws, the adapter is cleared so the next call rebuilds everything, and
            // the window is not dimmed.
            popupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0);
            backgroundAlpha(0.5f);
        } catch (Exception e) {
            e.printStackTrace();
            mCardAdapter = null;
        }
    }

    /**
     * 设置消息已读
     */
    public void setMessageReaded(String unionId) {
        // The listener is notified before the request is sent, whatever its result.
        if (iUpdateMessageable != null)
            iUpdateMessageable.update();
        Map<String, String> map = new HashMap<>();
        map.put("msgIds", unionId);
        // Parameters are encrypted before the request; the call runs on the io scheduler, results
        // arrive on the main thread, and errors are only logged.
        Map<String, String> stringStringMap = EncryptNewUtils.encryptParams(map);
        DataManager.getInstance()
                .setMessageReaded(stringStringMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse<PushMessageBean>>(instance.get(), false, true, true) {
                    @Override
                    protected void showOnError(String CODE, Throwable e) {
                        LogUtil.e("TAG", "error");
                    }

                    @Override
                    protected void showOnNext(BaseResponse<PushMessageBean> response) {
                        LogUtil.e("TAG", response.getMessage());
                    }
                });
    }


    /**
     * 详情
     */
    private void goDetailMessage(PushMessageBean bean) {
        // The detail view receives the message's detail path and its title as extras.
        Intent intent = new Intent(instance.get(), WebViewActivity.class);
        intent.putExtra("path", bean.getMsgDetail());
        intent.putExtra("title", bean.getMsgTitle());
        instance.get().startActivity(intent);
    }

    /**
     * 设置推送别名
     */
    public static void updateAlias(String uid) {
        // Static, and subscribes with the application context, so it needs no Activity; failures
        // are only logged.
        Map<String, String> map = new HashMap<>();
        map.put("alias", uid);
        Map<String, String> stringStringMap = EncryptNewUtils.encryptParams(map);
        DataManager.getInstance()
                .updateAlias(stringStringMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse>(AppContext.getContext(), false, true, true) {
                    @Override
                    protected void showOnError(String CODE, Throwable e) {
                        LogUtil.e("TAG", "error");
                    }

                    @Override
                    protected void showOnNext(BaseResponse response) {
                        LogUtil.e("TAG", response.getMessage());
                    }
                });
    }

    public interface IUpdateMessageable {
        void update();
    }
}
