// Stand-in for the Parse Android SDK (com.parse.FindCallback): result of ParseQuery.findInBackground.
package com.parse;

import java.util.List;

public interface FindCallback<T extends ParseObject> {
    void done(List<T> objects, ParseException e);
}
