/*
 * Overrides advertPage so the inherited advert fragment is given the voice advert list address
 * from Connects.
 */
package com.daltavia.haoyiyong.ui.fragment.makefragment;

import com.daltavia.haoyiyong.net.Connects;

/**
 * 广告制作：语音广告（网页）
 */
public class DFD9 extends AdvertPageFragment {
    @Override
    protected String advertPage() {
        return Connects.advertVoiceList;
    }
}
