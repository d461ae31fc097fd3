package com.valvitix.babypics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen opened after the splash. It shows the app's name and one button that opens
 * MainActivity, whose back returns here.
 */
public class GridActivity1 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid1);
        findViewById(R.id.start).setOnClickListener(new StartClickListener());
    }

    class StartClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            startActivity(new Intent(GridActivity1.this, MainActivity.class));
        }
    }
}
