/*
 * Bundles image bytes with an id, title and link string; every field has a direct getter and
 * setter, and nothing is validated or derived.
 */
package com.zaldavia.bithdayframes.greetings.songs.model;

public class BewafaImagesModel4 {
    byte[] acads_images;

    public byte[] getAcads_images() {
        return acads_images;
    }

    public void setAcads_images(byte[] acads_images) {
        this.acads_images = acads_images;
    }

    /**
     * No constructor sets these, so each getter returns null until the matching setter has run.
     */
    String acads_id;
    String acads_title;
    String acads_link;

    public String getAcads_id() {
        return acads_id;
    }

    public void setAcads_id(String acads_id) {
        this.acads_id = acads_id;
    }

    public String getAcads_title() {
        return acads_title;
    }

    public void setAcads_title(String acads_title) {
        this.acads_title = acads_title;
    }

    public String getAcads_link() {
        return acads_link;
    }

    public void setAcads_link(String acads_link) {
        this.acads_link = acads_link;
    }
}
