/*
 * Builds the settings screen in code, with a switch for the alternative theme and three radio
 * buttons for the grid width. Each control writes its AppConfig field at once, but the values
 * reach storage only when the screen is left. A new MainActivity is then started so the theme and
 * column count take effect.
 */
package com.vellanix.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.vellanix.R;
import com.vellanix.config.AppConfig;

public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(AppConfig.useAltTheme ? R.style.AppTheme2 : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar);
        SwitchCompat theme = new SwitchCompat(this);
        theme.setText("Alternative theme");
        theme.setChecked(AppConfig.useAltTheme);
        theme.setOnCheckedChangeListener((button, checked) -> AppConfig.useAltTheme = checked);
        root.addView(theme);
        RadioGroup columns = new RadioGroup(this);
        for (int mode = 0; mode <= 2; mode++) {
            // A copy of the loop counter, because the click lambda can capture only an effectively
            // final value.
            final int gridMode = mode;
            RadioButton button = new RadioButton(this);
            // The labels follow CategoryActivity's mapping: mode 0 reads 2 columns and mode 2
            // reads 4.
            button.setText((mode + 2) + " columns");
            columns.addView(button);
            button.setChecked(AppConfig.gridMode == mode);
            button.setOnClickListener(v -> AppConfig.gridMode = gridMode);
        }
        root.addView(columns);
        setContentView(root);
        setSupportActionBar(toolbar);
        setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * The toolbar's up arrow is routed here as well, so both ways out save the settings before the
     * new home screen starts. The save needs AppConfig.sessionStore, which SplashActivity's
     * AppInitializer sets.
     */
    @Override
    public void onBackPressed() {
        AppConfig.sessionStore.save();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
