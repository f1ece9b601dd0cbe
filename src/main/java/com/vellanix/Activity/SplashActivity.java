/*
 * Loads the stored settings into AppConfig through AppInitializer, which also becomes the session
 * store, then hands over to MainActivity and finishes without showing a layout.
 */
package com.vellanix.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vellanix.config.AppInitializer;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AppInitializer(getApplicationContext());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
