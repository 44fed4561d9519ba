// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner: auto-turning image banner): page tap callback.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
