package com.peltelin.driver.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.R;

/**
 * The app's main page, started by the launcher and by VIEW intents of the app's scheme.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
