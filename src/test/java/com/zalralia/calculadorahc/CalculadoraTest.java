package com.zalralia.calculadorahc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculadoraTest {

    @Test
    public void arrancaLaCalculadora() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Raciones de HC", ((TextView) main.findViewById(R.id.textGramosRaciones)).getText().toString());
        assertEquals(0xFF304FFE, ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(0xFF304FFE, main.getWindow().getStatusBarColor());
        System.out.println("Calculadora abierta: " + main.getClass().getSimpleName());
    }
}
