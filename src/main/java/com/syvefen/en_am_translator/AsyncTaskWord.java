/*
 * Searches the key_word table on a background thread and adds up to 100 matches to a word list
 * adapter. The list's tag picks the column: "am" searches amh with the Base64 form of the input,
 * and any other tag searches eng. The phrase "show me fav" lists rows with fav='1' instead.
 * onPostExecute attaches the adapter and uses the passed view as a no-result panel showing the
 * searched text.
 */
package com.syvefen.en_am_translator;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class AsyncTaskWord extends AsyncTask<String, ListView, Void> {
    private ListView listView;
    private WordListAdapter adapter;
    private String query;
    private Context context;
    private String Tag="";
    private int Counter=0;
    private View view;
    private String searchKeyword="";
    TextView textViewWord;
    public AsyncTaskWord(Context context,ListView listView, String keyword,WordListAdapter adapter,View view){
        this.listView=listView;
        this.adapter=adapter;
        this.query=keyword;
        this.context=context;
        // Read once here, so the list must carry a tag before the task is built.
        Tag=listView.getTag().toString();
        this.view=view;
    }

    @Override
    protected void onPreExecute() {
        // The panel is hidden up front when the list already shows rows.
        if(listView.getCount()>0){
            view.setVisibility(View.GONE);
        }
        textViewWord=(TextView) view.findViewById(R.id.textViewSword);
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(String[] params) {
        Counter=0;
        query=params[0];
        // Keeps the text as typed, because query may be replaced below by its encoded form.
        searchKeyword=params[0];
        // Matches rows whose column starts with the text either without spaces or as typed. For
        // example, "ice cream" tries 'icecream%' and 'ice cream%'. Doubled quotes keep a typed '
        // literal, and limit 0,100 takes the first 100 rows.
        String query_cmd = "select   * from key_word where (eng like '" +
                query.replace("'", "''").
                        replace(" ", "") +
                "%' or eng like '" +
                query.replace("'", "''") +
                "%')  limit " + String.valueOf(0) +
                "," + String.valueOf(100) + " ;";

        // The check ignores case and comes before the tag test, so favourites work in either
        // language mode.
        if(query.toLowerCase().equals("show me fav")){
            query_cmd = "select   * from key_word where (fav='1')  limit " + String.valueOf(0) + "," +
                    String.valueOf(100) + " ;";
        }else{
            if(Tag.equals("am")){
                // amh holds Base64 text, so the search value is encoded the same way, while
                // meanings are decoded on read below.
                query=getEncoded(query);
                query_cmd = "select   * from key_word where (amh like '" +
                        query.replace("'","''").
                                replace(" ","") +
                        "%' or amh like '" +
                        query.replace("'","''") +
                        "%')  limit " + String.valueOf(0) +
                        ","+ String.valueOf(100)+" ;";
            }
        }


        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor c = db.rawQuery(query_cmd, null);
        while (c.moveToNext()) {
            // Checked once per row, so cancelling stops the loop at the next row.
            if (isCancelled())
                break;
            WordClass wc;
            // Splits a trailing type off the key. For example, "run(v)" gives sp ["run","v)"], so
            // the id becomes "run" and the type "[v]".
            String sp[] = c.getString(0).split("\\(");

            String id=c.getString(0);
            String wordType="";
            if (id.endsWith(")")) {
                id=c.getString(0).replace("(" + sp[sp.length - 1], "");
                wordType = "[" + sp[sp.length - 1].replace(")", "]");
            }

            // Column 1 is decoded from Base64, and columns 3 and 4 are passed as they are.
            wc = new WordClass(id, getDecoded(c.getString(1)), c.getString(3), wordType,c.getString(4));
            adapter.add(wc);
            Counter++;
        }
        c.close();
        databaseHelper.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        listView.setAdapter(adapter);
        // No matches outside favourites shows the panel with the searched text. An empty
        // favourites list just keeps it hidden.
        if(Counter==0 && !query.toLowerCase().equals("show me fav")){
            if(view.getVisibility()==View.GONE)
                view.setVisibility(View.VISIBLE);
            textViewWord.setText(searchKeyword);
        }else{
            if(view.getVisibility()==View.VISIBLE)
                view.setVisibility(View.GONE);
        }
    }

    private String getDecoded(String toDecode) {
        return new String(Base64.decode(toDecode, Base64.DEFAULT));
    }

    private String getEncoded(String toEncode) {
        return Base64.encodeToString(toEncode.getBytes(), Base64.NO_WRAP);
    }
}
