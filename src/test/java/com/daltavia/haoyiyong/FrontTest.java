package com.daltavia.haoyiyong;

import static org.junit.Assert.*;

import com.daltavia.haoyiyong.ui.activity.MainActivity;
import com.daltavia.haoyiyong.ui.fragment.HotArticleFragment;
import com.daltavia.haoyiyong.ui.fragment.PersonalSettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrontTest extends ServerTestBase {
    @Test
    public void phoneLogin() {
        MainActivity main = AppStart.signIn();
        assertTrue(AppStart.tab(main, AppStart.HOT) instanceof HotArticleFragment);
    }
}
