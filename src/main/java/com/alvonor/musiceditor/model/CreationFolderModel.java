package com.alvonor.musiceditor.model;

/**
 * One creations folder: its name and the image shown on its card.
 */
public class CreationFolderModel {

    private final String name;
    private final int drawableImg;

    public CreationFolderModel(String name, int drawableImg) {
        this.name = name;
        this.drawableImg = drawableImg;
    }

    public String getName() {
        return name;
    }

    public int getDrawableImg() {
        return drawableImg;
    }
}
