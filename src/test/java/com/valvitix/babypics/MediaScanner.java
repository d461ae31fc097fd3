package com.valvitix.babypics;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Test stand-in for the device's media provider, which Robolectric lacks: a camera intent with a
 * file Uri (the app targets API 23) has the file scanned and passes on the content Uri it gets
 * back, which opens that file. Register it with Robolectric.setupContentProvider(MediaScanner.class,
 * MediaStore.AUTHORITY).
 */
public class MediaScanner extends ContentProvider {
    /** The file of the last scan: where the camera's output goes. */
    static File file;

    @Override public Bundle call(String method, String path, Bundle extras) {
        file = new File(path);
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
        return out;
    }
    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
