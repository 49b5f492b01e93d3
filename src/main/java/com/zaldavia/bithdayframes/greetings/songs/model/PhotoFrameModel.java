/*
 * Describes a photo frame by four strings, an id, a name, an image value and a status, each set
 * and read through its own accessor pair.
 */
package com.zaldavia.bithdayframes.greetings.songs.model;

public class PhotoFrameModel {


    String photo_f_id;
    String photo_f_name;
    String photo_f_img;

    public String getPhoto_f_id() {
        return photo_f_id;
    }

    public void setPhoto_f_id(String photo_f_id) {
        this.photo_f_id = photo_f_id;
    }

    public String getPhoto_f_img() {
        return photo_f_img;
    }

    public void setPhoto_f_img(String photo_f_img) {
        this.photo_f_img = photo_f_img;
    }

    public String getPhoto_f_name() {
        return photo_f_name;
    }

    public void setPhoto_f_name(String photo_f_name) {
        this.photo_f_name = photo_f_name;
    }
    public void setPhoto_f_status(String photo_f_status) {
        this.photo_f_status = photo_f_status;
    }

    public String getPhoto_f_status() {
        return photo_f_status;
    }

    /**
     * Declared after its accessors but still an ordinary field; like the others it is null until
     * set.
     */
    String photo_f_status;



}
