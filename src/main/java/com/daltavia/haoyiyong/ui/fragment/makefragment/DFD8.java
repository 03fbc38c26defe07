/*
 * Overrides advertPage so the inherited advert fragment is given the video advert list address
 * from Connects.
 */
package com.daltavia.haoyiyong.ui.fragment.makefragment;

import com.daltavia.haoyiyong.net.Connects;

/**
 * 广告制作：视频广告（网页）
 */
public class DFD8 extends AdvertPageFragment {
    @Override
    protected String advertPage() {
        return Connects.advertVideoList;
    }
}
