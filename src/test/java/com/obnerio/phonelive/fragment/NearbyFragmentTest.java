/*
 * Robolectric tests of the nearby tab of MainActivity. nearby() builds the activity and clicks
 * rb_nearby, and the checks read the rv_video list under page_nearby, whose row 0 carries the
 * place header that header() reads. The device place is set through
 * MainActivityTest.setDeviceLocation, and extra places for the area picker go into
 * PlaceGeocoder.ADDRESSES before the activity is built. nearest() works out the expected first
 * video from the server's JSON, so the tests follow whatever videos the server holds rather than
 * fixed ids.
 */
package com.obnerio.phonelive.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.Address;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obnerio.phonelive.AppTest;
import com.obnerio.phonelive.MainActivity;
import com.obnerio.phonelive.MainActivityTest;
import com.obnerio.phonelive.PlaceGeocoder;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.activity.ListAcitivity;
import com.obnerio.phonelive.activity.VideoZqActivity;
import com.obnerio.phonelive.api.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Locale;

public class NearbyFragmentTest extends AppTest {

    private MainActivity nearby() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_nearby).performClick();
        idleFor(100);
        return activity;
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.page_nearby).findViewById(R.id.rv_video);
    }

    /** The ids of the server's videos, nearest to the place first. */
    private String nearest(double lng, double lat) {
        // Returns one id only, that of the closest video. It scans every video and measures
        // straight-line distance over raw longitude and latitude degrees. The strict < keeps the
        // earlier video on a tie, and best stays null if the array is empty.
        JSONObject best = null;
        for (Object item : server.data().getJSONArray("videos")) {
            JSONObject video = (JSONObject) item;
            if (best == null || Math.hypot(video.getDoubleValue("lng") - lng, video.getDoubleValue("lat") - lat)
                    < Math.hypot(best.getDoubleValue("lng") - lng, best.getDoubleValue("lat") - lat)) {
                best = video;
            }
        }
        return best.getString("id");
    }

    private static String header(MainActivity activity) {
        return ((TextView) row(list(activity), 0).findViewById(R.id.address)).getText().toString();
    }

    @Test
    public void nearbyVideosComeNearestFirstWithPagingAndATapOpensOne() throws Exception {
        addVideos(20);
        MainActivityTest.setDeviceLocation("杭州", 104.32, 30.75);
        final MainActivity activity = nearby();
        // The count includes the header row, so 21 is the header plus 20 videos; the later wait
        // for 33 means the load-more added 12 more rows.
        waitFor(() -> list(activity).getAdapter().getItemCount() == 21);
        assertEquals("当前定位：杭州", header(activity));
        SmartRefreshLayout refresh = activity.findViewById(R.id.page_nearby).findViewById(R.id.refreshLayout);
        // autoLoadMore returns whether it started a load, so this fails if the layout does not
        // page.
        assertTrue(refresh.autoLoadMore());
        // Advances the clock so the started load-more can run before polling for the larger count.
        idleFor(1500);
        waitFor(() -> list(activity).getAdapter().getItemCount() == 33);

        idleFor(1000);
        // Row 1 is the first video below the header, which must be the video nearest to the device
        // place.
        clickItem(list(activity), 1);
        Intent intent = nextStarted();
        assertEquals(VideoZqActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(nearest(104.32, 30.75), intent.getStringExtra("videoId"));
    }

    @Test
    public void changingTheLocationPicksAnAreaAndReloadsForIt() throws Exception {
        MainActivityTest.setDeviceLocation("杭州", 104.32, 30.75);
        Address chongqing = new Address(Locale.CHINA);
        chongqing.setLocality("重庆");
        chongqing.setLongitude(104.5);
        chongqing.setLatitude(30.9);
        // The picker is expected to list this added address and item 1 picks it below, while the
        // device place stays Hangzhou.
        PlaceGeocoder.ADDRESSES.add(chongqing);
        final MainActivity activity = nearby();
        waitFor(() -> list(activity).getAdapter().getItemCount() == 13);
        idleFor(1000);
        row(list(activity), 0).findViewById(R.id.change).performClick();
        Intent intent = nextStarted();
        assertEquals(ListAcitivity.class.getName(), intent.getComponent().getClassName());
        final ListAcitivity picker = Robolectric.buildActivity(ListAcitivity.class, intent).setup().get();
        final RecyclerView areas = picker.findViewById(R.id.recyclerView);
        waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getItemCount() == 4);
        idleFor(1000);
        clickItem(areas, 1);
        // Picking an area finishes the picker and writes the city and longitude into the Constants
        // singleton. The header in the still-open MainActivity changes at once, before the reload
        // is awaited.
        assertTrue(picker.isFinishing());
        assertEquals("重庆", Constants.getInstance().getCity());
        assertEquals(104.5, Constants.getInstance().getLng(), 1e-9);
        assertEquals("当前定位：重庆", header(activity));
        // Computed outside the lambda so the waited condition compares against one fixed final id.
        final String id = nearest(104.5, 30.9);
        waitFor(() -> {
            row(list(activity), 1);
            // getAllData() holds only videos, so index 0 is the row shown under the header. The
            // reload counts as done once that row is the video nearest to Chongqing's coordinates
            // and the list is back to 13 rows.
            return list(activity).getAdapter().getItemCount() == 13 && id.equals(
                    "" + ((com.obnerio.phonelive.adapter.LocalVideoTAdapter) list(activity).getAdapter()).getAllData().get(0).getId());
        });
    }
}
