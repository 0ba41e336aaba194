/*
 * Shows one version of the grace-after-meals text in a screen with a navigation drawer, an
 * interstitial ad and a user-chosen font size. onCreate finds every view, reads the saved size
 * pair from size.txt (or uses defaults) and applies it, writes "Teman" to nosach.txt, and attaches
 * click listeners that show or hide text sections. The size dialog applies one of three size pairs
 * to the same views and saves that pair, so the next onCreate reads it back. Drawer items open the
 * other version screens, a share chooser or a store page, or open the size dialog. The
 * interstitial is loaded at startup, shown from the prayer button when ready, and reloaded each
 * time it is closed.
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
 * Handles its own drawer items through onNavigationItemSelected, registered on the NavigationView
 * in onCreate.
 */
public class TemanActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * These are found by the same ids as lechuText and hareniText, so both pairs of fields point
     * to the same two views; font sizes go through these and visibility through the others.
     */
    TextView hareni,lechu;
    /**
     * Labels for the size dialog; the chosen index 0, 1 or 2 picks the matching case in the
     * dialog's switch, so the order here must match the cases.
     */
    CharSequence [] values={"קטן","בנוני","גדול"};
    /**
     * Kept as a field so the choice listener, built before the dialog exists, can dismiss it after
     * a pick.
     */
    AlertDialog alertDialog;
    /**
     * Created and loaded in onCreate, shown by showInteratitial, and loaded again by its listener
     * whenever an ad is closed.
     */
    InterstitialAd mInterstitialAd;
    Drawable itzuvcaftor;
    TextView lechuText,hareniText;
    TextView alHanisimHanucaContent,alHanisimHanucaHeader,alHanisimPurimHeader,alHanisimPurimContent;
    TextView tfilaText;
    Button lechuButton,hareniButton,tfilaButton,alHanisimButton;
    /**
     * Set as the prayer button's background once that button is clicked; nothing in this class
     * sets it back.
     */
    Drawable itzuvcaftorafter;
    TextView perek1;
    TextView perek;
    TextView perek2;
    TextView perek23;
    TextView perek3;
    TextView perek4;
    TextView perek5;
    TextView perek6;
    TextView perek7;
    TextView perek9;
    TextView perek10;
    TextView tfila;
    // user preference saving class
    SaveAndLoadUserPreference saveUserNosachPrefference;
    /**
     * Used only in onCreate to check for and read the saved size pair.
     */
    SaveAndLoadUserPreference load;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teman);
        // The ad object and its unit id must be set before loadAd is called a few lines below.
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer; syncState makes the icon match
        // whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // get resources and initialize all of the vars
        Resources res=getResources();
        hareniText=findViewById(R.id.hareni_textView);
        lechuText=findViewById(R.id.lechu_textView);
        tfilaText=findViewById(R.id.tfila_text);
        hareniButton=findViewById(R.id.hareni_button);
        lechuButton=findViewById(R.id.lechu_button);
        tfilaButton=findViewById(R.id.tfila_button);
        itzuvcaftor=res.getDrawable(R.drawable.button_shape);
        itzuvcaftorafter=res.getDrawable(R.drawable.shape_button_click);
        lechu=findViewById(R.id.lechu_textView);
        hareni=findViewById(R.id.hareni_textView);
        perek=findViewById(R.id.perek);
        perek1=findViewById(R.id.perek1);
        perek2=findViewById(R.id.perek2);
        perek3=findViewById(R.id.perek3);
        perek4=findViewById(R.id.perek4);
        perek5=findViewById(R.id.perek5);
        perek6=findViewById(R.id.perek6);
        perek7=findViewById(R.id.perek7);
        perek9=findViewById(R.id.perek9);
        perek10=findViewById(R.id.perek10);
        tfila=findViewById(R.id.tfila_text);
        alHanisimButton=findViewById(R.id.al_hanisim_button);
        alHanisimHanucaHeader=findViewById(R.id.al_hanisim_header_chanuca);
        alHanisimHanucaContent=findViewById(R.id.al_hanisim_content_chanuca);
        alHanisimPurimHeader=findViewById(R.id.al_hanisim_header_purim);
        alHanisimPurimContent=findViewById(R.id.al_hanisim_content_purim);
        perek23=findViewById(R.id.perek23);
        int sizeBig,sizeSmall;
        // Each size starts unassigned; both branches below set both values, so they are always
        // defined before use.
        load=new SaveAndLoadUserPreference();
        // size.txt holds two integers separated by one space, "big small", as written by the size
        // dialog: "25 20", "30 25" or "40 30". The first value goes to most text views and the
        // second to perek and perek4. A file with fewer than two parts or non-numeric text throws
        // here.
        if(load.fileExists(getApplicationContext(),"size.txt")){
            String[]s=load.load("size.txt",getApplicationContext()).split(" ");
            sizeBig=Integer.parseInt(s[0]);
            sizeSmall=Integer.parseInt(s[1]);
        }
        else{
            // These defaults are the same pair the dialog saves for index 0, so a first run looks
            // the same as choosing that option.
            sizeBig=25;sizeSmall=20;
        }
        // perek and perek4 take the smaller size; all other listed views take the larger one. The
        // dialog sets the same views, so a view added here must be added to each of its three
        // cases too.
        lechu.setTextSize(TypedValue.COMPLEX_UNIT_SP,sizeBig);
        hareni.setTextSize(TypedValue.COMPLEX_UNIT_SP,sizeBig);
        perek.setTextSize(TypedValue.COMPLEX_UNIT_SP,sizeSmall);
        perek1.setTextSize(TypedValue.COMPLEX_UNIT_SP,sizeBig);
        perek2.setTextSize(TypedValue.COMPLEX_UNIT_SP,sizeBig);
        perek3.setTextSize(TypedValue.COMPLEX_UNIT_SP,sizeBig);
        perek4.setTextSize(TypedValue.COMPLEX_UNIT_SP,sizeSmall);
        perek5.setTextSize(TypedValue.COMPLEX_UNIT_SP,sizeBig);
        perek6.setTextSize(TypedValue.COMPLEX_UNIT_SP,sizeBig);
        perek7.setTextSize(TypedValue.COMPLEX_UNIT_SP,sizeBig);
        perek9.setTextSize(TypedValue.COMPLEX_UNIT_SP,sizeBig);
        perek10.setTextSize(TypedValue.COMPLEX_UNIT_SP,sizeBig);
        tfila.setTextSize(TypedValue.COMPLEX_UNIT_SP,sizeBig);
        perek23.setTextSize(TypedValue.COMPLEX_UNIT_SP,sizeBig);
        alHanisimHanucaContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,sizeBig);
        alHanisimPurimContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,sizeBig);
        //save the user's nosach so it is picked every time
        saveUserNosachPrefference=new SaveAndLoadUserPreference();
        // Runs on every creation of this screen and overwrites any earlier value with "Teman".
        saveUserNosachPrefference.save("nosach.txt","Teman",getApplicationContext());



        // INVISIBLE hides the text but keeps its layout space, so switching between the two texts
        // does not shift the views around them.
        hareniButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    lechuText.setVisibility(View.INVISIBLE);
                    hareniText.setVisibility(View.VISIBLE);
                }
        });
        // Mirror of the listener above: exactly one of the two texts is visible after either
        // button is pressed.
        lechuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    hareniText.setVisibility(View.INVISIBLE);
                    lechuText.setVisibility(View.VISIBLE);
                }

        });
        // Each click shows the text, shows the toast again and tries to show the ad again; the
        // background swap has no effect after the first time.
        tfilaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    tfilaButton.setBackground(itzuvcaftorafter);
                    tfilaText.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(),"אהבת ישראל היא תביא את הגואל :)",
                            Toast.LENGTH_LONG).show();
                    // If no ad has finished loading, this call does nothing and the click still
                    // shows the text.
                    showInteratitial();
                }

        });
        alHanisimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Hanukkah header's visibility stands for the state of all four views: GONE
                // shows all four, and any other value (visible or invisible) hides all four with
                // GONE, which also frees their layout space.
                if(alHanisimHanucaHeader.getVisibility()==View.GONE) {
                    alHanisimHanucaHeader.setVisibility(View.VISIBLE);
                    alHanisimPurimHeader.setVisibility(View.VISIBLE);
                    alHanisimHanucaContent.setVisibility(View.VISIBLE);
                    alHanisimPurimContent.setVisibility(View.VISIBLE);
                }
                else{
                    alHanisimHanucaHeader.setVisibility(View.GONE);
                    alHanisimPurimHeader.setVisibility(View.GONE);
                    alHanisimHanucaContent.setVisibility(View.GONE);
                    alHanisimPurimContent.setVisibility(View.GONE);
                }
            }

        });

        // Registered after the first loadAd; reloading on close means the next button click can
        // show a new ad instead of finding none loaded.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                // Request for Ads
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


    }
    // activity Interatitial request
    public void showInteratitial(){
        // isLoaded is false while a request is still running or after it failed, so the ad is
        // skipped rather than waited for.
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only with the drawer closed does it leave the screen.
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
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu item is handled here; every selection goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // The version items start a new activity without intent flags, so each pick, including the
        // one for this same screen, pushes a new screen onto the back stack.
        if (id == R.id.mizrach_nav) {
            startMainActivity();
        } else if (id == R.id.sfard_nav) {
            startSfardActivity();

        } else if (id == R.id.ashcenaz_nav) {
            startAshcenazActivity();

        } else if (id == R.id.teman_nav) {
            startTemanActivity();

        }

        else if (id == R.id.nav_share) {
            // Builds a plain-text share with a subject and body and lets the user pick the app
            // through a chooser.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "אפליקציית ברכת המזון - לחץ כאן להורדה:https://play.google.com/store/apps/details?id=com.drasatia.bircathamazon";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "אפליקציית ברכת המזון - כל הנוסחים");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "שתף באמצעות:"));

        } else if (id == R.id.drasatia_nav) {
            // Opens the store page URL with whatever app handles a view intent for it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=appinventor.ai_exampleuser.myGame"));
            startActivity(intent);

        }
        else if(id==R.id.change_text_size){
            // The dialog opens on top; the drawer is still closed below, as for every other item.
            createAlertDialogTextChange();
        }

        // Runs after every item, including ones matched by no branch, and returning true marks the
        // item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    // creates alert dialog to change size
    public void createAlertDialogTextChange(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        // Captured by the choice listener below, which saves the chosen pair through it.
        SaveAndLoadUserPreference saveAndLoad=new SaveAndLoadUserPreference();

        builder.setTitle("בחר את גודל הכתב");
        // With -1 no option is pre-checked, so the dialog does not show which size is in use now.
        builder.setSingleChoiceItems(values, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Each case sets big and small sizes and saves them as "big small": 0 gives 25 and
                // 20, 1 gives 30 and 25, 2 gives 40 and 30. The saved order must stay big first,
                // because onCreate reads part 0 as the large size and part 1 as the small one.
                switch(item){
                    case 0:lechu.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        hareni.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                        perek1.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek2.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek3.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek4.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                        perek5.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek6.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek7.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek9.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek10.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        tfila.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek23.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        alHanisimHanucaContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        alHanisimPurimContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        //save size chosen
                        saveAndLoad.save("size.txt","25 20",getApplicationContext());
                        break;
                    case 1:
                        lechu.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        hareni.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek1.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek2.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek3.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek4.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                        perek5.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek6.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek7.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek9.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek10.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        tfila.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek23.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        alHanisimHanucaContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        alHanisimPurimContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        //save size chosen
                        saveAndLoad.save("size.txt","30 25",getApplicationContext());
                        break;
                    case 2:
                        lechu.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        hareni.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        perek.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek1.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        perek2.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        perek3.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        perek4.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                        perek5.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        perek6.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        perek7.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        perek9.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        perek10.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        tfila.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        perek23.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        alHanisimHanucaContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        alHanisimPurimContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,40);
                        //save size chosen
                        saveAndLoad.save("size.txt","40 30",getApplicationContext());
                        break;

                }
                // alertDialog is assigned below, before the dialog is shown, so it is set by the
                // time any choice can be clicked. Dismissing here closes the dialog on the first
                // pick.
                alertDialog.dismiss();
            }
        });
        // The dialog is created and stored before show, which is what lets the listener use the
        // field.
        alertDialog=builder.create();
        alertDialog.show();
    }

    /**
     * Same pattern for each version screen: a plain explicit intent with no flags and no extras.
     */
    public void startSfardActivity(){
        Intent intent=new Intent(this,SfardActivity.class);
        startActivity(intent);
    }
    public void startMainActivity(){
        Intent i = new Intent(this, MainActivity.class);
        // The only start method that adds an extra, with "wasHere" as both key and value.
        i.putExtra("wasHere","wasHere");
        startActivity(i);
    }
    public void startAshcenazActivity(){
        Intent intent=new Intent(this,AshcenazActivity.class);
        startActivity(intent);
    }
    public void startTemanActivity(){
        // Starts a new copy of this activity on top of the current one, which runs onCreate again
        // and rereads the saved size.
        Intent intent=new Intent(this,TemanActivity.class);
        startActivity(intent);
    }
}
