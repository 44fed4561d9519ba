/*
 * Wires the settings screen's views into a SystemSetActivity. The constructor looks up each view
 * by id under a root view and stores it in the activity's matching field. For clickable views it
 * also installs a listener that passes the clicked view to target.onClick. Those clickable views
 * are kept in this object's own fields so that unbind can detach their listeners later, after
 * nulling the activity's view fields. Construction must happen after the activity's layout is in
 * place, and unbind may run only once per binding object.
 */
package com.garlanix.jcpt.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.AutoFitTextView;
import com.garlanix.jcpt.view.MyErrorLayout;

public class SystemSetActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind sets it to null and uses that null to detect
     * a second call and throw.
     */
    private SystemSetActivity target;

    /**
     * These fields are filled only for views that get a click listener, so unbind can call
     * setOnClickListener(null) on them. Views bound purely as fields are not stored here.
     */
    private View view2131299293;
    private View view2131299291;
    private View view2131297043;
    private View view2131299289;
    private View view2131297194;
    private View view2131300142;
    private View view2131298530;
    private View view2131298646;
    private View view2131298850;
    private View view2131298533;
    private View view2131300795;
    private View view2131300792;
    private View view2131299664;
    private View view2131300803;
    private View view2131301913;
    private View view2131301911;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set. Otherwise the required-view lookups fail with an exception.
     */
    public SystemSetActivity_ViewBinding(SystemSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws IllegalStateException carrying the given description when an id is
     * absent from source. castView throws when the view is not of the requested class. Binding
     * therefore stops at the first missing or mistyped view. target is final so the anonymous
     * listeners can capture it.
     */
    public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
        this.target = target;

        // Title bar
        View titleContent = Utils.findRequiredView(source, R.id.title_content, "field 'title_content' and method 'onClick'");
        // The same View serves as both the field value and the click source. castView only checks
        // and casts; it does not look the view up again.
        target.title_content = Utils.castView(titleContent, R.id.title_content, "field 'title_content'", TextView.class);
        view2131299293 = titleContent;
        // DebouncingOnClickListener drops a click that arrives before an earlier debounced click
        // has been re-enabled on the main thread. As a result, rapid taps across these views reach
        // onClick once.
        titleContent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here passes the clicked view itself. The single onClick method
                // must therefore tell its sources apart from p0, for example by its id.
                target.onClick(p0);
            }
        });

        // Account / phone managers
        View mgrAccount = Utils.findRequiredView(source, R.id.mgrAccountLayout, "field 'mgrAccountLayout' and method 'onClick'");
        target.mgrAccountLayout = Utils.castView(mgrAccount, R.id.mgrAccountLayout, "field 'mgrAccountLayout'", RelativeLayout.class);
        view2131299291 = mgrAccount;
        mgrAccount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // settingTv has no listener, so it is not kept in this object's fields. unbind only nulls
        // the activity's field for it.
        target.settingTv = Utils.findRequiredViewAsType(source, R.id.setting_ver, "field 'settingTv'", TextView.class);

        View mgrPhone = Utils.findRequiredView(source, R.id.mgrPhoneLayout, "field 'mgrPhoneLayout' and method 'onClick'");
        target.mgrPhoneLayout = Utils.castView(mgrPhone, R.id.mgrPhoneLayout, "field 'mgrPhoneLayout'", RelativeLayout.class);
        view2131299289 = mgrPhone;
        mgrPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Message icon + dot
        View settingMsg = Utils.findRequiredView(source, R.id.settting_msg, "field 'msg' and method 'onClick'");
        target.msg = Utils.castView(settingMsg, R.id.settting_msg, "field 'msg'", ImageView.class);
        view2131297194 = settingMsg;
        settingMsg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType does the lookup and cast of the two-step form in one call. It is
        // used where no listener is needed, since no View reference has to be kept.
        target.ivDot = Utils.findRequiredViewAsType(source, R.id.setting_ivDot, "field 'ivDot'", ImageView.class);

        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", MyErrorLayout.class);

        // Profile
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
        // The layout must declare these ids with these classes or their subclasses. For example, a
        // plain TextView under tvName would fail the cast to AutoFitTextView.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AutoFitTextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);

        View profileLayout = Utils.findRequiredView(source, R.id.user_manager_layout, "field 'userManagerLayout' and method 'onClick'");
        target.userManagerLayout = Utils.castView(profileLayout, R.id.user_manager_layout, "field 'userManagerLayout'", RelativeLayout.class);
        view2131300142 = profileLayout;
        profileLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Menu items
        View guanyv = Utils.findRequiredView(source, R.id.guanyv, "field 'guanyv' and method 'onClick'");
        target.guanyv = Utils.castView(guanyv, R.id.guanyv, "field 'guanyv'", RelativeLayout.class);
        view2131298530 = guanyv;
        guanyv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View tvLog = Utils.findRequiredView(source, R.id.tvLog, "field 'tvLog' and method 'onClick'");
        target.tvLog = Utils.castView(tvLog, R.id.tvLog, "field 'tvLog'", TextView.class);
        view2131298646 = tvLog;
        tvLog.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // tvEdit and tvDelDraft follow the same order: the field is assigned first, then the
        // listener is set, so the field is already present when any click arrives.
        View tvEdit = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
        target.tvEdit = Utils.castView(tvEdit, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        view2131298850 = tvEdit;
        tvEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View tvDelDraft = Utils.findRequiredView(source, R.id.tv_del_draft, "field 'tvDelDraft' and method 'onClick'");
        target.tvDelDraft = Utils.castView(tvDelDraft, R.id.tv_del_draft, "field 'tvDelDraft'", TextView.class);
        view2131298533 = tvDelDraft;
        tvDelDraft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Camera config
        target.relCameraConfig = Utils.findRequiredViewAsType(source, R.id.rel_camera_config, "field 'relCameraConfig'", RelativeLayout.class);

        // Only the button in this group receives clicks. relCameraConfig and tvCameraConfig are
        // bound as fields without listeners.
        View btnCamera = Utils.findRequiredView(source, R.id.btn_camera_change, "field 'btnCameraChange' and method 'onClick'");
        target.btnCameraChange = Utils.castView(btnCamera, R.id.btn_camera_change, "field 'btnCameraChange'", Button.class);
        view2131300795 = btnCamera;
        btnCamera.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCameraConfig = Utils.findRequiredViewAsType(source, R.id.tv_camera_config, "field 'tvCameraConfig'", TextView.class);

        // Account lists
        View relUserInfoList = Utils.findRequiredView(source, R.id.rel_userinfo_list, "field 'relUserInfoList' and method 'onClick'");
        target.relUserInfoList = Utils.castView(relUserInfoList, R.id.rel_userinfo_list, "field 'relUserInfoList'", RelativeLayout.class);
        view2131300792 = relUserInfoList;
        relUserInfoList.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View relThirdList = Utils.findRequiredView(source, R.id.rel_third_list, "field 'relThirdList' and method 'onClick'");
        target.relThirdList = Utils.castView(relThirdList, R.id.rel_third_list, "field 'relThirdList'", RelativeLayout.class);
        view2131299664 = relThirdList;
        relThirdList.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Bound only for its click, with no activity field. For rlUserInfo, yszc and yhxy, unbind
        // therefore has nothing to null on the activity and only detaches their listeners.
        View rlUserInfo = Utils.findRequiredView(source, R.id.rlUserInfo, "method 'onClick'");
        view2131300803 = rlUserInfo;
        rlUserInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View yszc = Utils.findRequiredView(source, R.id.yszc, "method 'onClick'");
        view2131301913 = yszc;
        yszc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View yhxy = Utils.findRequiredView(source, R.id.yhxy, "method 'onClick'");
        view2131301911 = yhxy;
        yhxy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read and cleared first, so a second call throws before touching anything.
        // Next, the activity fields are nulled so the activity stops holding the views. Finally
        // the listeners are removed.
        SystemSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_content = null;
        target.mgrAccountLayout = null;
        target.settingTv = null;
        target.mgrPhoneLayout = null;
        target.msg = null;
        target.ivDot = null;
        target.llError = null;
        target.img = null;
        target.tvName = null;
        target.tvAddress = null;
        target.userManagerLayout = null;
        target.guanyv = null;
        target.tvLog = null;
        target.tvEdit = null;
        target.tvDelDraft = null;
        target.relCameraConfig = null;
        target.btnCameraChange = null;
        target.tvCameraConfig = null;
        target.relUserInfoList = null;
        target.relThirdList = null;

        // Each listener is removed before its view reference is dropped. Otherwise the view would
        // keep the anonymous listener, and through it the activity.
        view2131299293.setOnClickListener(null); view2131299293 = null;
        view2131299291.setOnClickListener(null); view2131299291 = null;
        view2131299289.setOnClickListener(null); view2131299289 = null;
        view2131297194.setOnClickListener(null); view2131297194 = null;
        view2131300142.setOnClickListener(null); view2131300142 = null;
        view2131298530.setOnClickListener(null); view2131298530 = null;
        view2131298646.setOnClickListener(null); view2131298646 = null;
        view2131298850.setOnClickListener(null); view2131298850 = null;
        view2131298533.setOnClickListener(null); view2131298533 = null;
        view2131300795.setOnClickListener(null); view2131300795 = null;
        view2131300792.setOnClickListener(null); view2131300792 = null;
        view2131299664.setOnClickListener(null); view2131299664 = null;
        view2131300803.setOnClickListener(null); view2131300803 = null;
        view2131301913.setOnClickListener(null); view2131301913 = null;
        view2131301911.setOnClickListener(null); view2131301911 = null;
    }
}
