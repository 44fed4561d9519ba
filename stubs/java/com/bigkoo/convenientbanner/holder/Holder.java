// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner: auto-turning image banner): one page's view maker and binder.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
