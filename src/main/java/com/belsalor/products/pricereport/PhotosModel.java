/*
 * Pairs an image URL with an addImage flag. The two shorter constructors build a cell without a
 * URL, leaving url null.
 */
package com.belsalor.products.pricereport;

public class PhotosModel {
public String url;
public boolean addImage;

    public PhotosModel(String url, boolean addImage) {
        this.url = url;
        this.addImage = addImage;
    }

    public PhotosModel(boolean addImage) {
        this.addImage = addImage;
    }

    public PhotosModel() {
    }
}
