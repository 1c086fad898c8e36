/*
 * Shows the activity_equalizer layout and nothing else; it keeps no state and wires no views or
 * listeners.
 */
package com.zenlavex.modules.equalizer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlavex.R;

public class EqualizerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equalizer);
    }
}
