package com.zaldavia.bithdayframes.greetings.songs.model;

/**
 * One birthday wish: its id, text, author and favourite flag ("0" or "1"); for the authors list,
 * count holds the number of quotes by that author.
 */
public class BewafaQuote {
    int _id;
    String _quote;
    String _name;
    String _fav;
    String _count;

    public BewafaQuote(int id, String quote, String name, String fav) {
        this._id = id;
        this._quote = quote;
        this._name = name;
        this._fav = fav;
    }

    public int getID() {
        return _id;
    }

    public String getQuote() {
        return _quote;
    }

    public String getName() {
        return _name;
    }

    public String getFav() {
        return _fav;
    }

    public void setFav(String fav) {
        this._fav = fav;
    }

    public String getCount() {
        return _count;
    }

    public void setCount(String count) {
        this._count = count;
    }
}
