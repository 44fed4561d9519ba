package com.garlanix.jcpt.ui.fragment;

import com.garlanix.jcpt.base.BaseFragment;

/**
 * Page 0 of the old Detail1Activity for a valued online order (18-photo version). The first
 * commit names it without holding it; it has only what Detail1Activity calls.
 */
public class EvaluationResultEighteenFragment extends BaseFragment {

    /** The screenshot of the report page; this version has no report view to shoot. */
    public void wait2s() {
    }
}
