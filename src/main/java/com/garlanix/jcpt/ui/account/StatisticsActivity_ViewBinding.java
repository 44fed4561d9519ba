/*
 * Binds each view field of StatisticsActivity to the view with its id under a root view, and
 * clears those fields on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Utils.findRequiredViewAsType fails when a view is missing or has the wrong
 * type, so the layout must contain every id listed here. unbind nulls the stored target before
 * clearing the fields, so a second call throws IllegalStateException rather than running twice.
 */
package com.garlanix.jcpt.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.view.StatisticsLayout;

public class StatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to mark the bindings as already
     * cleared.
     */
    private StatisticsActivity target;

    public StatisticsActivity_ViewBinding(StatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StatisticsActivity_ViewBinding(StatisticsActivity target, View source) {
        this.target = target;
        
        // The string argument names the field in the error message that findRequiredViewAsType
        // reports when the lookup fails.
        target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
        target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
        target.statisticsToday = Utils.findRequiredViewAsType(source, R.id.statistics_today, "field 'statisticsToday'", StatisticsLayout.class);
        target.statisticsYesterday = Utils.findRequiredViewAsType(source, R.id.statistics_yesterday, "field 'statisticsYesterday'", StatisticsLayout.class);
        target.statisticsWeek = Utils.findRequiredViewAsType(source, R.id.statistics_week, "field 'statisticsWeek'", StatisticsLayout.class);
        target.statisticsMonth = Utils.findRequiredViewAsType(source, R.id.statistics_month, "field 'statisticsMonth'", StatisticsLayout.class);
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", MyErrorLayout.class);
    }

    @Override
    public void unbind() {
        StatisticsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleContent = null;
        target.titleReturn = null;
        target.search = null;
        target.statisticsToday = null;
        target.statisticsYesterday = null;
        target.statisticsWeek = null;
        target.statisticsMonth = null;
        target.llParent = null;
        target.errorLayout = null;
    }
}
