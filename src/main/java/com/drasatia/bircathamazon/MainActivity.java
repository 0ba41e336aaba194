/*
 * Shows the blessing text for one tradition, with a side drawer, buttons that show or hide text
 * blocks, a chooser for text size, and an interstitial ad. onCreate first reads the tradition
 * saved in nosach.txt and may start another activity for it, then saves its own tradition, then
 * applies text sizes from size.txt and wires up the click handlers. The size dialog and onCreate
 * share the "first second" format of size.txt, so a size chosen here comes back on the next
 * launch. The ad is loaded in onCreate, shown from the tfila button, and loaded again each time it
 * closes.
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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{

    /**
     * lechuText and lechu are both found by R.id.lechu_textView, hareniText and hareni by
     * R.id.hareni_textView, and tfilaText and tfila by R.id.tfila_text. The visibility handlers
     * use one name of each pair and the text-size code uses the other.
     */
    Button hareniButton,lechuButton,tfilaButton,alHanisimButton;
    TextView hareniText,lechuText,tfilaText,alHanisimHanucaContent,
    alHanisimHanucaHeader,alHanisimPurimContent,alHanisimPurimHeader,
    perek1,perek2,perek3,perek4,perek5,perek22,perek23,
    perek6,perek7,perek8,perek9,perek10,tfila;
    /**
     * The normal background and the pressed background for the tfila button. The button is
     * switched to the second one when clicked.
     */
    Drawable itzuvcaftor,itzuvcaftorafter;
    AlertDialog alertDialog;
    /**
     * Labels for the size dialog. Index 0, 1 and 2 match cases 0, 1 and 2 in
     * createAlertDialogTextChange.
     */
    CharSequence [] values = new  CharSequence[] {"קטן","בנוני","גדול"};
    TextView lechu,hareni;
    /**
     * Helpers for reading and writing the small files in app storage. check reads nosach.txt and
     * load reads size.txt.
     */
    SaveAndLoadUserPreference check, load;
    SaveAndLoadUserPreference saveUserNosachPrefference;
    /**
     * One ad object is kept for the whole activity. showInteratitial shows it, and the listener
     * set at the end of onCreate loads it again.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The first ad is requested here so that it may already be loaded when the tfila button is
        // first pressed.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle draws the drawer icon on the toolbar, and syncState makes the icon match
        // whether the drawer is open.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);




        // Used below only to get the two button drawables.
        final Resources res = this.getResources();

        //find text views
        hareniText = findViewById(R.id.hareni_textView);
        lechuText = findViewById(R.id.lechu_textView);
        tfilaText = findViewById(R.id.tfila_text);

        //find buttons
        hareniButton = findViewById(R.id.hareni_button);
        lechuButton = findViewById(R.id.lechu_button);
        tfilaButton = findViewById(R.id.tfila_button);
        alHanisimButton = findViewById(R.id.al_hanisim_button);


        alHanisimHanucaHeader = findViewById(R.id.al_hanisim_header_chanuca);
        alHanisimHanucaContent = findViewById(R.id.al_hanisim_content_chanuca);
        alHanisimPurimHeader = findViewById(R.id.al_hanisim_header_purim);
        alHanisimPurimContent = findViewById(R.id.al_hanisim_content_purim);

        perek23 = findViewById(R.id.perek23);

        itzuvcaftor = res.getDrawable(R.drawable.button_shape);
        itzuvcaftorafter = res.getDrawable(R.drawable.shape_button_click);

        lechu = findViewById(R.id.lechu_textView);
        hareni = findViewById(R.id.hareni_textView);

        perek1 = findViewById(R.id.perek1);
        perek2 = findViewById(R.id.perek2);
        perek3 = findViewById(R.id.perek3);
        perek4 = findViewById(R.id.perek4);
        perek5 = findViewById(R.id.perek5);
        perek6 = findViewById(R.id.perek6);
        perek7 = findViewById(R.id.perek7);
        perek8 = findViewById(R.id.perek8);
        perek9 = findViewById(R.id.perek9);
        perek10 = findViewById(R.id.perek10);

        tfila = findViewById(R.id.tfila_text);



        //check if the file exist
        Intent intent = getIntent();
        int backDone;     // 0 when the intent carries a "wasHere" extra
        if (intent.hasExtra("wasHere")) {
            backDone = 0;
        }else
        {
            backDone = 1;
        }

        // "None" means no extra was passed. When the extra exists its value is "wasHere", so the
        // redirect block below runs only on a launch without the extra.
        String savedStringUser = "None" ;

        if (backDone == 0)
        {
            savedStringUser = intent.getExtras().getString("wasHere");
        }

        if (savedStringUser.equals("None"))
        {
            check = new SaveAndLoadUserPreference();
            // On the first launch there is no file, so no redirect happens and this activity
            // simply shows its own text.
            if (check.fileExists(getApplicationContext(),"nosach.txt"))
            {
                String fileContent = check.load("nosach.txt",getApplicationContext());
                // The file holds the tradition name saved last time. Each known name opens its
                // activity, and any other content leads nowhere and stays here.
                if (fileContent.equals("EdotHamizrach"))
                {
                    // The wasHere extra keeps the started copy from starting another in turn.
                    Intent goToMizrach = new Intent(this,MainActivity.class);
                    goToMizrach.putExtra("wasHere","wasHere");
                    startActivity(goToMizrach);

                }else if (fileContent.equals("Ashcenaz"))
                {
                        Intent goToMain = new Intent(this,AshcenazActivity.class);
                        startActivity(goToMain);
                }else if (fileContent.equals("Sfard"))
                {
                    Intent goToMain= new Intent(this,SfardActivity.class);
                    startActivity(goToMain);
                }else if (fileContent.equals("Teman"))
                {
                    Intent goToMain= new Intent(this,TemanActivity.class);
                    startActivity(goToMain);
                }
            }
        }

        // This save runs after the read above, so the read always sees the value from an earlier
        // session. The save also runs whether or not a redirect was started.
        saveUserNosachPrefference = new SaveAndLoadUserPreference();
        saveUserNosachPrefference.save("nosach.txt","EdotHamizrach",getApplicationContext());

        load = new SaveAndLoadUserPreference();
        String sizeFileContent;
        String[] splits;
        // Defaults used when size.txt does not exist. They are the same as the "small" choice in
        // the size dialog.
        int firstText = 25;
        int secondText = 20;
        if (load.fileExists(getApplicationContext(),"size.txt"))
        {
            sizeFileContent = load.load("size.txt",getApplicationContext());
            // The content must be two integers separated by a space, as the size dialog writes it.
            // For "30 25", firstText becomes 30 and secondText becomes 25. Nothing here catches a
            // parse failure.
            splits=sizeFileContent.split(" ");
            firstText = Integer.parseInt(splits[0]);
            secondText = Integer.parseInt(splits[1]);
        }


        lechu.setTextSize(TypedValue.COMPLEX_UNIT_SP,firstText);
        hareni.setTextSize(TypedValue.COMPLEX_UNIT_SP,firstText);
        perek1.setTextSize(TypedValue.COMPLEX_UNIT_SP,firstText);
        perek2.setTextSize(TypedValue.COMPLEX_UNIT_SP,firstText);
        perek3.setTextSize(TypedValue.COMPLEX_UNIT_SP,firstText);
        // perek4 and perek8 get the second, smaller size. All the other text views get the first
        // size.
        perek4.setTextSize(TypedValue.COMPLEX_UNIT_SP,secondText);
        perek5.setTextSize(TypedValue.COMPLEX_UNIT_SP,firstText);
        perek6.setTextSize(TypedValue.COMPLEX_UNIT_SP,firstText);
        perek7.setTextSize(TypedValue.COMPLEX_UNIT_SP,firstText);
        perek8.setTextSize(TypedValue.COMPLEX_UNIT_SP,secondText);
        perek9.setTextSize(TypedValue.COMPLEX_UNIT_SP,firstText);
        perek10.setTextSize(TypedValue.COMPLEX_UNIT_SP,firstText);
        tfila.setTextSize(TypedValue.COMPLEX_UNIT_SP,firstText);
        perek23.setTextSize(TypedValue.COMPLEX_UNIT_SP,firstText);
        alHanisimHanucaContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,firstText);
        alHanisimPurimContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,firstText);





                // The hareni and lechu buttons swap which of the two texts is visible. INVISIBLE
                // keeps the space of the hidden text in the layout.
                hareniButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //set the lechu text invisible and set the hareni text visible
                        lechuText.setVisibility(View.INVISIBLE);
                        hareniText.setVisibility(View.VISIBLE);
                    }
                });
                lechuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //set the hareni text invisible and set the lechu text visible
                hareniText.setVisibility(View.INVISIBLE);
                lechuText.setVisibility(View.VISIBLE);
            }
        });

                  tfilaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // The pressed background and the visible text are never reset in this
                    // activity, so later clicks only repeat the toast and the ad attempt.
                    tfilaButton.setBackground(itzuvcaftorafter);
                    tfilaText.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "אהבת ישראל היא תביא את הגואל :)", Toast.LENGTH_LONG).show();
                    showInteratitial();

            }
        });
                alHanisimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Only the Hanuca header is checked, and all four views are then set together, so
               // they always stay in the same state. GONE also frees the space they took in the
               // layout.
               if (alHanisimHanucaHeader.getVisibility() == View.GONE)
               {
                   alHanisimHanucaHeader.setVisibility(View.VISIBLE);
                   alHanisimPurimHeader.setVisibility(View.VISIBLE);
                   alHanisimHanucaContent.setVisibility(View.VISIBLE);
                   alHanisimPurimContent.setVisibility(View.VISIBLE);
               }else
               {
                   alHanisimHanucaHeader.setVisibility(View.GONE);
                   alHanisimPurimHeader.setVisibility(View.GONE);
                   alHanisimHanucaContent.setVisibility(View.GONE);
                   alHanisimPurimContent.setVisibility(View.GONE);
               }
            }
        });

        // Each time an ad is closed a new one is requested, so a later tfila click can show an ad
        // again.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

        });

    }

    /**
     * Shows the ad only if one has finished loading. Otherwise the click passes with no ad and no
     * retry.
     */
    public void showInteratitial ()
    {
        if (mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
    }


    /**
     * When the drawer is open, a back press only closes it. The activity is left only when the
     * drawer is already closed.
     */
    @Override
    public void onBackPressed() {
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
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The mizrach item has an empty branch, so picking it only closes the drawer. Every branch
     * ends by closing the drawer, and returning true marks the item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.mizrach_nav) {

        } else if (id == R.id.sfard_nav) {
            startSfardActivity();

        } else if (id == R.id.ashcenaz_nav) {
            startAshcenazActivity();

        } else if (id == R.id.teman_nav) {
            startTemanActivity();

        } else if (id == R.id.nav_share) {
            // Sends plain text with a subject and a store link through the system chooser, so the
            // user picks the app that shares it.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,"אפליקציית ברכת המזון - כל הנוסחים");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "אפליקציית ברכת המזון - לחץ כאן להורדה:"+"https://play.google.com/store/apps/details?id=com.drasatia.bircathamazon");
            startActivity(Intent.createChooser(shareIntent,"שתף באמצעות:"));
        }
        else if (id == R.id.drasatia_nav) {
            // Opens the store page for the link through any app that handles ACTION_VIEW.
            Intent goToMyGame = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=appinventor.ai_sampleuser0000.myGame"));
            startActivity(goToMyGame);
        } else if (id == R.id.change_text_size) {

            createAlertDialogTextChange();

        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Builds and shows a dialog with the three size choices. A tap resizes the text views at once
     * and saves the matching pair to size.txt. onCreate reads that pair on the next launch.
     */
    public void createAlertDialogTextChange() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final SaveAndLoadUserPreference saveAndLoad = new SaveAndLoadUserPreference();

        builder.setTitle("בחר את גודל הכתב");

        // -1 means no item is selected when the dialog opens. The listener reads the alertDialog
        // field, which is set at 411 before the dialog is shown, so it is not null when the user
        // taps.
        builder.setSingleChoiceItems(values, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                switch (item)
                {
                    case 0:
                        lechu.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        hareni.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek1.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek2.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek3.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek4.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                        perek5.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek6.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek7.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek8.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                        perek9.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek10.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek23.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        alHanisimHanucaContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        alHanisimPurimContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        tfila.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        // The pair written here is "first second", the order onCreate splits it
                        // in: 25 for most views and 20 for perek4 and perek8.
                        saveAndLoad.save("size.txt","25 20",getApplicationContext());
                        break;
                    case 1:
                        lechu.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        hareni.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek1.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek2.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek3.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek4.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek5.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek6.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek7.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek8.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek9.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek10.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek23.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        alHanisimHanucaContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        alHanisimPurimContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        tfila.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        saveAndLoad.save("size.txt","30 25",getApplicationContext());
                        break;
                    case 2:
                        lechu.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        hareni.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        perek1.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        perek2.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        perek3.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        perek4.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek5.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        perek6.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        perek7.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        perek8.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek9.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        perek10.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        perek23.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        alHanisimHanucaContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        alHanisimPurimContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        tfila.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        saveAndLoad.save("size.txt","40 30",getApplicationContext());
                        break;
                }

                // Closes the dialog after one pick, so each choice needs a new call from the
                // drawer.
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Opening another tradition does not finish this activity, so back returns here.
     */
    public void startSfardActivity()
    {
        Intent i = new Intent(this, SfardActivity.class);
        startActivity(i);
    }
    public void startAshcenazActivity()
    {
        Intent i = new Intent(this, AshcenazActivity.class);
        startActivity(i);
    }
    public void startTemanActivity()
    {
        Intent i = new Intent(this, TemanActivity.class);
        startActivity(i);
    }
}
