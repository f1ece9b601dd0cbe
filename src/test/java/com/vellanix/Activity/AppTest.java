/*
 * Runs the whole app under Robolectric against the ApiServer, with the main looper paused so that
 * each test steps it forward. Each test starts through start(), which goes from the splash to
 * MainActivity and waits for the home answer. Helpers then follow started intents with open(),
 * gather views with views() and names(), and drive the drawer through drawer(). AppConfig is
 * static and outlives a test, so resetProcess() restores the fields tests change, while the server
 * and its request counter are shared by all tests.
 */
package com.vellanix.Activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.vellanix.R;
import com.vellanix.YoutubeActivity;
import com.vellanix.config.AppConfig;
import com.vellanix.db.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** The jobs from the app's start against the stub API server. The first test is the README's start command. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {

    /**
     * Created on first use and kept for the whole run, so request counts are compared as
     * differences.
     */
    static ApiServer server;

    @Before
    public void resetProcess() throws Exception {
        if (server == null) server = new ApiServer(0);
        // One test points serverUrl at a closed port, and this points it back.
        AppConfig.serverUrl = server.url();
        // Cleared so each test makes its own home request and starts unpaid unless it sets
        // otherwise.
        AppConfig.homeLoaded = AppConfig.isPurchased = false;
        AppConfig.cachedSliders.clear();
    }

    /**
     * Polls up to 300 times. Each round sleeps 10 ms of real time so background tasks can finish,
     * then runs the paused main looper 50 ms ahead so their results are delivered. A last second
     * of looper time lets follow-up work settle before the assertion, so waitFor(() -> true) works
     * as a plain settle step. The wait gives up after about 3 s of real time.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(done.getAsBoolean());
    }

    /**
     * Launches the splash as the launcher would, checks that it finished, opens the MainActivity
     * it started, and waits for both the channel adapter and the home answer.
     */
    static MainActivity start() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        assertTrue(splash.isFinishing());
        MainActivity main = open(MainActivity.class, splash);
        waitFor(() -> main.channelAdapter != null && AppConfig.homeLoaded);
        return main;
    }

    /**
     * Takes the next intent started by the given activity, checks its target class, and runs that
     * class through setup() with the intent so its extras arrive.
     */
    static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Searches depth first with the root included, so it returns the view itself and every
     * matching descendant.
     */
    static <T> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    static List<String> names(RecyclerView list) throws InterruptedException {
        // Reads every TextView inside the list, so only cells that are currently laid out are
        // counted.
        waitFor(() -> list.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (TextView cell : views(list, TextView.class)) names.add(cell.getText().toString());
        return names;
    }

    static void scrollToEnd(MainActivity main) throws InterruptedException {
        // Jumping to the top first makes the jump to the last item a real scroll every time, even
        // when the list already ended there, so each call can reach the end again.
        main.channelList.scrollToPosition(0);
        waitFor(() -> true);
        main.channelList.scrollToPosition(main.channelAdapter.getItemCount() - 1);
        waitFor(() -> true);
    }

    static void drawer(MainActivity main, int item) {
        // Calls the navigation handler directly, without opening the drawer.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(item));
    }

    @Test
    public void launcherOpensHomeFilledFromServer() throws Exception {
        View screen = start().getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        // Only visible texts count; the list is printed for a quick look at the screen.
        for (TextView text : views(screen, TextView.class)) if (text.isShown()) texts.add(text.getText().toString());
        System.out.println("screen: " + texts);
        assertTrue(texts.containsAll(asList("Vellanix", "Nova News", "Ad")));
        // The decor view is drawn into a bitmap and saved as target/screen.png so the rendered
        // home can be inspected.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void firstPageHasAFullWidthAdSlotAfterEveryIntervalChannels() throws Exception {
        MainActivity main = start();
        // With 12 entries and an ad after every four channels, the null markers sit at 4 and 9.
        assertEquals(asList(12, 4, 9), asList(main.displayedChannels.size(), main.displayedChannels.indexOf(null),
                main.displayedChannels.lastIndexOf(null)));
        assertTrue(main.channelAdapter.getItemViewType(4) >= 1000);
        GridLayoutManager.SpanSizeLookup spans = main.gridLayoutManager.getSpanSizeLookup();
        // In the default three-column grid, ad and progress rows span all three columns and a
        // channel takes one; position 12 is the progress row.
        assertEquals(asList(3, 1, 3), asList(spans.getSpanSize(4), spans.getSpanSize(5), spans.getSpanSize(12)));
    }

    @Test
    public void scrollingToTheEndLoadsPagesUntilAnEmptyOneRetriesAFailedPageAndFabGoesBackToTop() throws Exception {
        MainActivity main = start();
        // The closed port makes the next page request fail.
        AppConfig.serverUrl = "http://127.0.0.1:1/";
        scrollToEnd(main);
        waitFor(() -> main.channelTask.getStatus() == AsyncTask.Status.FINISHED);
        // The failed load leaves currentPage at 2, so the same page is asked for again once the
        // server is back.
        assertEquals(2, main.currentPage);
        AppConfig.serverUrl = server.url();
        scrollToEnd(main);
        waitFor(() -> main.loadedChannels.size() == 20);
        // The eleventh channel has id 11, so the retried page follows the first ten with nothing
        // skipped or doubled.
        assertEquals("11", main.loadedChannels.get(10).id);
        assertEquals(View.GONE, main.fab.getVisibility());
        scrollToEnd(main);
        waitFor(() -> main.loadedChannels.size() == 24);
        scrollToEnd(main);
        // After 24 channels an empty page ends paging.
        waitFor(() -> main.noMorePages);
        // With no more pages the progress row is gone, so the count equals the displayed entries.
        assertEquals(main.displayedChannels.size(), main.channelAdapter.getItemCount());
        // Far enough down, the back-to-top button shows; pressing it scrolls to the start and
        // hides it again.
        assertTrue(main.gridLayoutManager.findFirstVisibleItemPosition() > 6 && main.fab.getVisibility() == View.VISIBLE);
        main.fab.performClick();
        waitFor(() -> main.gridLayoutManager.findFirstVisibleItemPosition() == 0 && main.fab.getVisibility() != View.VISIBLE);
    }

    @Test
    public void tappingAChannelOpensThePlayerOfItsType() throws Exception {
        MainActivity main = start();
        // The expected players for the first three channels, in order.
        Class<?>[] players = {YoutubeActivity.class, Web_video_Activity.class, Webview_Activity.class};
        for (int position = 0; position < 3; position++) {
            main.channelList.findViewHolderForAdapterPosition(position).itemView.performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(players[position].getName(), intent.getComponent().getClassName());
            assertEquals(position, intent.getIntExtra("pos", -1));
        }
        // The players index AppConfig.playlist by pos, so it must equal the displayed list, ad
        // slots included.
        assertEquals(main.displayedChannels, AppConfig.playlist);
        main.channelList.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void homeAnswerFillsTheSliderAndARecreatedHomeReusesItWithoutRequest() throws Exception {
        MainActivity main = start();
        ViewPager slider = main.findViewById(R.id.viewPager_home);
        // Three slider pages, with the second one current.
        assertEquals(asList(3, 1), asList(slider.getAdapter().getCount(), slider.getCurrentItem()));
        assertEquals(View.GONE, main.favouriteLayout.getVisibility());
        int requests = server.requests;
        // A second home screen in the same process sends only one more request, yet it still shows
        // the three slider pages.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> again.channelAdapter != null);
        assertEquals(requests + 1, server.requests);
        assertEquals(3, ((ViewPager) again.findViewById(R.id.viewPager_home)).getAdapter().getCount());
    }

    @Test
    public void emptySliderAndFavouritesHideTheirBlocks() throws Exception {
        // With homeLoaded already true and the slider cache cleared, home starts with an empty
        // slider and no favourites.
        AppConfig.homeLoaded = true;
        MainActivity main = start();
        assertEquals(asList(View.GONE, View.GONE, View.VISIBLE), asList(main.sliderLayout.getVisibility(),
                main.favouriteLayout.getVisibility(), main.homeLayout.getVisibility()));
    }

    @Test
    public void longPressTogglesAFavouriteKeptAcrossStarts() throws Exception {
        // Long-pressing the second channel stores River Sports as a favourite.
        start().channelList.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        // Running Application.onCreate again stands for a fresh app start, while the database is
        // kept.
        RuntimeEnvironment.getApplication().onCreate();
        MainActivity next = start();
        assertEquals(asList("River Sports"), names(next.favouriteList));
        next.seeAllButton.performClick();
        // See all opens the favourites screen with the same single entry.
        assertEquals(asList("River Sports"), names(open(Favourite_Activity.class, next).channelList));
        // A second long press removes it again.
        next.channelList.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertTrue(new DatabaseHelper(next).getFavourites().isEmpty());
    }

    @Test
    public void searchRejectsBlankTextAndListsNamesHoldingTheTextInAnyCase() throws Exception {
        MainActivity main = start();
        // Whitespace counts as blank, so an error is set and no search screen opens.
        main.searchView.setText("  ");
        main.searchButton.performClick();
        assertNotNull(main.searchView.getError());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.searchView.setText("NE");
        main.searchButton.performClick();
        // The search for NE matches names that contain ne in any case.
        assertEquals(asList("Nova News", "Cinema One", "Game Zone", "Business 24"),
                names(open(SearchActivity.class, main).channelList));
    }

    @Test
    public void categoriesListOpensTheChannelsOfACategory() throws Exception {
        MainActivity main = start();
        drawer(main, R.id.nav_cat);
        CategoryActivity categories = open(CategoryActivity.class, main);
        assertEquals(asList("News", "Entertainment", "Lifestyle"), names(categories.channelList));
        // Position 1 is Entertainment, and its screen lists that category's channels.
        categories.channelList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(asList("River Sports", "Kids Club", "Tech Talk", "Weather Now", "Science Lab", "Nature HD",
                "History Ch", "Classic Rock"), names(open(CategoryActivity.class, categories).channelList));
    }

    @Test
    public void topShowsTheTenMostViewedInOrderOrTheDevicesChannelsWhenKeysDiffer() throws Exception {
        MainActivity main = start();
        drawer(main, R.id.nav_top);
        Most_Activity top = open(Most_Activity.class, main);
        // The list fills asynchronously, so the test waits before reading it.
        waitFor(() -> top.topChannels.size() > 0);
        assertEquals(asList("Cinema One", "Science Lab", "Music Max", "Nature HD", "Docu World", "Classic Rock",
                "Auto TV", "History Ch", "River Sports", "Game Zone"), names(top.channelList));

        // Stores one favourite and switches to a different session key; Top then shows only the
        // device's favourites and sends no request.
        new DatabaseHelper(main).toggleFavourite(main.loadedChannels.get(5));
        AppConfig.sessionKey = "another-session";
        int requests = server.requests;
        drawer(main, R.id.nav_top);
        assertEquals(asList("Docu World"), names(open(Most_Activity.class, main).channelList));
        assertEquals(requests, server.requests);
    }

    /**
     * Opens the login dialog from the drawer, types the email and password into its two fields in
     * order, presses the positive button and returns the dialog.
     */
    static AlertDialog login(MainActivity main, String email, String password) {
        drawer(main, R.id.nav_login);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = views(dialog.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText(email);
        fields.get(1).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void loginChecksFieldsAndPasswordAndIsKeptUntilLogout() throws Exception {
        MainActivity main = start();
        // A one-space password counts as blank, so the password field gets an error and nothing is
        // sent.
        AlertDialog form = login(main, "demo@vellanix.test", " ");
        assertNotNull(views(form.getWindow().getDecorView(), EditText.class).get(1).getError());
        form.dismiss();
        AlertDialog wrong = login(main, "demo@vellanix.test", "wrong");
        // The server's rejection arrives as a new dialog carrying its message.
        waitFor(() -> ShadowDialog.getLatestDialog() != wrong);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Wrong email or password", message.getText().toString());
        assertFalse(AppConfig.loggedIn);

        login(main, "demo@vellanix.test", "demo1234");
        waitFor(() -> AppConfig.loggedIn);
        // A new start reads the saved login back, so the menu offers Logout, and choosing it logs
        // out.
        MainActivity next = start();
        assertEquals("Logout", next.loginItem.getTitle().toString());
        drawer(next, R.id.nav_login);
        assertEquals("Login", next.loginItem.getTitle().toString());
        assertFalse(AppConfig.loggedIn);
    }

    @Test
    public void settingsGiveAFourColumnGridAndTheAlternativeTheme() throws Exception {
        MainActivity main = start();
        drawer(main, R.id.nav_set);
        // Opening settings finishes the home screen.
        assertTrue(main.isFinishing());
        SettingActivity settings = open(SettingActivity.class, main);
        views(settings.getWindow().getDecorView(), SwitchCompat.class).get(0).performClick();
        // The third radio button is mode 2, which means four columns.
        views(settings.getWindow().getDecorView(), RadioButton.class).get(2).performClick();
        // Back saves the settings and starts a new home screen, which uses four columns and the
        // alternative theme.
        settings.onBackPressed();
        MainActivity again = open(MainActivity.class, settings);
        assertEquals(4, again.gridLayoutManager.getSpanCount());
        assertEquals(R.style.AppTheme2, (int) shadowOf(again).callGetThemeResId());
    }

    @Test
    public void unpaidHomeHasABannerAndAProSheetThatBuysNothing() throws Exception {
        MainActivity main = start();
        assertTrue(((LinearLayout) main.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        // Runs twice, closing the sheet once with its close button and once with the back key.
        for (int close = 0; close < 2; close++) {
            main.onOptionsItemSelected(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_pro));
            android.app.Dialog sheet = ShadowDialog.getLatestDialog();
            // Tapping go pro leaves the app unpurchased, still open and without a new screen.
            sheet.findViewById(R.id.text_view_go_pro).performClick();
            waitFor(() -> true);
            assertFalse(AppConfig.isPurchased || main.isFinishing());
            assertNull(shadowOf(main).getNextStartedActivity());
            if (close == 0) sheet.findViewById(R.id.relativeLayout_close_rate_gialog).performClick();
            else sheet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertFalse(sheet.isShowing());
        }
    }

    @Test
    public void purchasedHasNoProItemAndNoBanner() throws Exception {
        // Set before start so the home screen sees the purchase from the beginning.
        AppConfig.isPurchased = true;
        MainActivity main = start();
        // There are no menu items, so no Pro action, and the ad holder stays empty.
        assertEquals(0, ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().size());
        assertEquals(0, ((LinearLayout) main.findViewById(R.id.adView)).getChildCount());
    }
}
