/*
 * Robolectric tests of the watch-history screen. The watch helper opens the video screen once per
 * id so that history rows exist before the history activity is built. The first two tests check
 * the list's order and row taps against those rows, then edit mode's deletion against both the
 * adapter and the rows read back through the app's DaoSession. The last test covers the
 * recommendation list shown when history is empty. Waiting, idling, row clicks and reading the
 * next started intent all go through AppTest helpers.
 */
package com.obnerio.phonelive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obnerio.phonelive.App;
import com.obnerio.phonelive.AppTest;
import com.obnerio.phonelive.R;
import com.obnerio.phonelive.bean.HistoryVideoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ListHistoryAcitivityTest extends AppTest {

    /** Watches the videos in turn, as the video screen writes its history. */
    private void watch(String... ids) throws Exception {
        for (String id : ids) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoZqActivity.class);
            intent.putExtra("videoId", id);
            final VideoZqActivity activity = Robolectric.buildActivity(VideoZqActivity.class, intent).setup().get();
            // Each video's title must be filled before the loop opens the next id, so the history
            // is written in the order the ids are given.
            waitFor(() -> ((TextView) activity.findViewById(R.id.tv_title)).getText().length() > 0);
        }
    }

    private static RecyclerView list(ListHistoryAcitivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static String title(ListHistoryAcitivity activity, int position) {
        return ((TextView) row(list(activity), position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void historyListsTheWatchedVideosNewestFirstAndATapOpensOne() throws Exception {
        // Watching ids 1, 2, 1 leaves two rows, not three. The id watched again comes first, ahead
        // of id 2, so a repeat moves an entry to the top instead of adding a duplicate.
        watch("1", "2", "1");
        ListHistoryAcitivity activity = Robolectric.buildActivity(ListHistoryAcitivity.class).setup().get();
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("西湖日出", title(activity, 0));
        assertEquals("成都火锅", title(activity, 1));
        idleFor(1000);
        clickItem(list(activity), 1);
        // The array exists only so the lambda can store the intent it reads, because a lambda can
        // capture only effectively final locals.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(VideoZqActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("2", started[0].getStringExtra("videoId"));
    }

    @Test
    public void editingDeletesTheChosenEntriesAndLeavesEditMode() throws Exception {
        // Three entries go in. Deleting one must leave two in both the adapter and the stored
        // table.
        watch("1", "2", "3");
        ListHistoryAcitivity activity = Robolectric.buildActivity(ListHistoryAcitivity.class).setup().get();
        idleFor(1000);
        activity.findViewById(R.id.btn_edit).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_bottom).getVisibility());
        idleFor(1000);
        // In edit mode this tap marks row 0 as chosen rather than opening it.
        clickItem(list(activity), 0);
        idleFor(1000);
        // In edit mode btn_cancel is the control that deletes the chosen rows, as the assertions
        // after it show. It also hides the bottom bar and restores the edit button's label.
        activity.findViewById(R.id.btn_cancel).performClick();
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals(2, ((App) activity.getApplication()).getDaoSession().loadAll(HistoryVideoBean.class).size());
        assertEquals(View.GONE, activity.findViewById(R.id.ly_bottom).getVisibility());
        assertEquals("编辑", ((TextView) activity.findViewById(R.id.btn_edit)).getText().toString());
        idleFor(1000);
        // After edit mode ends, tapping a row opens a video again. The sleep and short idle let
        // the start run before waitFor polls for it.
        clickItem(list(activity), 0);
        Thread.sleep(200);
        idleFor(10);
        waitFor(() -> nextStarted() != null);

        idleFor(1000);
        activity.findViewById(R.id.btn_edit).performClick();
        idleFor(1000);
        // Select-all followed by btn_cancel must empty the stored history and show the no_data
        // view.
        activity.findViewById(R.id.btn_allsel).performClick();
        idleFor(1000);
        activity.findViewById(R.id.btn_cancel).performClick();
        assertTrue(((App) activity.getApplication()).getDaoSession().loadAll(HistoryVideoBean.class).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void anEmptyHistoryShowsGuessYouLike() throws Exception {
        final ListHistoryAcitivity activity = Robolectric.buildActivity(ListHistoryAcitivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
        // The recommendation adapter is attached some time after setup, so the test waits for it
        // before counting its 12 items.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rv_history)).getAdapter() != null);
        assertEquals(12, ((RecyclerView) activity.findViewById(R.id.rv_history)).getAdapter().getItemCount());
        idleFor(1000);
        clickItem((RecyclerView) activity.findViewById(R.id.rv_history), 0);
        assertEquals(VideoZqActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
