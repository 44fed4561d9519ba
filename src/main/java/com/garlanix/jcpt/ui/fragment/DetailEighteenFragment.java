package com.garlanix.jcpt.ui.fragment;

import com.garlanix.jcpt.base.BaseFragment;

/**
 * Page 0 of the old Detail1Activity for an online order still in valuation (18-photo version).
 * The first commit names it without holding it; it has only what Detail1Activity calls.
 */
public class DetailEighteenFragment extends BaseFragment {
}
