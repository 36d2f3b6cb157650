/*
 * Shows the first-run guide screen. The start button opens LoginActivity and finishes this screen,
 * so Back from the login screen does not return to the guide.
 */
package com.nh.bizcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Guide screen shown on the first run. The start button goes on to the login screen.
 */
public class TutorialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        findViewById(R.id.bt_tutorial_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TutorialActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
