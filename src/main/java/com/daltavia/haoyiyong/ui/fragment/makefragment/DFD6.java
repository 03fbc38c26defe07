/*
 * Overrides advertPage so the inherited advert fragment is given the card advert address from
 * Connects.
 */
package com.daltavia.haoyiyong.ui.fragment.makefragment;

import com.daltavia.haoyiyong.net.Connects;

/**
 * 广告制作：名片广告（网页）
 */
public class DFD6 extends AdvertPageFragment {
    @Override
    protected String advertPage() {
        return Connects.ADVERT_CARD_URL;
    }
}
