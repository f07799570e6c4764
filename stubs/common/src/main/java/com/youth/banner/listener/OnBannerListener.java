// Stand-in for youth Banner 1.4: click on a page, position counted from 0.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
