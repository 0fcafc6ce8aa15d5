/*
 * Robolectric tests of the reader's splash, section lists, articles, update offer, quit flow, foot
 * menu, ads and analytics reports. Each test starts its own local news server from a data folder,
 * usually through firstList. firstList launches the splash, follows the intent it starts to the
 * first list and waits for that list's first title. Tests then launch the intents the app starts
 * and check views, toasts, dialogs, and the static SuperNewsListActivity._adapter, _activity_type
 * and App.historyList. The update tests show that the stubs/data/news folder leads to an update
 * offer and the news-current folder does not.
 */
package com.obvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.admogo.AdMogoLayout;
import com.mobclick.android.MobclickAgent;
import com.obvozo.Model.NewsRecord;
import com.obvozo.activity.FavoriteActivity;
import com.obvozo.activity.HistoryActivity;
import com.obvozo.activity.MainActivity;
import com.obvozo.activity.NewsBiaoLiaoActivityNews;
import com.obvozo.activity.NewsDetailActivity;
import com.obvozo.activity.PictureShowActivity;
import com.obvozo.activity.SearchActivity;
import com.obvozo.activity.SettingActivity;
import com.obvozo.activity.SuperNewsListActivity;
import com.obvozo.activity.SuperPictureListActivity;
import com.obvozo.standin.NewsServer;

