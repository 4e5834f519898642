package com.syvefen.en_am_translator;

/**
 * One key_word entry as a list row shows it: the word, its Amharic meaning, the full ID that
 * looks the entry up, its type in brackets and its favourite flag ("1" or "0").
 */
public class WordClass {
    private String title;
    private String size;
    private String path;
    private String type;
    private String fav;

    public WordClass(String title, String size, String path, String type, String fav){
        this.title=title;
        this.size=size;
        this.path=path;
        this.type=type;
        this.fav=fav;
    }

    public String getTitle(){
        return title;
    }

    public String getSize(){
        return size;
    }

    public String getPath(){
        return path;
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
