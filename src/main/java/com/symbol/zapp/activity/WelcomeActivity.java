package com.symbol.zapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.symbol.zapp.R;
import com.symbol.zapp.utils.AppConstants;
import com.symbol.zapp.utils.ZAppSharedPreference;

/**
 * Shown once, on the first launch: its button remembers that the user has seen it and opens
 * sign-in, so the splash goes straight to sign-in afterwards.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        findViewById(R.id.welcome_btn_get_started).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                new ZAppSharedPreference(WelcomeActivity.this).setBooleanData(AppConstants.WELCOME_CONST, true);
                startActivity(new Intent(WelcomeActivity.this, SignInActivity.class));
                finish();
            }
        });
    }
}
