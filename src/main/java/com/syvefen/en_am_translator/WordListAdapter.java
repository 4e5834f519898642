/*
 * Shows translated words as list rows and lets the user hear a word or mark it as a favorite. Each
 * row is inflated once, and its views are cached in a ViewHolder kept as the row's tag, so reused
 * rows only rebind their text. The speaker button reads the title aloud through one TextToSpeech
 * engine shared by every row. The favorite button checks and flips the fav column of the word's
 * key_word record, updates the icon and the WordClass object, and in favorites mode also drops the
 * word from this adapter's list.
 */
package com.syvefen.en_am_translator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WordListAdapter extends ArrayAdapter {

    /**
     * Backs getCount and getItem. add feeds both this list and the superclass storage, but
     * removals in favorites mode happen only here.
     */
    private List list= new ArrayList();
    /**
     * Created on the first row inflation and set to UK English once it starts without error.
     */
    TextToSpeech textToSpeech;


    public void add(final WordClass object) {
        list.add(object);
        super.add(object);
    }

    public WordListAdapter(Context context, int textViewResource) {
        super(context, textViewResource);
    }

    @Override
    public int getCount() {
        // Counts the private list, so a word removed from it disappears on the next
        // notifyDataSetChanged.
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }



    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
View child=convertView;
ViewHolder holder;
        // A null convertView means a fresh row to inflate and wire up; otherwise the holder cached
        // in the tag is reused.
        if(convertView==null){

            LayoutInflater layoutInflater=(LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            child=layoutInflater.inflate(R.layout.single_row,parent,false);
            holder = new ViewHolder();
            // One engine serves every row of this list.
            if(textToSpeech==null) textToSpeech=new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status != TextToSpeech.ERROR) {
                        textToSpeech.setLanguage(Locale.UK);
                    }
                }
            });

            holder.title=(TextView)child.findViewById(R.id.textView2);
            holder.body=(TextView)child.findViewById(R.id.textView3);
            // The meaning text gets a font loaded from assets, once per inflated row rather than
            // on every bind.
            Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/NYALA.TTF");
            holder.body.setTypeface(customFont);
            holder.id=(TextView)child.findViewById(R.id.textView5);
            holder.type=(TextView)child.findViewById(R.id.textView4);
            holder.speakerImageView=(ImageView)child.findViewById(R.id.imageView2);
            holder.speakerImageView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // QUEUE_FLUSH drops any utterance still playing, so repeated taps restart speech
                  // with the tapped title.
                  textToSpeech.speak(holder.title.getText().toString(),TextToSpeech.QUEUE_FLUSH,null);
              }

          });
            holder.favImageView=(ImageView)child.findViewById(R.id.imageView5);
            holder.favImageView.setTag(position);
            child.setTag(holder);
        }else{
            holder = (ViewHolder)child.getTag();
        }

        final WordClass word= (WordClass)this.getItem(position);
                    holder.title.setText(word.getTitle());
                    holder.type.setText(word.getType());
                    holder.body.setText(word.getMeaning());
                    holder.id.setText(word.getId());
        // The flag is a string, and any value other than "1" shows the empty icon.
        if(word.getFav().equals("1")){
            holder.favImageView.setImageResource(R.drawable.fav1);
        }else {
            holder.favImageView.setImageResource(R.drawable.fav0);
        }
                // The listener is replaced on every bind so that it refers to the word and
                // position now shown in this row.
                holder.favImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final MainActivity mainActivity=MainActivity.instance();
                        try {
                            String msg="";
                            String sql;

                                // Decides from the database, not from word.getFav, using the ID
                                // text shown in the row.
                                if (isInFAV(holder.id.getText().toString())) {
                                    msg="Word successfully removed from favorite.";
                                    word.setFav("0");
                                    holder.favImageView.setImageResource(R.drawable.fav0);

                                    // In favorites mode an unfavorited word is removed at its
                                    // position and the list redraws without it.
                                    if(mainActivity.getIsInFav()){
                                        list.remove(position);
                                        notifyDataSetChanged();
                                    }
                                    sql="update key_word set fav='0' where ID=?";
                                } else {
                                    msg="Word successfully added to favorite.";
                                    word.setFav("1");
                                    holder.favImageView.setImageResource(R.drawable.fav1);
                                    sql="update key_word set fav='1' where ID=?";
                                }
                            // A helper is opened and closed for each click, and the update runs
                            // through execSQL on the readable database handle.
                            DatabaseHelper databaseHelper=new DatabaseHelper(getContext());

                            SQLiteDatabase db= databaseHelper.getReadableDatabase();
                            db.execSQL(sql, new Object[]{holder.id.getText().toString()});
                            databaseHelper.close();
                            mainActivity.showMessage(msg);
                        }catch (Exception ex){
                            mainActivity.showMessage(ex.getMessage());
                        }

                    }
                });

        return child;

    }

/**
 * Caches the row's views so findViewById runs only when the row is inflated.
 */
static class ViewHolder{
    ImageView favImageView;
    ImageView speakerImageView;
    TextView title,body, id,type;
}

    //function to know is word in favorite
    private boolean isInFAV(String id){

        // Returns true only when a key_word record with this ID has fav='1'. The loop returns on
        // its first row, so it behaves as an if. An exception shows a toast and falls through to
        // false.
        try {
            DatabaseHelper databaseHelper=new DatabaseHelper(getContext());

            SQLiteDatabase db= databaseHelper.getReadableDatabase();
            String sql = "select  * from key_word " +
                    "where ID=? and fav='1';";

            Cursor cursor=db.rawQuery(sql,new String[]{id});
            while (cursor.moveToNext()){
                cursor.close();
                databaseHelper.close();
                return true;
            }
            cursor.close();
            databaseHelper.close();
        }catch (Exception ex){
            Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return false;
    }

}
