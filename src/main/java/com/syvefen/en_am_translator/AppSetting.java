/*
 * Lets the user pick one of four themes, marks the current pick with a check image, and stores it
 * only when save is pressed. onCreate applies the stored theme before inflating the layout, then
 * loads the stored value into theme. The four click handlers change only that in-memory value and
 * redraw the marks. save writes it through AppTheme, sets result code 20 and closes the screen. A
 * native ad container is made visible once an ad loads.
 */
package com.syvefen.en_am_translator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class AppSetting extends AppCompatActivity {

    /**
     * Selection not yet stored. It starts as the stored value and changes with each handler call.
     */
    private int theme;
    private AppTheme appTheme;
    private ImageView imageViewDefault,imageViewDarkBlue,imageViewDarkLight,imageViewRed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme has to run before setContentView, or the inflated views would not take the
        // chosen style.
        loadTheme();
        setContentView(R.layout.activity_app_setting);
        try {
            imageViewDefault = (ImageView) findViewById(R.id.imageViewDefault);
            imageViewDarkBlue = (ImageView) findViewById(R.id.imageViewDarkBlue);
            imageViewDarkLight = (ImageView) findViewById(R.id.imageViewDarkLight);
            imageViewRed = (ImageView) findViewById(R.id.imageViewRed);
            // Cleared first so that only one image carries the check mark.
            clearImage();

            appTheme = new AppTheme(getApplicationContext());
            theme = appTheme.getAppTheme();
            setCurrentSelect();
            loadAd();
        }catch (Exception e){
            Toast.makeText(getApplicationContext(), "Error on load app setting", Toast.LENGTH_SHORT).show();
        }
    }

    public void save(View view){
        try {
            appTheme.saveAppTheme(theme);
            // A custom result code with an empty Intent lets the caller tell a save from a back
            // press, which leaves the default cancelled result.
            setResult(20, new Intent());
            finish();
        }catch (Exception e){
            Toast.makeText(getApplicationContext(), "Error on save app theme", Toast.LENGTH_SHORT).show();
        }
    }

    private void clearImage(){
        imageViewDefault.setImageBitmap(null);
        imageViewDarkBlue.setImageBitmap(null);
        imageViewDarkLight.setImageBitmap(null);
        imageViewRed.setImageBitmap(null);
    }

    /**
     * A value other than the four constants leaves every image blank.
     */
    private void setCurrentSelect(){
        if(theme==AppTheme.DARK_GREEN){
            imageViewDefault.setImageResource(R.drawable.right);
        }else if(theme==AppTheme.DARK_BLUE){
            imageViewDarkBlue.setImageResource(R.drawable.right);
        }else if(theme==AppTheme.DARK_LIGHT){
            imageViewDarkLight.setImageResource(R.drawable.right);
        }else if(theme==AppTheme.RED){
            imageViewRed.setImageResource(R.drawable.right);
        }
    }

    /**
     * Public with a single View parameter, the signature an XML onClick attribute requires. Each
     * handler clears and redraws the marks but saves nothing.
     */
    public void setDefault(View view){
        theme=AppTheme.DARK_GREEN;
        clearImage();
        setCurrentSelect();
    }

    public void setDarkBlue(View view){
        theme=AppTheme.DARK_BLUE;
        clearImage();
        setCurrentSelect();
    }

    public void setDarkLight(View view){
        theme=AppTheme.DARK_LIGHT;
        clearImage();
        setCurrentSelect();
    }

    public void setRed(View view){
        theme=AppTheme.RED;
        clearImage();
        setCurrentSelect();
    }

    /**
     * DARK_GREEN has no branch and keeps the default style. The locals hide the fields because
     * this runs before they are set. Failures are swallowed, so the screen still opens.
     */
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
            NativeExpressAdView adView = (NativeExpressAdView)findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("EMULATOR").build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Shown only after a successful load. A failed load leaves the container as
                    // the layout set it.
                    RelativeLayout showAd = (RelativeLayout) findViewById(R.id.relativeLayoutAdView);
                    showAd.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
            });
        }catch (Exception e){
        }
    }


}
