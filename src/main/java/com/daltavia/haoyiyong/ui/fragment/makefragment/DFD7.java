/*
 * Overrides advertPage so the inherited advert fragment is given the link advert list address from
 * Connects.
 */
package com.daltavia.haoyiyong.ui.fragment.makefragment;

import com.daltavia.haoyiyong.net.Connects;

/**
 * 广告制作：链接广告（网页）
 */
public class DFD7 extends AdvertPageFragment {
    @Override
    protected String advertPage() {
        return Connects.advertLinkList;
    }
}
