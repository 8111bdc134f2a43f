/*
 * Serves the MediaStore authority under Robolectric from an in-memory list of file paths. install
 * registers the provider, insert appends a path and returns an images uri whose id is its 1-based
 * position, and query returns either every row or only the row that uri names.
 */
package com.torlevex.pro.explore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for tests (Robolectric has none): images inserted through the content
 * resolver, listed by the album picker and looked up by their uri.
 */
public class MediaStoreStandIn extends ContentProvider {

    /**
     * Paths in insertion order, where the path at position i has id i + 1. Nothing ever removes an
     * entry, so an id keeps pointing at the same path.
     */
    private final List<String> paths = new ArrayList<>();

    static void install() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, paths.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        // Any uri other than the collection uri is read as a single item. For example, an uri
        // ending in /2 yields only the second inserted path, with _ID 2.
        boolean one = !uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        for (int i = 0; i < paths.size(); i++) {
            if (!one || ContentUris.parseId(uri) == i + 1) {
                cursor.addRow(new Object[]{i + 1L, paths.get(i)});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
