/*
 * Shows one dictionary entry chosen by the "ID" intent extra, with its meaning in a font loaded
 * from assets, and lets the user share it or hear the headword read aloud. setWord looks up the
 * row with a bound parameter, moves a trailing "(type)" into a separate view and decodes the
 * Base64 meaning. An interstitial ad loads at creation. Up and Back show it if loaded, and finish
 * only when it is not. Text-to-speech is created in onCreate and shut down in onDestroy.
 */
package com.syvefen.en_am_translator;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class Detail extends AppCompatActivity {
    InterstitialAd mInterstitialAd;

    TextView textViewWord;
    TextView textViewMeaning ;
    TextView textViewWordType;
    TextView textViewPronunciation;

    TextToSpeech textToSpeech;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadTheme();
        setContentView(R.layout.activity_detail);

        textViewWord=(TextView)findViewById(R.id.textView6);
        textViewMeaning=(TextView)findViewById(R.id.textView7);
        textViewWordType=(TextView)findViewById(R.id.textView8);
        textViewPronunciation=(TextView)findViewById(R.id.textViewPro);

        //am font
        Typeface sFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/NYALA.TTF");
        // Only the meaning view gets this font. The headword, type and pronunciation keep the
        // theme font.
        textViewMeaning.setTypeface(sFont);

        // Without the extra, no lookup runs and the views keep their layout text.
        if(getIntent().getStringExtra("ID")!=null){
            String id=getIntent().getStringExtra("ID");
            setWord(id);
        }
        loadAd();

        try {
            textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // The UK locale is set only when the engine did not report an error.
                    if (status != TextToSpeech.ERROR) {
                        textToSpeech.setLanguage(Locale.UK);
                    }
                }
            });
        }catch (Exception e){
        }
    }

    private void setWord(String id){
        // Set before the query, so a missing row still shows the requested id.
        textViewWord.setText(id);
        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
        Cursor c = null;
        try {
            String query_cmd="select   * from key_word where ID=? ;";

            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            // The ? placeholder binds id, so quotes in it need no escaping.
            c = db.rawQuery(query_cmd,new String[]{id});
            // If several rows match, the last one's values stay on screen.
            while (c.moveToNext()) {
                String sp[] = c.getString(0).split("\\(");
                String _id=c.getString(0);
                String wordType="";
                if (_id.endsWith(")")) {
                    _id=c.getString(0).replace("(" + sp[sp.length - 1], "");
                    wordType = "[" + sp[sp.length - 1].replace(")", "]");
                }
                textViewWord.setText(_id);
                textViewMeaning.setText(getDecoded(c.getString(1)));
                textViewWordType.setText(wordType);
                textViewPronunciation.setText(c.getString(2));
            }
        }catch (Exception e){
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }finally {
            if(c!=null)
                c.close();
            databaseHelper.close();
        }
    }

    @Override
    protected void onDestroy() {
        // Null when the constructor threw in onCreate.
        if(textToSpeech!=null)
            textToSpeech.shutdown();
        super.onDestroy();
    }

    private String getDecoded(String toDecode) {
        return new String(Base64.decode(toDecode, Base64.DEFAULT));
    }

    public void share(View view){
        try {
            String word_type = textViewWordType.getText().toString();
            String word = textViewWord.getText().toString();
            String meaning = textViewMeaning.getText().toString();
            // Example: "run [v]" on the first line, then the meaning on the next.
            String extra = word + " " + word_type + "\n" + meaning;

            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, extra);
            startActivity(Intent.createChooser(emailIntent, "Share word with"));
        }catch (Exception e){
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void spk(View view){
        try {
            // QUEUE_FLUSH drops any speech still playing before reading the headword.
            textToSpeech.speak(textViewWord.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
        }catch (Exception e){
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void loadTheme(){
        try {
            AppTheme appTheme = new AppTheme(getApplicationContext());
            int theme = appTheme.getAppTheme();
            if(theme==AppTheme.DARK_LIGHT)
                setTheme(R.style.AppThemeBlack);
            else if(theme==AppTheme.RED)
                setTheme(R.style.AppThemeRed);
            else if(theme==AppTheme.DARK_BLUE)
                setTheme(R.style.AppThemeDarkBlue);
        }catch (Exception e){
        }
    }

    private void loadAd(){
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Prepare an intersitial ad the moment the activity is created.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit));
            mInterstitialAd.loadAd(adRequest);
        }catch (Exception e){

        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }else
                    finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press, not the release, is handled. Returning true keeps the default back
        // action from running.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK))
        {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
