package com.galvilor.fx_intelligence_vertical;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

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
}
