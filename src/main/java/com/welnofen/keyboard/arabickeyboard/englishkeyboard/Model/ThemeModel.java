/*
 * Holds the values for one list entry: a bitmap, a name, a theme id, a size, path and thumbnail
 * strings, a selection flag, an int image_resouce and an app name and drawable. Each accessor
 * stores or returns its field directly, with no checks, so null and any number are kept as given.
 * Several fields are package-private, so classes in the same package can also read and write them
 * without the accessors.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.Model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

@Keep
public class ThemeModel {
    private Bitmap imageView;
    private String name;
    /**
     * Defaults to 0 until setSize is called; nothing here gives it a unit.
     */
    long size;
    String str_path;
    private int themeId;
    String str_thumb;
    /**
     * False until setBoolean_selected changes it, so a new object starts unselected.
     */
    boolean boolean_selected;
    int image_resouce;
    String get_path;
    String sending_recieving_app_name;
    Drawable sending_recieving_app_drawable;
    String sending_recieving_app_size;
    private String app_path;

    public boolean isBoolean_selected() {
        return this.boolean_selected;
    }

    public void setBoolean_selected(boolean boolean_selected) {
        this.boolean_selected = boolean_selected;
    }

    public String getapp_path() {
        return this.app_path;
    }

    public void setapp_path(String app_path) {
        this.app_path = app_path;
    }

    public String getsending_recieving_app_name() {
        return this.sending_recieving_app_name;
    }

    public void setsending_recieving_app_name(String sending_recieving_app_name) {
        this.sending_recieving_app_name = sending_recieving_app_name;
    }

    public Drawable getsending_recieving_app_drawable() {
        return this.sending_recieving_app_drawable;
    }

    public void setsending_recieving_app_drawable(Drawable drawable) {
        this.sending_recieving_app_drawable = drawable;
    }

    public int getimage_resouce() {
        return this.image_resouce;
    }

    public void setimage_resouce(int image_resouce) {
        this.image_resouce = image_resouce;
    }

    public Bitmap getImageView() {
        return this.imageView;
    }

    /**
     * Keeps the given bitmap reference itself, so later changes to that bitmap show through
     * getImageView.
     */
    public void setImageView(Bitmap bitmap) {
        this.imageView = bitmap;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getThemeId() {
        return this.themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public String getStr_thumb() {
        return this.str_thumb;
    }

    public void setStr_thumb(String str_thumb) {
        this.str_thumb = str_thumb;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getStr_path() {
        return this.str_path;
    }

    public void setStr_path(String str_path) {
        this.str_path = str_path;
    }
}
