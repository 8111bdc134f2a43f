// Stand-in for the Parse Android SDK (com.parse.ParseFile): a file stored on the Parse server, known by its
// URL. There is no Parse server here, so no file is ever uploaded and a file has no URL.
package com.parse;

public class ParseFile {
    private String url;

    public String getUrl() {
        // Always null here, since nothing uploads or creates a file; in Parse this is the saved
        // file's URL.
        return url;
    }
}