import java.security.Permission;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** N1-N4 and N12-N15 from the news reader's start, against the news server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsReaderTest {
    /**
     * Assigned per test; stays null until a test starts a server.
     */
    private NewsServer server;

    @After
    public void stopServer() {
        // Guarded because server remains null if startNewsServer throws before the assignment.
        if (server != null) server.stop();
    }

    /** The splash, then the first list once its first page has arrived. */
    private Activity firstList(String folder) {
        // The server is started before the splash so the splash and the first list can reach it.
        server = AppHost.startNewsServer(folder);
        Activity splash = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The splash must have its background set before it moves on.
        assertNotNull(splash.findViewById(R.id.welcome_lay).getBackground());
        // The next screen must be the news list named by NewsBiaoLiaoActivityNews; the 5000 limit
        // leaves room for the splash's delay.
        Intent next = AppHost.awaitStartedActivity(5000);
        assertEquals(NewsBiaoLiaoActivityNews.class.getName(), next.getComponent().getClassName());
        Activity list = AppHost.launch(next);
        // The list counts as ready only once its first page has arrived and shows the first title.
        assertTrue(AppHost.awaitText(list, "吐槽新闻第1条", 10000));
        return list;
    }

    private static ListView listView(Activity list) {
        return list.findViewById(R.id.new_list);
    }

    private static String nextScreen() {
        // Returns the class name of the next started screen and fails with a message if none
        // started.
        Intent next = AppHost.awaitStartedActivity(5000);
        assertNotNull("no screen opened", next);
        return next.getComponent().getClassName();
    }

    private static Activity openRow(Activity list, int position) {
        ListView view = listView(list);
        // The list has a header, so data row p sits at adapter position p + 1. The child index is
        // that position minus the first visible position: with p = 9 and first visible position 7,
        // the row is child 3.
        view.setSelection(position + 1);
        AppHost.idleFor(100);
        View row = view.getChildAt(position + 1 - view.getFirstVisiblePosition()); // after the header
        row.findViewById(R.id.info_lay).performClick();
        Intent open = AppHost.awaitStartedActivity(2000);
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity article = AppHost.launch(open);
        ViewGroup content = article.findViewById(R.id.info_full_text_lay);
        // Waits until the article's text layout holds four children, then requires exactly four,
        // so a partly loaded article fails here.
        for (long end = System.currentTimeMillis() + 10000; content.getChildCount() < 4 && System.currentTimeMillis() < end; ) {
            AppHost.idleFor(50);
        }
        assertEquals(4, content.getChildCount());
        return article;
    }

    @Test
    public void theSplashLeadsToTheFirstPageOfSection12() {
        Activity list = firstList("stubs/data/news");
        // 10 rows of the first page plus the header and footer, so getCount() - 2.
        assertEquals(10, listView(list).getAdapter().getCount() - 2);
        // The splash opens section 12 first.
        assertEquals(12, SuperNewsListActivity._activity_type);
    }

    @Test
    public void aSplashClosedWithinItsSecondOpensNothing() {
        server = AppHost.startNewsServer("src/test/resources/news-current");
        AppHost.prepareDevice();
        // The splash is paused, stopped and destroyed right after setup. No next screen may start
        // afterwards, so closing the splash early cancels its move to the list.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        assertNull(AppHost.awaitStartedActivity(2000));
    }

    @Test
    public void everySectionListsItsNewsAndTheFooterLoadsTheNextPage() throws Exception {
        Activity list = firstList("stubs/data/news");
        ListView view = listView(list);
        // The scroll listener is called by hand with SCROLL_STATE_IDLE after selecting the last
        // item, as the list would see when the user stops at the footer.
        AbsListView.OnScrollListener scroll = shadowOf(view).getOnScrollListener();
        view.setSelection(view.getCount() - 1);
        AppHost.idleFor(100);
        scroll.onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        list.findViewById(R.id.foot_load_more_btn).performClick();
        // Waits until the adapter holds 15 items, which is 13 rows plus header and footer, or
        // until 5000 ms pass.
        for (long end = System.currentTimeMillis() + 5000; view.getAdapter().getCount() < 15 && System.currentTimeMillis() < end; ) {
            AppHost.idleFor(50);
        }
        assertEquals(13, view.getAdapter().getCount() - 2);
        // The static adapter is indexed by data row, without the header, so item 12 is the
        // thirteenth article.
        assertEquals("吐槽新闻第13条", ((NewsRecord) SuperNewsListActivity._adapter.getItem(12)).getTitle());

        int[] buttons = {R.id.nav_news_rednews, R.id.nav_news_yulenews, R.id.nav_news_societynews,
                R.id.nav_news_globalnews, R.id.nav_news_jiongwen, R.id.nav_news_baoliao};
        String[] titles = {"红色新闻第1条", "娱乐新闻第1条", "社会新闻第1条", "资讯新闻第1条", "糗事新闻第1条", "吐槽新闻第1条"};
        // Each section button shows its section's first title and becomes the selected one; the
        // last button returns to the first section.
        for (int i = 0; i < buttons.length; i++) {
            list.findViewById(buttons[i]).performClick();
            assertTrue(titles[i], AppHost.awaitText(list, titles[i], 5000));
            assertTrue(list.findViewById(buttons[i]).isSelected());
        }
        // a switch while the last section's page is on its way shows the new section's news alone
        list.findViewById(R.id.nav_news_rednews).performClick();
        list.findViewById(R.id.nav_news_yulenews).performClick();
        assertTrue(AppHost.awaitText(list, "娱乐新闻第1条", 5000));
        // The loop keeps waiting for the full 2000 ms unless the count changes. A late page from
        // the section left behind would change the count from 3, and the assertion below would
        // then fail.
        for (long end = System.currentTimeMillis() + 2000; view.getAdapter().getCount() - 2 == 3
                && System.currentTimeMillis() < end; ) {
            AppHost.idleFor(50);
        }
        assertEquals(3, view.getAdapter().getCount() - 2);
    }

    @Test
    public void anArticleShowsItsTextAndPicturesInTheChosenSizeAndItsRowIsMarkedRead() {
        // The size is saved before the reader starts, so the article reads it on opening; 15 gives
        // 14 sp body text.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("chooseFontSize", "15").commit();
        Activity list = firstList("stubs/data/news");
        Activity article = openRow(list, 1);
        assertEquals("吐槽新闻第2条", ((TextView) article.findViewById(R.id.info_full_title)).getText().toString());
        assertEquals("2012-05-02 10:00", ((TextView) article.findViewById(R.id.info_full_time)).getText().toString());
        ViewGroup content = article.findViewById(R.id.info_full_text_lay);
        // Child 2 turns into a FrameLayout only once its picture has been downloaded, so the wait
        // gives the picture time to arrive before counting.
        for (long end = System.currentTimeMillis() + 5000; !(content.getChildAt(2) instanceof FrameLayout)
                && System.currentTimeMillis() < end; ) {
            AppHost.idleFor(50);
        }
        int texts = 0;
        int pictures = 0;
        // Counting starts at child 1, leaving child 0 out of the blocks. The expected result is
        // two text blocks and one picture.
        for (int i = 1; i < content.getChildCount(); i++) {
            View block = content.getChildAt(i);
            if (block instanceof TextView) {
                texts++;
                assertEquals(14 * article.getResources().getDisplayMetrics().scaledDensity, ((TextView) block).getTextSize(), 0.01);
            }
            if (block instanceof FrameLayout) pictures++; // the downloaded picture with its zoom icon
        }
        assertEquals(2, texts);
        assertEquals(1, pictures);
        // The described screen must hold both the body text and the closing line that points to
        // the source.
        String screen = AppHost.describe(article);
        assertTrue(screen, screen.contains("吐槽新闻第2条的正文。") && screen.contains("更多内容，详见 原文。"));

        // Opening row 1 marks that row read in the shared adapter.
        assertTrue(((NewsRecord) SuperNewsListActivity._adapter.getItem(1)).checkIsReaded());
        boolean recorded = false;
        // Any history entry with id 1002 counts, whatever its place in the list.
        for (com.obvozo.Model.HistoryRecord read : com.obvozo.app.App.historyList) recorded |= read.getNewsid() == 1002L;
        assertTrue(recorded);
    }

    @Test
    public void previousAndNextArticlesAndTheSectionButtonsOfAnArticle() {
        Activity list = firstList("stubs/data/news");
        Activity first = openRow(list, 0);
        // The first article has no previous one: the toast shows and the article stays open.
        first.findViewById(R.id.btn_pre_news).performClick();
        assertEquals("已经是第一篇了", ShadowToast.getTextOfLatestToast());
        assertFalse(first.isFinishing());
        first.findViewById(R.id.btn_next_news).performClick();
        Intent next = AppHost.awaitStartedActivity(2000);
        // The next article is row 1, with id 1002, and both its id and its position are passed.
        assertEquals("1002", next.getStringExtra("news_id"));
        assertEquals(1, next.getIntExtra("news_position", -1));

        Activity last = openRow(list, 9);
        last.findViewById(R.id.btn_pre_news).performClick();
        // From row 9, the previous article is id 1009, passed as a string extra.
        assertEquals("1009", AppHost.awaitStartedActivity(2000).getStringExtra("news_id"));
        last.findViewById(R.id.nav_news_rednews).performClick();
        assertEquals(SuperNewsListActivity.class.getName(), nextScreen());
        // A section button on an article opens the general list screen with section type 150.
        assertEquals(150, SuperNewsListActivity._activity_type);
    }

    @Test
    public void aNewerVersionOffersItsUpdateAddress() {
        firstList("stubs/data/news");
        // Polls up to 5000 ms for any dialog, since the version check ends after the list has
        // loaded.
        for (long end = System.currentTimeMillis() + 5000; ShadowAlertDialog.getLatestDialog() == null
                && System.currentTimeMillis() < end; ) {
            AppHost.idleFor(50);
        }
        AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(update);
        assertEquals("新版本：更快的加载。", shadowOf(update).getMessage().toString());
        // The positive button starts an ACTION_VIEW intent whose address is the server's base URL
        // plus the package's path.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent open = AppHost.awaitStartedActivity(2000);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(server.baseUrl() + "app/mila-1.1.apk", open.getDataString());
    }

    @Test
    public void theCurrentVersionOffersNoUpdate() {
        firstList("src/test/resources/news-current");
        // Gives the version check time to finish; no dialog may have appeared by then.
        AppHost.idleFor(500);
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void backOffersToQuitAndConfirmingLeavesTheApp() {
        Activity list = firstList("src/test/resources/news-current");
        // Back on the list opens the quit popup instead of closing the screen.
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        PopupWindow quit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(quit.isShowing());
        quit.getContentView().findViewById(R.id.quit_popup_exit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定要退出吗？", shadowOf(confirm).getMessage().toString());

        SecurityManager before = System.getSecurityManager();
        // Turns System.exit into a SecurityException so the test JVM survives the app's exit. The
        // empty checkPermission lets every other check pass, including restoring the old manager
        // in the finally block.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.idleFor(100);
            // Reached only if the click returned without exiting. AssertionError is not a
            // SecurityException, so it passes the catch, while finally still restores the manager.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The app also started the home screen, judged by CATEGORY_HOME.
        Intent home = AppHost.awaitStartedActivity(1000);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void theFootMenuLeadsToEachScreenAndMarksTheCurrentOne() {
        Activity list = firstList("src/test/resources/news-current");
        assertTrue(list.findViewById(R.id.foot_menu_news).isSelected());
        assertFalse(list.findViewById(R.id.foot_menu_search).isSelected());
        int[] items = {R.id.foot_menu_zhengmei, R.id.foot_menu_picture, R.id.foot_menu_search, R.id.foot_menu_history,
                R.id.foot_menu_favorite, R.id.foot_menu_setting};
        Class<?>[] screens = {SuperPictureListActivity.class, PictureShowActivity.class, SearchActivity.class,
                HistoryActivity.class, FavoriteActivity.class, SettingActivity.class};
        // Each foot-menu item on the list starts its own screen, in the order the two arrays pair
        // them.
        for (int i = 0; i < items.length; i++) {
            list.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen());
        }
        list.findViewById(R.id.foot_menu_news).performClick();
        // The news item on the news list starts nothing, since that screen is already shown.
        assertNull(AppHost.awaitStartedActivity(200));

        // an article marks no item, and its "news" item leads back to the news list
        Activity article = openRow(list, 0);
        assertFalse(article.findViewById(R.id.foot_menu_news).isSelected());
        article.findViewById(R.id.foot_menu_news).performClick();
        assertEquals(NewsBiaoLiaoActivityNews.class.getName(), nextScreen());
        article.findViewById(R.id.foot_menu_search).performClick();
        Activity search = AppHost.launch(AppHost.awaitStartedActivity(2000));
        // A screen opened from the foot menu marks its own item and unmarks the news item.
        assertTrue(search.findViewById(R.id.foot_menu_search).isSelected());
        assertFalse(search.findViewById(R.id.foot_menu_news).isSelected());
        search.findViewById(R.id.foot_menu_news).performClick();
        assertEquals(NewsBiaoLiaoActivityNews.class.getName(), nextScreen());
    }

    @Test
    public void adsShowOnceAtTopAndBottomAndTheScreensReportToAnalytics() {
        Activity list = firstList("src/test/resources/news-current");
        // the user comes back to the list twice, as from two articles
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        LinearLayout top = list.findViewById(R.id.navigation_ad_lay);
        LinearLayout bottom = list.findViewById(R.id.bottom_ad_lay);
        // Each slot holds exactly one child, and both children are ad layouts.
        assertEquals(1, top.getChildCount());
        assertEquals(1, bottom.getChildCount());
        assertTrue(top.getChildAt(0) instanceof AdMogoLayout);
        assertTrue(bottom.getChildAt(0) instanceof AdMogoLayout);
        // The analytics agent's recorded events must include the splash's error report and the
        // list's resume report.
        assertTrue(MobclickAgent.events().contains("onError MainActivity"));
        assertTrue(MobclickAgent.events().contains("onResume NewsBiaoLiaoActivityNews"));
    }
}
