/*
 * A Fragment base that caches its host as a BaseActivity and owns one progress dialog shown and
 * hidden by showDialog/dismissDialog. It logs the fragment's TAG each time the fragment becomes
 * visible through show/hide or a pager visibility hint.
 */
package com.garlanix.jcpt.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.garlanix.jcpt.Utils.IsNull;
import com.pnikosis.materialishprogress.ProgressWheel;

public class BaseFragment extends Fragment {

    protected BaseActivity context;
    public SweetAlertDialog pDialog;
    protected String TAG = getClass().getSimpleName();
    protected Unbinder unbinder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host activity to be a BaseActivity, or a ClassCastException is
        // thrown here. The cached value is what showDialog uses as the dialog context.
        context = (BaseActivity) getActivity();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showDialog() {
        // While a dialog is already showing, a second call returns early, so repeated requests
        // don't stack dialogs. Otherwise a fresh dialog replaces the old reference.
        if (pDialog != null && pDialog.isShowing()) {
            return;
        }
        pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setProgressWheel(new ProgressWheel(context));
        // A cancelable dialog can be closed with the back key, so dismissDialog may find it
        // already gone. The isShowing check below covers that case.
        pDialog.setCancelable(true);
        pDialog.show();

    }

    public void dismissDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismissWithAnimation();
        }
    }


    protected boolean isNull(Object obj) {
        return IsNull.isNull(obj);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The log fires only when the fragment becomes visible, never when it is hidden.
        if (!hidden) {
            Log.e("currentPage", "currentFragment == " + TAG + "   ..........onHiddenChanged ");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.e("currentPage", "currentFragment == " + TAG + "   ..........setUserVisibleHint ");
        }

    }
}
