package com.syvefen.en_am_translator;

/**
 * One key_word entry as a list row shows it: the word, its Amharic meaning, the full ID that
 * looks the entry up, its type in brackets and its favourite flag ("1" or "0").
 */
public class WordClass {
    private String title;
    private String meaning;
    private String id;
    private String type;
    private String fav;

    public WordClass(String title, String meaning, String id, String type, String fav){
        this.title=title;
        this.meaning=meaning;
        this.id=id;
        this.type=type;
        this.fav=fav;
    }

    public String getTitle(){
        return title;
    }

    public String getMeaning(){
        return meaning;
    }

    public String getId(){
        return id;
    }

    public String getType(){
        return type;
    }

    public String getFav(){
        return fav;
    }

    public void setFav(String fav){
        this.fav=fav;
    }
}
