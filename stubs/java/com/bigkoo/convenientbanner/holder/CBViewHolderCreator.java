// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner: auto-turning image banner): makes one Holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
