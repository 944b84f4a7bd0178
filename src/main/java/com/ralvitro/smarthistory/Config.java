package com.ralvitro.smarthistory;

import android.net.Uri;

/**
 * Server addresses used by the loaders.
 */
public class Config {

    /**
     * A fresh builder for the server's card image folder; callers append the file name.
     */
    public Uri.Builder getFolderCardGroup() {
        // Each call builds a new builder, so a file name appended by one caller never reaches the
        // next caller's folder.
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("http")
                .authority("quizserver.example")
                .appendPath("Content")
                .appendPath("CardGroup");
        return builder;
    }
}
