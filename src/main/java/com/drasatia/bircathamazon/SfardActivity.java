/*
 * Shows one variant of a text as text views inside a navigation-drawer screen, with buttons that
 * reveal or swap sections and an interstitial ad tried after one of them. On creation it finds the
 * views, reads saved sizes from size.txt through SaveAndLoadUserPreference, applies them, and
 * records Sfard in nosach.txt. The size dialog reached from the drawer applies one of three size
 * pairs and writes it back to size.txt, so the next creation starts from it. Drawer items open the
 * sibling activities, a share chooser, an external page or the size dialog.
 */
package com.drasatia.bircathamazon;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

/**
 * Acts as its own drawer listener, so onNavigationItemSelected below receives every drawer tap.
 */
public class SfardActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created and first loaded in onCreate, reloaded from its listener after each close, and shown
     * only through showInteratitial.
     */
    InterstitialAd mInterstitialAd;

    /**
     * hareniText, lechuText and tfilaText are found by the same ids as hareni, lechu and tfila
     * below, so each pair names one view: the buttons toggle visibility and the size code sets
     * text size on the same widgets.
     */
    TextView hareniText, lechuText, tfilaText;
    Button hareniButton, lechuButton, tfilaButton;
    /**
     * itzuvcaftorafter replaces the tfila button background when that button is tapped.
     */
    Drawable itzuvcaftor, itzuvcaftorafter;
    /**
     * Views whose text size is set together, on creation and from the size dialog; perek4 always
     * gets the second, smaller value of each pair, while the two al hanisim headers are only shown
     * or hidden and keep their layout size.
     */
    TextView lechu, hareni, perek1, perek2, perek3, perek4, perek5, perek6, perek7, perek9, perek10, perek23, alHanisimHanucaHeader, alHanisimPurimHeader, alHanisimHanucaContent, alHanisimPurimContent, tfila;
    Button alHanisimButton;

    /**
     * Held as a field so the choice listener, built before the dialog exists, can dismiss it after
     * a tap.
     */
    AlertDialog alertDialog;
    /**
     * Labels of the size dialog; a tapped index 0, 1 or 2 selects the size pair 25/20, 30/25 or
     * 40/30.
     */
    CharSequence[] values = {"קטן", "בנוני", "גדול"};

    /**
     * load reads size.txt here and saveUserNosachPrefference writes nosach.txt; both are separate
     * instances of the same helper.
     */
    SaveAndLoadUserPreference load, saveUserNosachPrefference;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sfard);

        /*AD-MOB*/
        mInterstitialAd = new InterstitialAd(this);

        // The unit id has to be set before loadAd below is called.
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");

        // First request, so an ad may be ready by the time the tfila button is tapped; until it
        // finishes, showInteratitial does nothing.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation button to opening and closing the drawer; the
        // two strings describe those actions for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);


        drawer.setDrawerListener(toggle);
        // Sets the toolbar indicator to match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        Resources r = getResources();

        hareniText = findViewById(R.id.hareni_textView);
        lechuText = findViewById(R.id.lechu_textView);
        tfilaText = findViewById(R.id.tfila_text);
        hareniButton = findViewById(R.id.hareni_button);
        lechuButton = findViewById(R.id.lechu_button);
        tfilaButton = findViewById(R.id.tfila_button);

        // Both drawables are loaded once here and reused for the life of the activity.
        itzuvcaftor = r.getDrawable(R.drawable.button_shape);
        itzuvcaftorafter = r.getDrawable(R.drawable.shape_button_click);


        lechu = findViewById(R.id.lechu_textView);
        hareni = findViewById(R.id.hareni_textView);
        perek1 = findViewById(R.id.perek1);
        perek2 = findViewById(R.id.perek2);
        perek3 = findViewById(R.id.perek3);
        perek4 = findViewById(R.id.perek4);
        perek5 = findViewById(R.id.perek5);
        perek6 = findViewById(R.id.perek6);
        perek7 = findViewById(R.id.perek7);
        perek9 = findViewById(R.id.perek9);
        perek10 = findViewById(R.id.perek10);
        tfila = findViewById(R.id.tfila_text);
        perek23 = findViewById(R.id.perek23);
        alHanisimButton = findViewById(R.id.al_hanisim_button);
        alHanisimHanucaHeader = findViewById(R.id.al_hanisim_header_chanuca);
        alHanisimHanucaContent = findViewById(R.id.al_hanisim_content_chanuca);
        alHanisimPurimHeader = findViewById(R.id.al_hanisim_header_purim);
        alHanisimPurimContent = findViewById(R.id.al_hanisim_content_purim);

        load = new SaveAndLoadUserPreference();

        // Defaults used when size.txt does not exist yet, the same pair the dialog's first choice
        // saves. The file must hold two integers separated by one space, main size then perek4
        // size; e.g. "30 25" gives big 30 and small 25. Any other content makes parseInt throw or
        // sizes[1] go out of range here.
        int big = 25, small = 20;
        if (load.fileExists(getApplicationContext(), "size.txt")) {
            String[] sizes = load.load("size.txt", getApplicationContext()).split(" ");

            big = Integer.parseInt(sizes[0]);
            small = Integer.parseInt(sizes[1]);
        }
        // Sizes are in scaled pixels, so the system font scale multiplies them.
        lechu.setTextSize(TypedValue.COMPLEX_UNIT_SP, big);
        hareni.setTextSize(TypedValue.COMPLEX_UNIT_SP, big);
        perek1.setTextSize(TypedValue.COMPLEX_UNIT_SP, big);
        perek2.setTextSize(TypedValue.COMPLEX_UNIT_SP, big);
        perek3.setTextSize(TypedValue.COMPLEX_UNIT_SP, big);
        perek4.setTextSize(TypedValue.COMPLEX_UNIT_SP, small);
        perek5.setTextSize(TypedValue.COMPLEX_UNIT_SP, big);
        perek6.setTextSize(TypedValue.COMPLEX_UNIT_SP, big);
        perek7.setTextSize(TypedValue.COMPLEX_UNIT_SP, big);
        perek9.setTextSize(TypedValue.COMPLEX_UNIT_SP, big);
        perek10.setTextSize(TypedValue.COMPLEX_UNIT_SP, big);


        tfila.setTextSize(TypedValue.COMPLEX_UNIT_SP, big);
        perek23.setTextSize(TypedValue.COMPLEX_UNIT_SP, big);

        alHanisimHanucaContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, big);
        alHanisimPurimContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, big);

        // Overwrites nosach.txt with Sfard on every creation, including re-creation after a
        // configuration change.
        saveUserNosachPrefference = new SaveAndLoadUserPreference();
        saveUserNosachPrefference.save("nosach.txt", "Sfard", getApplicationContext());

        /*Click Listeners*/

        hareniButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lechuText.setVisibility(View.INVISIBLE);
                hareniText.setVisibility(View.VISIBLE);
            }
        });

        lechuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hareniText.setVisibility(View.INVISIBLE);
                lechuText.setVisibility(View.VISIBLE);
            }
        });

        // One-way: the click shows the text and swaps the background, and no code here hides or
        // restores them, so repeated taps only repeat the toast and the ad attempt.
        tfilaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tfilaButton.setBackground(itzuvcaftorafter);
                tfilaText.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "אהבת ישראל היא תביא את הגואל :)", Toast.LENGTH_LONG).show();
                // Shows an interstitial only if one has finished loading; otherwise the click ends
                // without an ad.
                showInteratitial();

            }
        });

        // The Hanuca header's visibility alone decides the direction, and all four views are set
        // together, so they stay in step as long as nothing else changes them.
        alHanisimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alHanisimHanucaHeader.getVisibility() == View.GONE) {
                    alHanisimHanucaHeader.setVisibility(View.VISIBLE);
                    alHanisimPurimHeader.setVisibility(View.VISIBLE);
                    alHanisimHanucaContent.setVisibility(View.VISIBLE);
                    alHanisimPurimContent.setVisibility(View.VISIBLE);
                } else {
                    alHanisimHanucaHeader.setVisibility(View.GONE);
                    alHanisimPurimHeader.setVisibility(View.GONE);
                    alHanisimHanucaContent.setVisibility(View.GONE);
                    alHanisimPurimContent.setVisibility(View.GONE);

                }
            }
        });
        // Each closed ad starts a new request so a later tfila tap can show another one.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }
    /*****AD-MOB*******/
    public void showInteratitial() {
        // isLoaded is false while a request is pending or after it failed; then nothing is shown
        // and nothing is queued for later.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key closes an open drawer first and leaves the activity only when the drawer is
        // already shut.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item of R.menu.main is handled here; every selection falls through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each variant choice starts a new activity on top of this one; the sfard item starts a
        // fresh copy of this same activity, which runs onCreate again.
        if (id == R.id.mizrach_nav) {
            startMainActivity();
        } else if (id == R.id.sfard_nav) {
            startSfardActivity();

        } else if (id == R.id.ashcenaz_nav) {
            startAshcenazActivity();
        } else if (id == R.id.teman_nav) {
            startTemanActivity();

        } else if (id == R.id.nav_share) {
            // Plain-text share through the system chooser, with a fixed subject and body.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "אפליקציית ברכת המזון - כל הנוסחים");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "אפליקציית ברכת המזון - לחץ כאן להורדה:https://play.google.com/store/apps/details?id=com.drasatia.bircathamazon");
            startActivity(Intent.createChooser(sendIntent, "שתף באמצעות:"));

        } else if (id == R.id.drasatia_nav) {
            // Opens the URI in whatever app handles ACTION_VIEW for it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=appinventor.ai_exampleuser.myGame")));

        } else if (id == R.id.change_text_size) {
            createAlertDialogTextChange();
        }

        // Runs for every item, including ids matched by no branch, so the drawer always closes,
        // and returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    public void createAlertDialogTextChange() {
        // Creating alert Dialog with text size choices
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Declared final so the anonymous listener below can use it.
        final SaveAndLoadUserPreference saveAndLoad = new SaveAndLoadUserPreference();
        // Setting Dialog Title
        alertDialogBuilder.setTitle(
                "בחר את גודל הכתב");
        // Setting size choices; the chosen sizes are applied and saved
        alertDialogBuilder.setSingleChoiceItems(values, -1, new DialogInterface.OnClickListener() {
            // which is the tapped index into values; the cases differ only in the pair applied and
            // saved, e.g. index 1 sets 30 sp everywhere except perek4 at 25 and saves "30 25",
            // which onCreate later splits back into big and small.
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        lechu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                        hareni.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                        perek1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                        perek2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                        perek3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                        perek4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        perek5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                        perek6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                        perek7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                        perek9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                        perek10.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);


                        tfila.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                        perek23.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                        alHanisimHanucaContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                        alHanisimPurimContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                        saveAndLoad.save("size.txt", "25 20", getApplicationContext());
                        break;
                    case 1:
                        lechu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                        hareni.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                        perek1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                        perek2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                        perek3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                        perek4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                        perek5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                        perek6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                        perek7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                        perek9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                        perek10.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);


                        tfila.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                        perek23.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                        alHanisimHanucaContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                        alHanisimPurimContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                        saveAndLoad.save("size.txt", "30 25", getApplicationContext());
                        break;
                    case 2:
                        lechu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                        hareni.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                        perek1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                        perek2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                        perek3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                        perek4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                        perek5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                        perek6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                        perek7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                        perek9.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                        perek10.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);


                        tfila.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                        perek23.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                        alHanisimHanucaContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                        alHanisimPurimContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                        saveAndLoad.save("size.txt", "40 30", getApplicationContext());
                        break;
                }
                // Dismisses on the first tap, so the dialog acts as a one-shot picker; alertDialog
                // is assigned before show below, so it is set by the time any click arrives.
                alertDialog.dismiss();
            }
        });

        // Showing Alert Message
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    public void startSfardActivity() {
        // Targets this same class, so the new copy rereads size.txt and rewrites nosach.txt.
        Intent intent = new Intent(this, SfardActivity.class);
        startActivity(intent);
    }

    public void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // Only this route adds the wasHere extra; the other start methods pass no extras.
        intent.putExtra("wasHere", "wasHere");
        startActivity(intent);
    }

    public void startAshcenazActivity() {
        Intent intent = new Intent(this, AshcenazActivity.class);
        startActivity(intent);
    }

    public void startTemanActivity() {
        Intent intent = new Intent(this, TemanActivity.class);
        startActivity(intent);
    }
}
