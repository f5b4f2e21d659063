// Stand-in for the dfbase SDK's base activity: reads the intent, sets the layout, then builds the views.
package com.didichuxing.dfbasesdk.act;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public abstract class DiSafetyBaseActivity extends FragmentActivity {

    public abstract int getLayoutId();

    public abstract void initView();

    public void parseIntent(Intent intent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent(getIntent());
        setContentView(getLayoutId());
        initView();
    }
}
