/*
 * Robolectric tests that drive the news reader through its favourites, reading history, search and
 * settings screens, starting a fresh local news server before each test and stopping it after.
 * Each test starts from the first news list. It opens articles by clicking list rows, takes the
 * intent each click starts and launches it, then checks views, toasts and the static lists in App
 * and SuperNewsListActivity. The read helper selects a row, clicks it and waits for the article's
 * title. The footMenu helper clicks a foot-menu item and checks which screen the started intent
 * names before launching it.
 */
package com.obvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obvozo.Model.NewsRecord;
import com.obvozo.activity.FavoriteActivity;
import com.obvozo.activity.HistoryActivity;
import com.obvozo.activity.NewsDetailActivity;
import com.obvozo.activity.SearchActivity;
import com.obvozo.activity.SettingActivity;
import com.obvozo.activity.SuperNewsListActivity;
import com.obvozo.app.App;
import com.obvozo.standin.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** N5, N6, N10 and N11 from the news reader's start, against the news server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsLibraryTest {
    /**
     * One server per test: assigned in firstList and stopped in stopServer.
     */
    private NewsServer server;
    /**
     * The first news list every test starts from; the foot-menu and read helpers keep clicking on
     * it even after other screens have been launched.
     */
    private Activity list;

    @Before
    public void firstList() {
        // Started before the reader so the reader's first list can load its page from it.
        server = AppHost.startNewsServer("stubs/data/news");
        list = AppHost.startNewsReader();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Activity open(Intent intent) {
        // A click that started nothing gives a null intent, so this fails with a clear message
        // instead of failing later inside launch.
        assertNotNull("no screen opened", intent);
        return AppHost.launch(intent);
    }

    /** Opens an article from a list row and waits for its text. */
    private static Activity read(Activity screen, int listId, int position) {
        // The position counts data rows only; setSelection takes an adapter position, which
        // includes headers, so it only needs to scroll the wanted row into the laid-out children.
        ListView view = screen.findViewById(listId);
        view.setSelection(position);
        AppHost.idleFor(100);
        // The child index depends on the first visible position and the header count, so each
        // laid-out child's position is mapped back to a data position. With one header, data row 0
        // is adapter position 1; getPositionForView returns 1, and 1 - 1 = 0 matches. If no child
        // matches, row stays null.
        View row = null;
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getPositionForView(view.getChildAt(i)) - view.getHeaderViewsCount() == position) row = view.getChildAt(i);
        }
        // The click goes to the row's info_lay, the part that opens the article.
        row.findViewById(R.id.info_lay).performClick();
        Activity article = open(AppHost.awaitStartedActivity(2000));
        awaitArticle(article);
        return article;
    }

    /**
     * Polls until the title view has text or 10000 ms pass by the wall clock, idling 50 between
     * checks. It does not fail on a timeout, so callers' later assertions catch an article that
     * never loaded. The final 200 idle lets the rest of the article's views settle after the title
     * arrives.
     */
    private static void awaitArticle(Activity article) {
        TextView title = article.findViewById(R.id.info_full_title);
        for (long end = System.currentTimeMillis() + 10000; title.getText().length() == 0 && System.currentTimeMillis() < end; ) {
            AppHost.idleFor(50);
        }
        AppHost.idleFor(200);
    }

    private Activity footMenu(Activity screen, int item, Class<?> expected) {
        screen.findViewById(item).performClick();
        Intent intent = AppHost.awaitStartedActivity(2000);
        // Compares the started component's class name with the expected screen before launching
        // it, so a wrong screen fails here and not in later view lookups.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return AppHost.launch(intent);
    }

    private static ViewGroup rows(Activity screen) {
        // The same container id holds the rows on both the history and favourites screens, so one
        // helper serves both.
        return screen.findViewById(R.id.history_content_lay);
    }

    @Test
    public void anArticleIsAddedToFavoritesListedOpenedAndDeleted() {
        // After the click, the star is disabled and a toast confirms the article was added; the
        // favourites screen then lists its title.
        Activity article = read(list, R.id.new_list, 0);
        View star = article.findViewById(R.id.detail_title_favorite);
        star.performClick();
        assertFalse(star.isEnabled());
        assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());

        Activity favorites = footMenu(list, R.id.foot_menu_favorite, FavoriteActivity.class);
        assertTrue(AppHost.shows(favorites, "吐槽新闻第1条"));
        rows(favorites).getChildAt(0).findViewById(R.id.favorite_item_title).performClick();
        // The first row of the first list carries id 1001, passed as a string extra.
        assertEquals("1001", AppHost.awaitStartedActivity(2000).getStringExtra("news_id"));
        rows(favorites).getChildAt(0).findViewById(R.id.favorite_item_del_view).performClick();
        assertTrue(ShadowToast.showedToast("已删除收藏"));
        // The deleted row leaves the open screen at once, without reopening it.
        assertEquals(0, rows(favorites).getChildCount());

        // The launched screen is not needed: with no favourites left, only the toast is checked.
        footMenu(list, R.id.foot_menu_favorite, FavoriteActivity.class);
        assertEquals("还没有收藏", ShadowToast.getTextOfLatestToast());

        // favorites are built anew when the foot menu opens them again after one was added
        Activity second = read(list, R.id.new_list, 1);
        second.findViewById(R.id.detail_title_favorite).performClick();
        // The foot menu is clicked on the article screen this time, not on the list.
        second.findViewById(R.id.foot_menu_favorite).performClick();
        Intent again = AppHost.awaitStartedActivity(2000);
        // Masking the flags with FLAG_ACTIVITY_SINGLE_TOP must give 0, so the started intent does
        // not ask to reuse a favourites screen already on top.
        assertEquals(0, again.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
        assertTrue(AppHost.shows(AppHost.launch(again), "吐槽新闻第2条"));
    }

    @Test
    public void favoritesAreKeptAcrossARestartOfTheApp() {
        read(list, R.id.new_list, 2).findViewById(R.id.detail_title_favorite).performClick();
        // Clearing the in-memory list and running the application's onCreate again only gives back
        // id 1003 if the favourite was stored outside memory. The list holds Long values, hence
        // Long.valueOf.
        App.favList.clear();
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(Long.valueOf(1003), App.favList.get(0));
        Activity again = read(list, R.id.new_list, 2);
        // The star on the reopened article starts disabled because the article is already a
        // favourite.
        assertFalse(again.findViewById(R.id.detail_title_favorite).isEnabled());
    }

    @Test
    public void articlesReadAreListedInOrderOpenedAndClearedAndReadingGoesOn() {
        // Row 1 is read before row 0, so row 0's article is the newer read.
        read(list, R.id.new_list, 1);
        read(list, R.id.new_list, 0);
        Activity history = footMenu(list, R.id.foot_menu_history, HistoryActivity.class);
        // Children 0 and 2 hold the two entries, so child 1 is not an entry. Each entry's text
        // begins with the section in brackets, the title and a reading-time label. The article
        // read last comes first.
        String first = ((TextView) rows(history).getChildAt(0).findViewById(R.id.history_item_text)).getText().toString();
        String second = ((TextView) rows(history).getChildAt(2).findViewById(R.id.history_item_text)).getText().toString();
        assertTrue(first, first.startsWith("[吐槽栏目]吐槽新闻第2条  阅读时间："));
        assertTrue(second, second.startsWith("[吐槽栏目]吐槽新闻第1条  阅读时间："));

        rows(history).getChildAt(0).findViewById(R.id.history_item_text).performClick();
        Activity fromHistory = open(AppHost.awaitStartedActivity(2000));
        awaitArticle(fromHistory);
        assertEquals("吐槽新闻第2条", ((TextView) fromHistory.findViewById(R.id.info_full_title)).getText().toString());
        // Opening an article from history must not mark an unrelated list row as read, and it must
        // not add a third history entry.
        assertFalse("an unrelated row was marked read", ((NewsRecord) SuperNewsListActivity._adapter.getItem(2)).checkIsReaded());
        assertEquals(2, App.historyList.size());

        history.findViewById(R.id.clear_history_btn).performClick();
        assertEquals("已清空浏览记录", ShadowToast.getTextOfLatestToast());
        // Waiting for the list to show its first title again before reading another row.
        assertTrue(AppHost.awaitText(list, "吐槽新闻第1条", 5000));
        read(list, R.id.new_list, 3);
        // After clearing, reading row 3 leaves exactly one entry, with id 1004.
        assertEquals(1, App.historyList.size());
        assertEquals(1004L, App.historyList.get(0).getNewsid());
    }

    @Test
    public void searchShowsTheCountPagesOnOpensAResultAndRefusesAnEmptyKeyword() {
        Activity search = footMenu(list, R.id.foot_menu_search, SearchActivity.class);
        // Searching with the keyword field still empty gives a toast and no results.
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        TextView keyword = search.findViewById(R.id.search_keyword);
        keyword.setText("吐槽");
        search.findViewById(R.id.search_btn).performClick();
        // The screen shows the result count, 13, while the adapter holds only the first 10 results
        // plus one footer; hence getCount() - 1.
        assertTrue(AppHost.awaitText(search, "13", 5000));
        ListView results = search.findViewById(R.id.search_result_list);
        assertEquals("吐槽新闻第1条", ((NewsRecord) results.getAdapter().getItem(0)).getTitle());
        assertEquals(10, results.getAdapter().getCount() - 1);

        // the button works with no scroll first; a page with nothing more gives the button back
        search.findViewById(R.id.foot_load_more_btn).performClick();
        // Waits until the adapter holds 14 items, which is 13 results plus the footer, or until
        // 5000 ms pass.
        for (long end = System.currentTimeMillis() + 5000; results.getAdapter().getCount() < 14 && System.currentTimeMillis() < end; ) {
            AppHost.idleFor(50);
        }
        assertEquals(13, results.getAdapter().getCount() - 1);
        search.findViewById(R.id.foot_load_more_btn).performClick();
        // A further click past the last result ends with a "nothing found" toast. The button must
        // come back visible and the progress bar gone, so the footer does not stay stuck in its
        // loading state.
        for (long end = System.currentTimeMillis() + 5000; !"没有找到相关新闻".equals(ShadowToast.getTextOfLatestToast())
                && System.currentTimeMillis() < end; ) {
            AppHost.idleFor(50);
        }
        assertEquals(View.VISIBLE, search.findViewById(R.id.foot_load_more_btn).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.footProgressBar).getVisibility());

        keyword.setText("红色");
        // A new keyword replaces the earlier results instead of adding to them: 3 results plus the
        // footer.
        search.findViewById(R.id.search_btn).performClick();
        assertTrue(AppHost.awaitText(search, "3", 5000));
        assertEquals(3, results.getAdapter().getCount() - 1);
        assertEquals("红色新闻第1条", ((NewsRecord) results.getAdapter().getItem(0)).getTitle());

        // The read helper subtracts the header count, so it also finds rows in the search list.
        // Result 1 is the second matching article.
        Activity article = read(search, R.id.search_result_list, 1);
        assertEquals(NewsDetailActivity.class, article.getClass());
        assertEquals("红色新闻第2条", ((TextView) article.findViewById(R.id.info_full_title)).getText().toString());
    }

    @Test
    public void settingsChangeTheTextSizeAndBrightnessAndClearTheWeiboAccount() {
        Context app = RuntimeEnvironment.getApplication();
        // Saves the account's token, secret and user name first, so the settings screen has an
        // account to show and to clear.
        app.getSharedPreferences("accessToken", Context.MODE_PRIVATE).edit()
                .putString("Token", "t").putString("TokenSecret", "s").putString("UserName", "mila_reader").commit();
        PreferenceActivity settings = (PreferenceActivity) footMenu(list, R.id.foot_menu_setting, SettingActivity.class);
        ((ListPreference) settings.findPreference("chooseFontSize")).setValue("17");
        assertEquals("当前：字体大小为17号", settings.findPreference("chooseFontSize").getSummary().toString());
        ((CheckBoxPreference) settings.findPreference("chooseLight")).setChecked(true);
        // Checking the light option sets the settings window's brightness to 0.2.
        assertEquals(0.2f, settings.getWindow().getAttributes().screenBrightness, 0.001f);

        PreferenceScreen weibo = (PreferenceScreen) settings.findPreference("wyweibo_name");
        assertEquals("mila_reader", weibo.getSummary().toString());
        // Calls the preference's click listener directly; that call is what opens the confirmation
        // dialog, whose message names the saved user.
        weibo.getOnPreferenceClickListener().onPreferenceClick(weibo);
        AlertDialog clear = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否清除 mila_reader 的登录信息？", shadowOf(clear).getMessage().toString());
        // Confirming empties the accessToken preferences file and resets the summary to its
        // placeholder text.
        clear.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idleFor(100);
        assertEquals("无", weibo.getSummary().toString());
        assertTrue(app.getSharedPreferences("accessToken", Context.MODE_PRIVATE).getAll().isEmpty());

        Activity article = read(list, R.id.new_list, 0);
        // Child 1 of the text layout is the body text the chosen size applies to. The expected
        // size in pixels is 16 × scaledDensity.
        TextView body = (TextView) ((ViewGroup) article.findViewById(R.id.info_full_text_lay)).getChildAt(1);
        assertEquals(16 * article.getResources().getDisplayMetrics().scaledDensity, body.getTextSize(), 0.01);
        // The brightness set in settings also applies to an article opened afterwards.
        assertEquals(0.2f, article.getWindow().getAttributes().screenBrightness, 0.001f);
    }
}
