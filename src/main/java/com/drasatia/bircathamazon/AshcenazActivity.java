/*
 * An Android screen that displays several text sections, lets the user reveal or swap some of them
 * with buttons, and sizes them from a stored preference. onCreate binds the views, reads size.txt
 * through SaveAndLoadUserPreference to set text sizes, writes nosach.txt and wires the click
 * listeners. createAlertDialogTextChange later rewrites both the on-screen sizes and size.txt, so
 * the two paths share one two-number file format. The navigation drawer routes to sibling
 * activities, a share chooser, an external page or the size dialog. An interstitial ad is loaded
 * at start, shown from the tfila button and requested again each time it is closed.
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
 * Registers itself as the drawer's item listener in onCreate, so onNavigationItemSelected below
 * receives every drawer tap.
 */
public class AshcenazActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    SaveAndLoadUserPreference load;
    TextView hareniText, lechuText, tfilaText;
    Button hareniButton, lechuButton, tfilaButton, alHanisimButton;
    Drawable itzuvcaftor;
    Drawable itzuvcaftorafter;
    TextView lechu, hareni, perek1, perek2, perek3, perek4, perek5, perek6, perek7, perek9, perek10, perek23,
            tfila, alHanisimHanucaHeader, alHanisimHanucaContent, alHanisimPurimContent, alHanisimPurimHeader;
    SaveAndLoadUserPreference saveUserNosachPrefference;
    /**
     * Held as a field so the item listener, built before the dialog exists, can dismiss it; by the
     * time a click arrives, createAlertDialogTextChange has already assigned the field.
     */
    AlertDialog alertDialog;
    /**
     * Labels for the size dialog; positions 0, 1 and 2 map to the switch cases in
     * createAlertDialogTextChange, which use the size pairs 25/20, 30/25 and 40/30 sp.
     */
    CharSequence[] values = {"קטן", "בנוני", "גדול"};
    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ashcenaz);

        // The first ad request starts here so an ad may be ready by the time the tfila button
        // calls showInteratitial; until loading completes, that call shows nothing.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle draws the drawer icon in the toolbar, and syncState aligns that icon with
        // whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        Resources res = getResources();
        hareniText = findViewById(R.id.hareni_textView);
        lechuText = findViewById(R.id.lechu_textView);
        tfilaText = findViewById(R.id.tfila_text);

        hareniButton = findViewById(R.id.hareni_button);
        lechuButton = findViewById(R.id.lechu_button);
        tfilaButton = findViewById(R.id.tfila_button);

        itzuvcaftor = res.getDrawable(R.drawable.button_shape);
        itzuvcaftorafter = res.getDrawable(R.drawable.shape_button_click);

        // lechu and hareni look up the same IDs as lechuText and hareniText, so both field pairs
        // refer to the same two views.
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
        perek23 = findViewById(R.id.perek23);
        tfila = findViewById(R.id.tfila_text);
        alHanisimButton = findViewById(R.id.al_hanisim_button);
        alHanisimHanucaHeader = findViewById(R.id.al_hanisim_header_chanuca);
        alHanisimHanucaContent = findViewById(R.id.al_hanisim_content_chanuca);
        alHanisimPurimHeader = findViewById(R.id.al_hanisim_header_purim);
        alHanisimPurimContent = findViewById(R.id.al_hanisim_content_purim);

        load = new SaveAndLoadUserPreference();
        // Defaults used when size.txt does not exist; they match the first option of the size
        // dialog.
        int lecSize = 25;
        int fourSize = 20;
        // size.txt holds two space-separated integers. For example, "30 25" from the second option
        // gives lecSize 30 and fourSize 25. A file with fewer than two tokens throws
        // ArrayIndexOutOfBoundsException, and non-numeric text throws NumberFormatException, both
        // inside onCreate.
        if (load.fileExists(getApplicationContext(), "size.txt")) {
            String[] sizes = load.load("size.txt", getApplicationContext()).split(" ");
            lecSize = Integer.parseInt(sizes[0]);
            fourSize = Integer.parseInt(sizes[1]);
        }


        lechu.setTextSize(TypedValue.COMPLEX_UNIT_SP, lecSize);
        hareni.setTextSize(TypedValue.COMPLEX_UNIT_SP, lecSize);
        perek1.setTextSize(TypedValue.COMPLEX_UNIT_SP, lecSize);
        perek2.setTextSize(TypedValue.COMPLEX_UNIT_SP, lecSize);
        perek3.setTextSize(TypedValue.COMPLEX_UNIT_SP, lecSize);
        // perek4 alone takes the second, smaller number; every other text view takes the first.
        perek4.setTextSize(TypedValue.COMPLEX_UNIT_SP, fourSize);
        perek5.setTextSize(TypedValue.COMPLEX_UNIT_SP, lecSize);
        perek6.setTextSize(TypedValue.COMPLEX_UNIT_SP, lecSize);
        perek7.setTextSize(TypedValue.COMPLEX_UNIT_SP, lecSize);
        perek9.setTextSize(TypedValue.COMPLEX_UNIT_SP, lecSize);
        perek10.setTextSize(TypedValue.COMPLEX_UNIT_SP, lecSize);
        perek23.setTextSize(TypedValue.COMPLEX_UNIT_SP, lecSize);
        tfila.setTextSize(TypedValue.COMPLEX_UNIT_SP,lecSize);
        alHanisimHanucaContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,lecSize);
        alHanisimPurimContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,lecSize);
        tfila.setTextSize(TypedValue.COMPLEX_UNIT_SP,lecSize);

        saveUserNosachPrefference = new SaveAndLoadUserPreference();
        // Written on every creation, overwriting whatever nosach.txt held before, so the file
        // names this version once this screen opens.
        saveUserNosachPrefference.save("nosach.txt","Ashcenaz",getApplicationContext());

        hareniButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps which of the two texts shows; INVISIBLE keeps the hidden view's layout
                // space, so the visible one does not shift.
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

        tfilaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pressed-look drawable is applied, and nothing in this listener restores the
                // original background.
                tfilaButton.setBackground(itzuvcaftorafter);
                tfilaText.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "אהבת ישראל היא תביא את הגואל :)", Toast.LENGTH_LONG).show();
                // Shows an ad only if one has finished loading; otherwise the tap just reveals the
                // text and shows the toast.
                showInteratitial();
            }
        });

        alHanisimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the Hanuca header's state decides the branch. GONE shows all four views,
                // and any other state, including INVISIBLE, hides all four, which keeps them in
                // step.
                if(alHanisimHanucaHeader.getVisibility() == View.GONE){
                    alHanisimHanucaHeader.setVisibility(View.VISIBLE);
                    alHanisimPurimHeader.setVisibility(View.VISIBLE);
                    alHanisimHanucaContent.setVisibility(View.VISIBLE);
                    alHanisimPurimContent.setVisibility(View.VISIBLE);
                }else{
                    alHanisimHanucaHeader.setVisibility(View.GONE);
                    alHanisimPurimHeader.setVisibility(View.GONE);
                    alHanisimHanucaContent.setVisibility(View.GONE);
                    alHanisimPurimContent.setVisibility(View.GONE);
                }
            }
        });

        // After each close a fresh request starts, so a later tfila tap can show another ad;
        // without it, no new ad would be requested after the first one is shown.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

    }

    public void showInteratitial() {
        if (mInterstitialAd.isLoaded())
            mInterstitialAd.show();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only when the drawer is closed does the default back
        // handling run.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true makes the inflated menu appear in the toolbar.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here; every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every branch falls through to closing the drawer, including the size item, whose dialog
        // then shows over the closed drawer.
        int id = item.getItemId();
        if (id == R.id.mizrach_nav) {
            startMainActivity();
        } else if (id == R.id.sfard_nav) {
            startSfardActivity();
        } else if (id == R.id.ashcenaz_nav) {
            // Launches this same activity class again through an explicit intent with no flags.
            startAshcenazActivity();
        } else if (id == R.id.teman_nav) {
            startTemanActivity();
        } else if (id == R.id.nav_share) {
            // A plain-text share intent wrapped in a chooser, so the user picks the target app.
            Intent sendInt = new Intent(android.content.Intent.ACTION_SEND);
            sendInt.setType("text/plain");
            String subjectForIntent = "אפליקציית ברכת המזון - כל הנוסחים";
            String textForintent = "אפליקציית ברכת המזון - לחץ כאן להורדה:" +
                    "https://play.google.com/store/apps/details?id=com.drasatia.bircathamazon";
            sendInt.putExtra(android.content.Intent.EXTRA_SUBJECT, subjectForIntent);
            sendInt.putExtra(android.content.Intent.EXTRA_TEXT, textForintent);
            startActivity(Intent.createChooser(sendInt, "שתף באמצעות:"));
        } else if (id == R.id.drasatia_nav) {
            // Opens the page through ACTION_VIEW, so the system picks the app that handles it.
            Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=appinventor.ai_sampleuser.myGame"));
            startActivity(goToMarket);
        } else if (id == R.id.change_text_size) {
            createAlertDialogTextChange();
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void createAlertDialogTextChange() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final SaveAndLoadUserPreference saveAndLoad = new SaveAndLoadUserPreference();
        builder.setTitle("בחר את גודל הכתב");
        // -1 leaves no option pre-checked, so any tap, even on the current size, fires onClick and
        // rewrites size.txt.
        builder.setSingleChoiceItems(values, -1, new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Each case applies one size pair to the same fifteen views, then saves the pair
                // in the order onCreate reads it: first the general size, then perek4's.
                switch (item) {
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
                        alHanisimHanucaContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        alHanisimPurimContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        // Saved as "25 20" so that onCreate's split(" ") recovers lecSize 25 and
                        // fourSize 20 on the next creation.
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
                        alHanisimHanucaContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        alHanisimPurimContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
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
                        perek23.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                        alHanisimHanucaContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        alHanisimPurimContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        tfila.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
                        saveAndLoad.save("size.txt", "40 30", getApplicationContext());
                        break;
                }
                // Dismisses after any choice, so the dialog acts as a one-tap picker.
                alertDialog.dismiss();

            }
        });

        alertDialog = builder.create();
        alertDialog.show();
    }

    public void startSfardActivity() {
        Intent sfardActivity = new Intent(this, SfardActivity.class);
        startActivity(sfardActivity);
    }

    public void startMainActivity() {
        Intent mainACtivity = new Intent(this, MainActivity.class);
        // Only the MainActivity launch carries the wasHere extra; the other navigation targets get
        // a bare explicit intent.
        mainACtivity.putExtra("wasHere", "wasHere");
        startActivity(mainACtivity);
    }

    public void startAshcenazActivity() {
        Intent ashcenazActivity = new Intent(this, AshcenazActivity.class);
        startActivity(ashcenazActivity);
    }

    public void startTemanActivity() {
        Intent temanActivity = new Intent(this, TemanActivity.class);
        startActivity(temanActivity);
    }
}
