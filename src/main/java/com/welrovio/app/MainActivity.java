/*
 * Forwards to TestActivity and closes itself at once, so it never shows a layout of its own;
 * calling finish after startActivity keeps it off the back stack.
 */
package com.welrovio.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.strings.crypto.runtime.decoder.StringDecrypter;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the typed address on to the channel browser, which reads a title and an address list.
        ArrayList<String> links = new ArrayList<>();
        // The list holds a single entry, the incoming extra; if that extra is absent, the list
        // holds one null.
        links.add(getIntent().getStringExtra(StringDecrypter.decrypt("")));
        Intent intent = new Intent(this, TestActivity.class);
        intent.putExtra(StringDecrypter.decrypt(""), getIntent().getStringExtra(StringDecrypter.decrypt("")));
        intent.putStringArrayListExtra(StringDecrypter.decrypt(""), links);
        startActivity(intent);
        finish();
    }
}
