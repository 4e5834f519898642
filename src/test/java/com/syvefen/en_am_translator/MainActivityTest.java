package com.syvefen.en_am_translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;
    private ListView listView;
    private EditText search;

    @Before
    public void launch() throws Exception {
        // Runs each search straight away; onPostExecute still waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        new AppTheme(RuntimeEnvironment.getApplication()).saveAppTheme(AppTheme.DARK_BLUE);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syvefen.en_am_translator");
        main = (MainActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        listView = (ListView) main.findViewById(R.id.listView);
        search = (EditText) main.findViewById(R.id.editTextSearch);
    }

    static int primaryColour(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    /** Clicks the view that shows this text, or the nearest clickable view around it. */
    static void click(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable())
            view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    private void search(String text) {
        search.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditText type(String keys) {
        for (char key : keys.toCharArray())
            search.append(String.valueOf(key));
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    private View row(int position) {
        return listView.getAdapter().getView(position, null, listView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String fav(String id) {
        Cursor c = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select fav from key_word where ID=?", new String[]{id});
        c.moveToFirst();
        return c.getString(0);
    }

    @Test
    public void startsFromTheLauncherInTheStoredTheme() {
        assertEquals(0xFF0D47A1, primaryColour(main));
        assertEquals(View.VISIBLE, search.getVisibility());
        View notFound = main.findViewById(R.id.notFound);
        assertEquals(View.GONE, notFound.getVisibility());
        assertTrue(notFound.findViewById(R.id.textViewSword) instanceof TextView);
        assertEquals("en", listView.getTag());
    }

    @Test
    public void englishPrefixListsMatchingEntries() {
        type("ru");
        assertEquals(2, listView.getAdapter().getCount());
        View row = row(0);
        assertEquals("run", text(row, R.id.textView2));
        assertEquals("[v]", text(row, R.id.textView4));
        assertEquals("መሮጥ", text(row, R.id.textView3));
        assertEquals("run(v)", text(row, R.id.textView5));
        assertEquals("runner", text(row(1), R.id.textView2));
        assertEquals(View.GONE, main.findViewById(R.id.notFound).getVisibility());

        // An entry without a type keeps its whole ID as the word.
        search("thank y");
        assertEquals("thank you", text(row(0), R.id.textView2));
        assertEquals("", text(row(0), R.id.textView4));
    }

    @Test
    public void noMatchShowsTheNotFoundViewUntilAMatch() {
        type("zzq");
        View notFound = main.findViewById(R.id.notFound);
        assertEquals(View.VISIBLE, notFound.getVisibility());
        assertEquals("zzq", text(notFound, R.id.textViewSword));
        search("go");
        assertEquals(View.GONE, notFound.getVisibility());
        assertEquals(2, listView.getAdapter().getCount());
    }

    @Test
    public void amharicDirectionTurnsLatinKeysIntoLettersAndSearchesMeanings() {
        click(main.getWindow().getDecorView(), "EN → AM");
        assertEquals("am", listView.getTag());
        assertEquals("ሰላም", type("slame").getText().toString());
        assertEquals(2, listView.getAdapter().getCount());
        assertEquals("peace", text(row(0), R.id.textView2));
        assertEquals("hello", text(row(1), R.id.textView2));

        // A prefix of a meaning lists every entry whose meaning starts with it.
        search("");
        assertEquals("መ", type("m").getText().toString());
        assertEquals(6, listView.getAdapter().getCount());
    }

    @Test
    public void amharicKeysFollowTheirRules() {
        click(main.getWindow().getDecorView(), "EN → AM");
        // A vowel with no consonant before it is dropped, and so is a second vowel.
        assertEquals("ሳ", type("asaa").getText().toString());
        // After the text is cleared the next key is converted again.
        search("");
        assertEquals("ለ", type("l").getText().toString());
        // Other keys stay as typed, and a vowel after one has no consonant to merge with.
        assertEquals("ለ1", type("1").getText().toString());
        assertEquals("ለ1", type("a").getText().toString());
    }

    @Test
    public void favouriteImageTogglesTheStoredFlagAndFavouritesListDropsRemovedRows() {
        type("run");
        row(0).findViewById(R.id.imageView5).performClick();
        assertEquals("Word successfully added to favorite.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", fav("run(v)"));

        search("show me fav");
        assertTrue(main.getIsInFav());
        assertEquals(2, listView.getAdapter().getCount());
        assertEquals("run", text(row(0), R.id.textView2));
        row(0).findViewById(R.id.imageView5).performClick();
        assertEquals("Word successfully removed from favorite.", ShadowToast.getTextOfLatestToast());
        assertEquals("0", fav("run(v)"));
        assertEquals(1, listView.getAdapter().getCount());
        assertEquals("coffee", text(row(0), R.id.textView2));
    }

    @Test
    public void speakerSpeaksTheRowsWord() {
        type("r");
        row(0);
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Every row speaks through the list's one engine, which the next search shuts down.
        row(3).findViewById(R.id.imageView2).performClick();
        assertSame(speech, ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("read", shadowOf(speech).getLastSpokenText());
        type("e");
        assertTrue(shadowOf(speech).isShutdown());
    }

    @Test
    public void tappingARowOpensDetailWithTheFullId() {
        type("love");
        listView.performItemClick(row(1), 1, 1);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Detail.class.getName(), started.getComponent().getClassName());
        assertEquals("love(n)", started.getStringExtra("ID"));
    }

    @Test
    public void menuOpensHelpAndThemeAndSavedThemeRedrawsTheScreen() {
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_help));
        assertEquals(Help.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_theme));
        Intent setting = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AppSetting.class.getName(), setting.getComponent().getClassName());

        new AppTheme(main).saveAppTheme(AppTheme.RED);
        shadowOf(main).receiveResult(setting, 20, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MainActivity.instance() == main);
        assertEquals(0xFFB71C1C, primaryColour(MainActivity.instance()));
    }
}
