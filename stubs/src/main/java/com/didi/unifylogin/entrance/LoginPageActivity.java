// Stand-in for the login SDK's screens: each shows its own name; no sign-in service is behind them.
package com.didi.unifylogin.entrance;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LoginPageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getClass().getSimpleName());
        setContentView(title);
    }
}
