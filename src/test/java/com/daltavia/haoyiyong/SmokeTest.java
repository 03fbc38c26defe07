package com.daltavia.haoyiyong;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
  public static class A extends android.support.v4.app.FragmentActivity {}
  @Test public void runs() {
    A a = Robolectric.buildActivity(A.class).setup().get();
    assertEquals("好易用", a.getString(R.string.app_name));
  }
}
