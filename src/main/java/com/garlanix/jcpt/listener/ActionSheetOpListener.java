/*
 * Handles action-sheet choices that start a detection task from one of the first three offline or
 * online configurations held in the app's task type config. Each button id maps to a list index,
 * and the chosen entry's config id and name are passed to DetectionConfigSelectHelper, which opens
 * the matching screen from mContext. When needFinish is set, the search and order screens are
 * closed through AppManager, together with the hosting activity, after the jump has been
 * requested.
 */
package com.garlanix.jcpt.listener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.DetectionConfigSelectHelper;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.ui.order.ClosedOrderAct;
import com.garlanix.jcpt.ui.order.DraftsOrderAct;
import com.garlanix.jcpt.ui.order.EvaluationIngAct;
import com.garlanix.jcpt.ui.order.ReturnedOrderAct;
import com.garlanix.jcpt.ui.order.ValuationResultOrderAct;
import com.garlanix.jcpt.ui.ordersearch.SearchActivity;
import com.garlanix.jcpt.view.ActionSheet;

public class ActionSheetOpListener implements ActionSheet.OnActionSheetSelected,
        DialogInterface.OnCancelListener {
    /**
     * Must be an Activity when needFinish is true, because it is cast to Activity and finished.
     */
    private Context mContext;
    /**
     * Whether to close the search and order screens and the host activity after a choice.
     */
    private boolean needFinish;
    private AppContext appContext;


    public ActionSheetOpListener(Context context, boolean needFinish) {
        this.mContext = context;
        this.needFinish = needFinish;
        // Captured once here, but the config lists are read from it on every click, so they
        // reflect the config at click time.
        this.appContext = AppContext.getContext();
    }

    /**
     * Cancelling the sheet takes no action and finishes nothing.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }

    @Override
    public void onClick(int whichButton) {
        // Ids ending in 1, 2 and 3 map to list indexes 0, 1 and 2; for example, online_config2
        // reads getOnline().get(1), so the list must hold at least index+1 entries or get throws
        // IndexOutOfBoundsException.
        switch (whichButton) {
            case R.id.offline_config1:
                DetectionConfigSelectHelper.jump2OfflineActivityWithParams(appContext.getTaskTypeConfig().getOffline().get(0).getConfigID(), appContext.getTaskTypeConfig().getOffline().get(0).getName(), mContext);
                break;
            case R.id.offline_config2:
                DetectionConfigSelectHelper.jump2OfflineActivityWithParams(appContext.getTaskTypeConfig().getOffline().get(1).getConfigID(), appContext.getTaskTypeConfig().getOffline().get(1).getName(), mContext);
                break;
            case R.id.offline_config3:
                DetectionConfigSelectHelper.jump2OfflineActivityWithParams(appContext.getTaskTypeConfig().getOffline().get(2).getConfigID(), appContext.getTaskTypeConfig().getOffline().get(2).getName(), mContext);
                break;
            case R.id.online_config1:
                DetectionConfigSelectHelper.jump2OnlineActivityWithParams(appContext.getTaskTypeConfig().getOnline().get(0).getConfigID(), appContext.getTaskTypeConfig().getOnline().get(0).getName(), mContext);
                break;
            case R.id.online_config2:
                DetectionConfigSelectHelper.jump2OnlineActivityWithParams(appContext.getTaskTypeConfig().getOnline().get(1).getConfigID(), appContext.getTaskTypeConfig().getOnline().get(1).getName(), mContext);
                break;
            case R.id.online_config3:
                DetectionConfigSelectHelper.jump2OnlineActivityWithParams(appContext.getTaskTypeConfig().getOnline().get(2).getConfigID(), appContext.getTaskTypeConfig().getOnline().get(2).getName(), mContext);
                break;
        }
        // An id that matches no case launches nothing, yet this finishing step still runs; it
        // comes after the jump so the new screen is started from a context that is still alive.
        if (needFinish) {
            AppManager.getAppManager().finishActivity(SearchActivity.class);
            AppManager.getAppManager().finishActivity(EvaluationIngAct.class);
            AppManager.getAppManager().finishActivity(ReturnedOrderAct.class);
            AppManager.getAppManager().finishActivity(ValuationResultOrderAct.class);
            AppManager.getAppManager().finishActivity(ClosedOrderAct.class);
            AppManager.getAppManager().finishActivity(DraftsOrderAct.class);
            ((Activity) mContext).finish();
        }

    }


}
