package com.zalralia.calculadorahc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher: opens the calculator. MainActivity.cerrar() starts it again in a cleared task with the
 * "SalirApp" extra set to true; then it only finishes, which closes the app.
 */
public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getBooleanExtra("SalirApp", false)) {
            finish();
            return;
        }

        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }
}
