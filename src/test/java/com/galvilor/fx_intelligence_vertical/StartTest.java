/*
 * Checks where the start page sends the user: to login with no token or with a token whose session
 * has ended, and to the main screen with a live token. NameList is cleared before the valid case,
 * so its contents afterwards come only from that launch, here three home entries for U003.
 */
package com.galvilor.fx_intelligence_vertical;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.galvilor.fx_intelligence_vertical.ui.home.MainActivity;
import com.galvilor.fx_intelligence_vertical.ui.loging.fragment.WxFragment;
import com.galvilor.fx_intelligence_vertical.ui.start.StartPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {
    @Test
    public void withoutTokenStartsOnLogin() {
        Robolectric.buildActivity(StartPageActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertEquals(WxFragment.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withValidTokenStartsOnMain() {
        loginAs("U003");
        TApplication.NameList.clear();
        Robolectric.buildActivity(StartPageActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("[订单采购, 跟单打卡, 订单回仓]", TApplication.NameList.toString());
    }

    @Test
    public void withUnknownTokenStartsOnLogin() {
        // endSession ends the session of the token loginAs returned, leaving that token stored but
        // stale.
        backend.endSession(loginAs("U003"));
        Robolectric.buildActivity(StartPageActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertEquals(WxFragment.class.getName(), nextStarted().getComponent().getClassName());
    }
}
