package com.syvefen.en_am_translator;

import static com.syvefen.en_am_translator.MainActivityTest.click;
import static com.syvefen.en_am_translator.MainActivityTest.primaryColour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean ticked(Activity activity, int id) {
        Drawable tick = ((ImageView) activity.findViewById(id)).getDrawable();
        return tick instanceof BitmapDrawable && ((BitmapDrawable) tick).getBitmap() != null;
    }

    @Test
    public void detailShowsTheEntrySharesSpeaksAndClosesOnBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Detail.class);
        Detail detail = Robolectric.buildActivity(Detail.class, intent.putExtra("ID", "run(v)")).setup().get();
        assertEquals("run", text(detail, R.id.textView6));
        assertEquals("[v]", text(detail, R.id.textView8));
        assertEquals("መሮጥ", text(detail, R.id.textView7));
        assertEquals("rʌn", text(detail, R.id.textViewPro));

        View root = detail.getWindow().getDecorView();
        click(root, "Share");
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("run [v]\nመሮጥ", send.getStringExtra(Intent.EXTRA_TEXT));

        click(root, "Speak");
        assertEquals("run", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        assertTrue(detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void helpLoadsItsPageAndHidesTheBarAt100() throws Exception {
        Help help = Robolectric.buildActivity(Help.class).setup().get();
        WebView webView = (WebView) help.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/help.html", shadowOf(webView).getLastLoadedUrl());
        help.getAssets().open("help.html").close();

        View bar = help.findViewById(R.id.progressBar);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void settingMovesTheTickAndSavesTheThemeForEveryScreen() {
        new AppTheme(RuntimeEnvironment.getApplication()).saveAppTheme(AppTheme.DARK_BLUE);
        AppSetting setting = Robolectric.buildActivity(AppSetting.class).setup().get();
        assertTrue(ticked(setting, R.id.imageViewDarkBlue));
        assertFalse(ticked(setting, R.id.imageViewDefault));

        View root = setting.getWindow().getDecorView();
        click(root, "Red");
        assertTrue(ticked(setting, R.id.imageViewRed));
        assertFalse(ticked(setting, R.id.imageViewDarkBlue));
        // Nothing is stored before save.
        assertEquals(AppTheme.DARK_BLUE, new AppTheme(setting).getAppTheme());

        click(root, "Save");
        assertEquals(20, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());
        assertEquals(AppTheme.RED, new AppTheme(setting).getAppTheme());
        assertEquals(0xFFB71C1C, primaryColour(Robolectric.buildActivity(Help.class).setup().get()));
    }
}
