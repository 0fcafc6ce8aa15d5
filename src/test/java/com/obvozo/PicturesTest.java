/*
 * Drives the news reader under Robolectric through its picture features: an inline article picture
 * is zoomed in a popup, saved and shared, and the picture albums of each kind are browsed down to
 * one album's flipper. Before each test a fresh news server is started with the data folder and
 * the list screen is opened, and the server is stopped after the test. Screens are followed by
 * waiting for the intent the current activity started and launching it through AppHost.
 * Asynchronous loading is waited for by polling in short idle steps until a condition holds or a
 * deadline passes, and popups, dialogs and toasts are read back through Robolectric shadows.
 */
package com.obvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ZoomControls;

import com.obvozo.Model.NewsRecord;
import com.obvozo.activity.PictureActivity;
import com.obvozo.activity.PictureJiongTuActivity;
import com.obvozo.activity.PictureShowActivity;
import com.obvozo.activity.PictureTushuoActivity;
import com.obvozo.activity.SuperPictureListActivity;
import com.obvozo.standin.NewsServer;
import com.obvozo.widget.TouchImageView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** N8 and N9 from the news reader's start, against the news server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
    private NewsServer server;
    /**
     * The list screen that both tests start their navigation from.
     */
    private Activity list;

    @Before
    public void firstList() {
        // The server is started before the reader so that the reader's first list load reaches it.
        server = AppHost.startNewsServer("stubs/data/news");
        list = AppHost.startNewsReader();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Waits up to 3 s for the next started activity and checks it targets the expected class by
     * its full name. A null intent means nothing started in time and fails the test. Otherwise the
     * screen is launched and returned.
     */
    private static Activity next(Class<?> expected) {
        Intent intent = AppHost.awaitStartedActivity(3000);
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return AppHost.launch(intent);
    }

    private static PopupWindow latestPopup() {
        // Returns the application's most recent popup, or null when none has been shown, which is
        // why the album test polls for it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Clicks the item at the given index on the most recent dialog, then idles 100 ms so the
     * click's work can finish. In these tests item 1 saves, item 2 shares and item 0 ends the
     * album.
     */
    private static void chooseItem(int index) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(index);
        AppHost.idleFor(100);
    }

    @Test
    public void anInlinePictureZoomsInAPopupAndIsSavedOrShared() throws Exception {
        // Opens the article behind the second row of the news list.
        View row = ((ViewGroup) list.findViewById(R.id.new_list)).getChildAt(1);
        row.findViewById(R.id.info_lay).performClick();
        Activity article = AppHost.launch(AppHost.awaitStartedActivity(2000));
        ViewGroup content = article.findViewById(R.id.info_full_text_lay);
        // Waits up to 10 s for the article body to hold a FrameLayout at child 2, which is where
        // the inline picture goes once it loads. If the deadline passes first, the cast below
        // throws.
        for (long end = System.currentTimeMillis() + 10000; !(content.getChildAt(2) instanceof FrameLayout)
                && System.currentTimeMillis() < end; ) {
            AppHost.idleFor(50);
        }
        View picture = ((FrameLayout) content.getChildAt(2)).getChildAt(0);

        picture.performClick();
        View zoom = latestPopup().getContentView();
        TouchImageView image = zoom.findViewById(R.id.pop_image);
        ZoomControls controls = zoom.findViewById(R.id.zoom_controler);
        // The fitted scale is the baseline for every expected scale below, so the test does not
        // depend on the picture's size.
        float fitted = image.getScale();
        ((ViewGroup) controls).getChildAt(1).performClick(); // zoom in
        ((ViewGroup) controls).getChildAt(1).performClick();
        // Each zoom-in multiplies the scale by ZOOM_STEP. For example, a fitted scale of 1.0 and a
        // step of 2 give 4.0 after two clicks, checked within 0.001.
        assertEquals(fitted * TouchImageView.ZOOM_STEP * TouchImageView.ZOOM_STEP, image.getScale(), 0.001f);
        ((ViewGroup) controls).getChildAt(0).performClick(); // zoom out
        // A zoom-out divides by one step, leaving the scale one step above fitted.
        assertEquals(fitted * TouchImageView.ZOOM_STEP, image.getScale(), 0.001f);
        // Three more zoom-ins take the scale from one step to four steps above fitted, and by then
        // the zoom-in button must be disabled.
        for (int step = 1; step < 4; step++) ((ViewGroup) controls).getChildAt(1).performClick();
        assertFalse(((ViewGroup) controls).getChildAt(1).isEnabled());
        // Clicking the zoomed image leaves the popup before the picture is opened again.
        image.performClick();
        // after a full zoom, the next popup zooms from its first step
        picture.performClick();
        View again = latestPopup().getContentView();
        ((ViewGroup) again.findViewById(R.id.zoom_controler)).getChildAt(1).performClick();
        TouchImageView second = again.findViewById(R.id.pop_image);
        // A single zoom-in on the new popup gives exactly one step over the same fitted scale, so
        // no zoom carries over from the previous popup.
        assertEquals(fitted * TouchImageView.ZOOM_STEP, second.getScale(), 0.001f);
        second.performClick();

        // A long press opens the item dialog, and item 1 saves the picture.
        picture.performLongClick();
        chooseItem(1);
        String saved = ShadowToast.getTextOfLatestToast();
        // The toast text is passed as the assertion message so a failure shows the whole toast.
        assertTrue(saved, saved.startsWith("图片已保存到：\n/sdcard/mila/mila"));
        // The file name is the text after the last slash. It must exist in the mila folder under
        // Robolectric's external storage directory.
        String name = saved.substring(saved.lastIndexOf('/') + 1);
        assertTrue(new File(new File(Environment.getExternalStorageDirectory(), "mila"), name).isFile());

        picture.performLongClick();
        // Item 2 must start a chooser that wraps an image send intent whose stream URI uses the
        // app's file provider authority.
        chooseItem(2);
        Intent chooser = AppHost.awaitStartedActivity(2000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obvozo.fileprovider", stream.getAuthority());
    }

    @Test
    public void albumsOfEachKindAreBrowsedAndOpened() {
        // The picture button in the list's footer opens the picture show screen.
        list.findViewById(R.id.foot_menu_picture).performClick();
        Activity showPhoto = next(PictureShowActivity.class);
        assertTrue(AppHost.awaitText(showPhoto, "秀照第1组", 5000));
        // Each navigation button is clicked on showPhoto itself, and next asserts which screen
        // each click started.
        showPhoto.findViewById(R.id.nav_tushuo).performClick();
        assertTrue(AppHost.awaitText(next(PictureTushuoActivity.class), "图说第1组", 5000));
        showPhoto.findViewById(R.id.nav_jiong_tu).performClick();
        assertTrue(AppHost.awaitText(next(PictureJiongTuActivity.class), "囧图第1组", 5000));

        // The other footer button on the list opens the album grid.
        list.findViewById(R.id.foot_menu_zhengmei).performClick();
        Activity albums = next(SuperPictureListActivity.class);
        assertTrue(AppHost.awaitText(albums, "正妹第1组", 5000));
        GridView grid = albums.findViewById(R.id.picture_gird);
        assertEquals(3, grid.getNumColumns());
        // the next page is empty: the loading popup goes, and no other page is asked for
        for (long end = System.currentTimeMillis() + 5000; (latestPopup() == null
                || latestPopup().getContentView().getContext() != albums) && System.currentTimeMillis() < end; ) {
            AppHost.idleFor(50);
        }
        // The poll above waits until the latest popup belongs to the albums screen, since an
        // earlier screen's popup could still be the latest one.
        PopupWindow loading = latestPopup();
        assertTrue(AppHost.describe(loading.getContentView()).contains("加载中"));
        // Waits up to 5 s for the loading popup to close, which happens once the empty next page
        // has come back.
        for (long end = System.currentTimeMillis() + 5000; loading.isShowing() && System.currentTimeMillis() < end; ) {
            AppHost.idleFor(50);
        }
        assertFalse(loading.isShowing());
        // The count stays at the first page's three albums.
        assertEquals(3, grid.getAdapter().getCount());
        NewsRecord first = (NewsRecord) grid.getAdapter().getItem(0);
        // Thumbnails arrive separately from the records, so the first record's bitmap is polled
        // for up to 5 s.
        for (long end = System.currentTimeMillis() + 5000; first.getImage_bitmap() == null && System.currentTimeMillis() < end; ) {
            AppHost.idleFor(50);
        }
        assertNotNull("the thumbnail never arrived", first.getImage_bitmap());

        // Clicking the second cell must start the album screen with position 1 as its extra.
        grid.getChildAt(1).performClick();
        Intent open = AppHost.awaitStartedActivity(2000);
        assertEquals(PictureActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("position", -1));
        Activity album = AppHost.launch(open);
        ViewFlipper flipper = album.findViewById(R.id.pic_flipper_view);
        // Waits up to 10 s for all three pictures of the album to reach the flipper.
        for (long end = System.currentTimeMillis() + 10000; flipper.getChildCount() < 3
                && System.currentTimeMillis() < end; ) {
            AppHost.idleFor(50);
        }
        assertEquals(3, flipper.getChildCount());
        // The extra 300 ms lets the title settle before it is checked.
        AppHost.idleFor(300);
        assertEquals("Mila", album.getTitle().toString());

        // Tapping the picture shows a counter such as "1/3" (current picture over count) and an
        // info panel. The counter is found by searching every window, because it need not be in
        // the latest popup.
        flipper.getCurrentView().performClick();
        assertEquals("1/3", ((TextView) latestPopupWith(R.id.pop_toast_tx)).getText().toString());
        View panel = latestPopup().getContentView();
        // The panel names the album at position 1, the second group.
        assertEquals("正妹第2组", ((TextView) panel.findViewById(R.id.zhengmei_name)).getText().toString());
        panel.findViewById(R.id.zhengmei_name_lay).performClick();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.zhengmei_detial_lay).getVisibility());
        panel.findViewById(R.id.zhengmei_save_lay).performClick();
        // Saving from the panel writes the album name, an underscore and the picture number as a
        // .jpg under /sdcard/mila.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("/sdcard/mila/正妹第2组_1.jpg"));

        // A leftward fling moves the flipper to child 1, and a rightward one brings it back to 0.
        fling((TouchImageView) flipper.getCurrentView(), -1);
        AppHost.idleFor(500);
        assertEquals(1, flipper.getDisplayedChild());
        fling((TouchImageView) flipper.getCurrentView(), 1);
        AppHost.idleFor(500);
        assertEquals(0, flipper.getDisplayedChild());

        ((PictureActivity) album).showNextFlipping();
        AppHost.idleFor(500);
        ((PictureActivity) album).showNextFlipping();
        AppHost.idleFor(500);
        ((PictureActivity) album).showNextFlipping();
        // From child 0, two calls reach the last of the three pictures, and the third call goes
        // past it and opens a dialog whose item 0 ends the album.
        chooseItem(0);
        // The album finishes with result code 22 and hands back the position it was opened at.
        assertEquals(22, shadowOf(album).getResultCode());
        assertEquals(1, shadowOf(album).getResultIntent().getIntExtra("position", -1));
        assertTrue(album.isFinishing());

        // an album whose lead gives no age still shows its panel
        grid.getChildAt(2).performClick();
        // Opens the third cell, position 2, and polls up to 10 s for at least one picture before
        // tapping it.
        Activity third = AppHost.launch(AppHost.awaitStartedActivity(2000));
        ViewFlipper pictures = third.findViewById(R.id.pic_flipper_view);
        for (long end = System.currentTimeMillis() + 10000; pictures.getChildCount() < 1 && System.currentTimeMillis() < end; ) {
            AppHost.idleFor(50);
        }
        pictures.getCurrentView().performClick();
        assertEquals("正妹第3组", ((TextView) latestPopup().getContentView().findViewById(R.id.zhengmei_name)).getText().toString());
    }

    /** A view of any window on the screen, the popups among them. */
    private static View latestPopupWith(int id) {
        // Goes through the non-public WindowManagerGlobal to list every root view by name and
        // returns the first view with the id. If no window has one, it throws an AssertionError.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View found = windows.getRootView(name).findViewById(id);
            if (found != null) return found;
        }
        throw new AssertionError("no window shows it");
    }

    /** A quick horizontal swipe across the picture: -1 to the left, 1 to the right. */
    private static void fling(TouchImageView view, int direction) {
        // Every event shares the down time t and is 10 ms after the previous one, moving 60 px per
        // step. With direction -1 on a 400 px wide view, x goes from 200 to 20 in 30 ms.
        long t = SystemClock.uptimeMillis();
        // Starting at the centre keeps every move of 180 px or less inside a view at least 360 px
        // wide.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + direction * 60, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + direction * 120, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + direction * 180, y, 0));
    }
}
