/*
 * Pairs an int image value with a title for one navigation tab, both set in the constructor.
 */
package com.belsalor.common.rsbean;

public class NavigationTabVO {

    public int image; //图片
    public String title;    //标题

    public NavigationTabVO(int image, String title) {
        this.image = image;
        this.title = title;
    }
}
