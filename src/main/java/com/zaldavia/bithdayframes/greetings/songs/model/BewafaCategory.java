/*
 * Carries a name, a file name and a count as strings, filled by the three-argument constructor or
 * by the setters and read back by the getters.
 */
package com.zaldavia.bithdayframes.greetings.songs.model;

public class BewafaCategory {
    String _name;
    String _fileName;
    String _count;

    public BewafaCategory() {
    }

    public BewafaCategory(String name, String _fileName, String _count) {
        this._name = name;
        this._fileName = _fileName;
        this._count = _count;

    }


    //getting name
    public String getName()
    {


        return this._name;

    }



    //setting name
    public void setName(String name)
    {
        this._name = name;
    }


    //getting file name
    public String getFileName()
    {
        return this._fileName;

    }


    ///setting file name

    public void setFileName(String fileName)
    {
        this._fileName = fileName;
    }

    //getting count
    public String getCount() {
        return _count;
    }

    ///setting counts
    public String setCount(String _count) {
        this._count = _count;
        // Returns the same string it stored, so a caller can set the count and use it in one
        // expression.
        return _count;
    }

}
