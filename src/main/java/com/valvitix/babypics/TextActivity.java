package com.valvitix.babypics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

/**
 * Text editor started by CreatePictureActivity with request 908. The user types the text and picks
 * one of the asset fonts. Done returns every extra it was given, with the new text and font; back
 * returns RESULT_CANCELED.
 */
public class TextActivity extends Activity {

    EditText editText;
    LinearLayout fontsLayout;
    /** Asset file name of the chosen font, for example "Aspergit.otf". "" is the default font. */
    String fontName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        editText = (EditText) findViewById(R.id.edit_text);
        fontsLayout = (LinearLayout) findViewById(R.id.fonts);

        Bundle extras = getIntent().getExtras();
        editText.setText(extras.getString("text"));
        fontName = extras.getString("fontName");
        if (!fontName.isEmpty()) {
            editText.setTypeface(Typeface.createFromAsset(getAssets(), fontName));
        }

        // One entry per font file in the assets, named without its extension and shown in itself.
        try {
            for (String asset : getAssets().list("")) {
                String lowerName = asset.toLowerCase();
                if (lowerName.endsWith(".ttf") || lowerName.endsWith(".otf")) {
                    TextView fontView = new TextView(this);
                    fontView.setText(asset.substring(0, asset.lastIndexOf('.')));
                    fontView.setTypeface(Typeface.createFromAsset(getAssets(), asset));
                    fontView.setTextSize(24);
                    fontView.setPadding(20, 20, 20, 20);
                    fontView.setTag(asset);
                    fontView.setOnClickListener(new FontClickListener());
                    fontsLayout.addView(fontView);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
        findViewById(R.id.done).setOnClickListener(new DoneClickListener());
    }

    class FontClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag is the font's asset name; the typed text previews in it.
            fontName = (String) v.getTag();
            editText.setTypeface(((TextView) v).getTypeface());
        }
    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            TextActivity.this.finish();
        }
    }

    class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // getExtras returns a copy, so every key comes back as it was sent except these three.
            Bundle b = getIntent().getExtras();
            String text = editText.getText().toString();
            // An empty text comes back as the hint, which the double-tap edit turns back into "".
            b.putString("text", text.isEmpty() ? getString(R.string.hint_text) : text);
            b.putString("fontName", fontName);
            // bgDrawable is an int from openTextEditor and a String from the double-tap edit, and
            // onActivityResult reads it as a String.
            b.putString("bgDrawable", String.valueOf(b.get("bgDrawable")));
            setResult(RESULT_OK, new Intent().putExtras(b));
            TextActivity.this.finish();
        }
    }
}
