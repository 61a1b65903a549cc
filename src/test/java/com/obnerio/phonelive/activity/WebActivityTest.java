/*
 * Checks how `WebActivity` leaves depending on its `from` extra. Opened with `"0"`, its back
 * button finishes the page and starts `MainActivity`. Opened with no `from`, pressing back only
 * finishes it.
 */
package com.obnerio.phonelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obnerio.phonelive.AppTest;
import com.obnerio.phonelive.MainActivity;
import com.obnerio.phonelive.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebActivityTest extends AppTest {

    private WebActivity open(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("url", server.url() + "h5/ad");
        intent.putExtra("from", from);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void splashAdPageLeadsOnToTheMainScreen() {
        WebActivity activity = open("0");
        // The page URL given in the intent extra is the one loaded into `mWebView`.
        assertEquals(server.url() + "h5/ad", activity.mWebView.getUrl());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherPagesJustClose() {
        WebActivity activity = open(null);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // With no `from` value, nothing is started after the page closes.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
