package com.peltelin.driver.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PageJumpService;
import com.peltelin.driver.R;

import serviceimpl.PageJumpServiceImpl;
import spi.ServiceRegistry;

/**
 * The app's main page, started by the launcher and by VIEW intents of the app's scheme.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A VIEW intent of the app's schemes goes to the app's router.
        if (getIntent().getData() != null) {
            ServiceRegistry.lookup(PageJumpService.class).getService()
                    .jumpWithUri(getIntent().getData(), PageJumpServiceImpl.URI_TYPE_NATIVE, null);
        }
    }
}
