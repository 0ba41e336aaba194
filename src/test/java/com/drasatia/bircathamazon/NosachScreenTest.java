/*
 * Runs one set of checks against each of the four nosach screens on Robolectric, with one
 * parameter row per screen. Each test builds a fresh activity with open(), then drives it through
 * clicks, drawer items or the size dialog. It then asserts on views, started intents, toasts and
 * the files SaveAndLoadUserPreference writes. Text sizes are compared against the pair held in
 * size.txt: big for the BIG texts, second for the screen's own small ones. After each drawer tap,
 * select() calls settle(), because the drawer only moves when frames run.
 */
package com.drasatia.bircathamazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each of the four nosach screens, which run the same jobs with their own code. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class NosachScreenTest {

    /** Texts that take the first, larger size of a pair. */
    private static final int[] BIG = {R.id.hareni_textView, R.id.lechu_textView, R.id.perek1,
            R.id.perek2, R.id.perek3, R.id.perek5, R.id.perek6, R.id.perek7, R.id.perek9,
            R.id.perek10, R.id.perek23, R.id.tfila_text, R.id.al_hanisim_content_chanuca,
            R.id.al_hanisim_content_purim};

    /**
     * The label {1} names each run by its nosach string, so a failure shows which screen broke.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
    public static Collection<Object[]> screens() {
        // Each row holds the screen class, the nosach that screen writes to nosach.txt, and its
        // texts in the smaller size. EdotHamizrach and Teman have two such texts, the others one.
        return Arrays.asList(new Object[][]{
                {MainActivity.class, "EdotHamizrach", new int[]{R.id.perek4, R.id.perek8}},
                {AshcenazActivity.class, "Ashcenaz", new int[]{R.id.perek4}},
                {SfardActivity.class, "Sfard", new int[]{R.id.perek4}},
                {TemanActivity.class, "Teman", new int[]{R.id.perek4, R.id.perek}},
        });
    }

    private final Class<? extends AppCompatActivity> screen;
    private final String nosach;
    /** Texts that take the second, smaller size of a pair. */
    private final int[] small;
    private final Context context = RuntimeEnvironment.getApplication();
    private final SaveAndLoadUserPreference files = new SaveAndLoadUserPreference();

    public NosachScreenTest(Class<? extends AppCompatActivity> screen, String nosach, int[] small) {
        this.screen = screen;
        this.nosach = nosach;
        this.small = small;
    }

    private AppCompatActivity open() {
        // setup() runs the lifecycle through resume and makes the activity visible, so views and
        // click listeners exist before any test touches them.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private void assertSizes(Activity activity, int big, int second) {
        for (int id : BIG) {
            // getTextSize returns pixels, so each expected size goes through sp() first, and 0.01
            // px of slack absorbs float rounding.
            assertEquals(sp(big), ((TextView) activity.findViewById(id)).getTextSize(), 0.01f);
        }
        for (int id : small) {
            assertEquals(sp(second), ((TextView) activity.findViewById(id)).getTextSize(), 0.01f);
        }
    }

    private float sp(int size) {
        // Converts sp to px with the current display metrics, so 25 becomes 25 times the scaled
        // density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                context.getResources().getDisplayMetrics());
    }

    /** Opens the drawer and taps one of its items. */
    private void select(Activity activity, int item) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so its menu can be tapped at once.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item as a tap would, and it must report that the item
        // was handled.
        assertTrue(navigation.getMenu().performIdentifierAction(item, 0));
        // Settling here lets a close started by the item's handler finish before the caller checks
        // the drawer.
        settle(drawer);
    }

    /**
     * Robolectric draws no frames, and frames move a sliding drawer: let its slide end, draw one,
     * then run what that frame posts.
     */
    private static void settle(DrawerLayout drawer) {
        // Moves the main looper's clock one second ahead, long enough for the drawer's posted
        // slide steps to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Does what drawing a frame would do, so the drawer reaches the position where its slide
        // ends.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void opensWithSavedSizesAndRecordsNosach() {
        AppCompatActivity activity = open();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // A fresh screen must show its title on the toolbar with no toolbar menu items, keep the
        // drawer closed, use sizes 25 and 20, and record its nosach.
        assertEquals(activity.getTitle(), toolbar.getTitle());
        assertEquals(0, toolbar.getMenu().size());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertSizes(activity, 25, 20);
        assertEquals(nosach, files.load("nosach.txt", context));

        // A screen built after this save reads "40 30" as big then small, so size.txt holds two
        // numbers separated by a space.
        files.save("size.txt", "40 30", context);
        assertSizes(open(), 40, 30);
    }

    @Test
    public void hareniAndLechuShowOneText() {
        AppCompatActivity activity = open();
        // The two texts swap between VISIBLE and INVISIBLE, not GONE, so the hidden one keeps its
        // place in the layout.
        activity.findViewById(R.id.lechu_button).performClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.lechu_textView));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.hareni_textView));
        activity.findViewById(R.id.hareni_button).performClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.hareni_textView));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.lechu_textView));
    }

    @Test
    public void tfilaShowsTextToastAndInterstitial() throws Exception {
        AppCompatActivity activity = open();
        // No setAccessible call is made, so the screen's mInterstitialAd field must be reachable
        // from this package. A screen lacking the field fails here with NoSuchFieldException.
        Field field = screen.getDeclaredField("mInterstitialAd");
        // The spy wraps the ad the activity built. Writing it back into the field lets the verify
        // calls see what the button does to it.
        InterstitialAd ad = spy((InterstitialAd) field.get(activity));
        field.set(activity, ad);
        assertEquals(View.GONE, visibility(activity, R.id.tfila_text));

        View button = activity.findViewById(R.id.tfila_button);
        button.performClick();

        assertEquals(View.VISIBLE, visibility(activity, R.id.tfila_text));
        GradientDrawable pressed =
                (GradientDrawable) context.getDrawable(R.drawable.shape_button_click);
        // The colors are compared because the two drawables are separate objects. The button must
        // end up with the pressed shape's solid color.
        assertEquals(pressed.getColor().getDefaultColor(),
                ((GradientDrawable) button.getBackground()).getColor().getDefaultColor());
        assertEquals("אהבת ישראל היא תביא את הגואל :)", ShadowToast.getTextOfLatestToast());
        // verify means exactly once. The spy replaced the ad after open(), so only calls made
        // during the click count: one show and one reload.
        verify(ad).show();
        verify(ad).loadAd(any());
    }

    @Test
    public void alHanisimShowsAndHidesItsFourTexts() {
        AppCompatActivity activity = open();
        int[] views = {R.id.al_hanisim_header_chanuca, R.id.al_hanisim_content_chanuca,
                R.id.al_hanisim_header_purim, R.id.al_hanisim_content_purim};
        // Each pass checks all four views and then clicks. They start GONE, the first click shows
        // them and the second hides them. The third click comes after the last check and is not
        // checked.
        for (int expected : new int[]{View.GONE, View.VISIBLE, View.GONE}) {
            for (int id : views) {
                assertEquals(expected, visibility(activity, id));
            }
            activity.findViewById(R.id.al_hanisim_button).performClick();
        }
    }

    @Test
    public void drawerStartsEachNosachAndBackClosesItFirst() {
        AppCompatActivity activity = open();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Items and targets pair by index, and the first item belongs to EdotHamizrach, whose
        // screen is MainActivity.
        int[] items = {R.id.mizrach_nav, R.id.sfard_nav, R.id.ashcenaz_nav, R.id.teman_nav};
        Class<?>[] targets = {MainActivity.class, SfardActivity.class, AshcenazActivity.class,
                TemanActivity.class};
        for (int i = 0; i < items.length; i++) {
            select(activity, items[i]);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            Intent started = shadowOf(activity).getNextStartedActivity();
            // On MainActivity its own item starts nothing, so that pair alone expects null.
            if (screen == MainActivity.class && i == 0) {
                assertNull(started);
                continue;
            }
            assertEquals(targets[i].getName(), started.getComponent().getClassName());
            // Of the four targets, only the MainActivity one must carry wasHere.
            assertEquals(i == 0, started.hasExtra("wasHere"));
        }

        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, the first Back must only close it, which is checked after settle
        // ends the slide. The second Back finishes the activity.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheStoreLink() {
        AppCompatActivity activity = open();
        select(activity, R.id.nav_share);
        // The share item starts a chooser that wraps the send intent, so the real intent is read
        // from EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("אפליקציית ברכת המזון - כל הנוסחים", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the ending is fixed, so the message before the store link may change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                ":https://play.google.com/store/apps/details?id=com.drasatia.bircathamazon"));
    }

    @Test
    public void otherAppItemOpensItsStorePage() {
        AppCompatActivity activity = open();
        select(activity, R.id.drasatia_nav);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the prefix is checked, so any store listing whose id starts with appinventor.
        // passes.
        assertTrue(view.getDataString().startsWith(
                "https://play.google.com/store/apps/details?id=appinventor."));
    }

    @Test
    public void textSizeChoiceResizesSavesAndComesBack() {
        AppCompatActivity activity = open();
        select(activity, R.id.change_text_size);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The size item must open an appcompat AlertDialog whose list has three choices.
        ListView choices = ((AlertDialog) dialog).getListView();
        assertEquals(3, choices.getAdapter().getCount());

        // Choice 1, the middle one, is the pair 30 and 25. The click must close the dialog, resize
        // the open screen, and save the pair so that a new screen reads it back.
        shadowOf(choices).performItemClick(1);

        assertFalse(dialog.isShowing());
        assertSizes(activity, 30, 25);
        assertEquals("30 25", files.load("size.txt", context));
        assertSizes(open(), 30, 25);
    }
}
