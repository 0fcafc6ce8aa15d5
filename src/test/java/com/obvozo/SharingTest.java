/*
 * Tests sharing the first article as plain text and posting it to the blog account through the t4j
 * library, against a news server started for each test. The article helper opens the article and
 * waits for its picture. The sign-in helpers pick up the sign-in screen the article started for a
 * result, press a button on it by its text and feed its result code back. The stored account is
 * read from the "accessToken" preferences, and post counts are read from TBlog.posts() before each
 * action and compared as offsets.
 */
package com.obvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvozo.standin.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import t4j.TBlog;
import t4j.WYOAuthActivity;

/** N7: sharing an article as text, and to the Weibo account, against the news server and t4j stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {
    /**
     * The expected share text, which is also the start of the posted text.
     */
    private static final String TEXT = "推荐一篇文章：吐槽新闻第1条（来自米拉新闻）";
    private NewsServer server;
    private Activity list;

    @Before
    public void firstList() {
        server = AppHost.startNewsServer("stubs/data/news");
        list = AppHost.startNewsReader();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The first article, once its picture has arrived. */
    private Activity article() {
        ((ViewGroup) list.findViewById(R.id.new_list)).getChildAt(1).findViewById(R.id.info_lay).performClick();
        // Launches the article that the click on the list's second row started.
        Activity article = AppHost.launch(AppHost.awaitStartedActivity(2000));
        ViewGroup content = article.findViewById(R.id.info_full_text_lay);
        // Waits up to 10 s for a FrameLayout at child 2, the sign that the picture has loaded. The
        // article is returned even if the wait times out.
        for (long end = System.currentTimeMillis() + 10000; !(content.getChildAt(2) instanceof FrameLayout)
                && System.currentTimeMillis() < end; ) {
            AppHost.idleFor(50);
        }
        return article;
    }

    private static SharedPreferences account() {
        // The account is kept under the Token, TokenSecret and UserName keys of these preferences.
        return RuntimeEnvironment.getApplication().getSharedPreferences("accessToken", Context.MODE_PRIVATE);
    }

    /** The sign-in screen that the article asked for just now, if it asked for one. */
    private static Intent signInRequest(Activity article) {
        // Returns null when no activity was started for a result and also when the one started is
        // some other screen. Taking the request removes it, so a later call sees only newer
        // requests.
        ShadowActivity.IntentForResult request = shadowOf(article).getNextStartedActivityForResult();
        return request == null || !WYOAuthActivity.class.getName().equals(request.intent.getComponent().getClassName())
                ? null : request.intent;
    }

    /** Opens the sign-in screen, presses a button on it and hands its result back to the article. */
    private static void answerSignIn(Activity article, Intent request, String button) {
        // Launches the sign-in screen and clicks the named button. The screen's result code is
        // handed back to the article with no data, then the test idles 100 ms.
        Activity signIn = AppHost.launch(request);
        assertTrue(clickButton(signIn.getWindow().getDecorView(), button));
        shadowOf(article).receiveResult(request, shadowOf(signIn).getResultCode(), null);
        AppHost.idleFor(100);
    }

    /**
     * A depth-first search for a Button whose text equals the given text. It returns true when a
     * matching button's performClick reports that it handled the click; otherwise the search goes
     * on through the remaining children.
     */
    private static boolean clickButton(View view, String text) {
        if (view instanceof android.widget.Button && text.contentEquals(((android.widget.Button) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickButton(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void anArticleIsSharedAsText() {
        // The share icon must start a chooser wrapping a plain-text send intent that carries the
        // expected text.
        article().findViewById(R.id.detail_title_share).performClick();
        Intent chooser = AppHost.awaitStartedActivity(2000);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(TEXT, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void weiboAsksToSignInOnceThenPostsWithTheStoredAccount() {
        Activity article = article();
        article.findViewById(R.id.detail_title_shareWY_iv).performClick();
        Intent request = signInRequest(article);
        assertEquals(WYOAuthActivity.class.getName(), request.getComponent().getClassName());
        // The URL handed to the sign-in screen carries the request token.
        assertTrue(request.getStringExtra("URL").startsWith("t4j-stand-in://authorize?oauth_token="));
        // Posts are counted from here so that earlier posts do not change the expected indexes.
        int before = TBlog.posts().size();
        answerSignIn(article, request, "Allow");
        // The post is the share text followed by the article's address on the server and the
        // picture's file name in brackets.
        String posted = TEXT + server.baseUrl() + "news/1001.html [吐槽新闻第1条.jpg]";
        assertEquals(posted, TBlog.posts().get(before));
        // A successful sign-in stores the user name returned with the token.
        assertEquals("mila_reader", account().getString("UserName", null));

        article.findViewById(R.id.detail_title_shareWY_iv).performClick();
        // The second share uses the stored token, so no sign-in is asked for and exactly one more
        // identical post is made.
        assertNull("asked to sign in again", signInRequest(article));
        assertEquals(before + 2, TBlog.posts().size());
        assertEquals(posted, TBlog.posts().get(before + 1));
    }

    @Test
    public void aRefusedTokenSignsInAgainAndADeniedSignInPostsNothing() {
        // A token already in storage is tried first; here the refused token has to lead to a
        // sign-in request.
        account().edit().putString("Token", "forged").putString("TokenSecret", "forged").putString("UserName", "x").commit();
        Activity article = article();
        int before = TBlog.posts().size();
        article.findViewById(R.id.detail_title_shareWY_iv).performClick();
        Intent request = signInRequest(article);
        assertNotNull("the refused token was used", request);
        answerSignIn(article, request, "Deny");
        // Denying the sign-in posts nothing and leaves the stored token unchanged.
        assertEquals(before, TBlog.posts().size());
        assertEquals("forged", account().getString("Token", null));
    }
}
