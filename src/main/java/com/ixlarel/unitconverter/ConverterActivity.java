package com.ixlarel.unitconverter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlarel.unitconverter.fragments.ConverterFragment;

/**
 * Hosts ConverterFragment, handing on the extras of the starting intent (key_unit_type,
 * key_category_color, key_target_unit_uid) as the fragment's arguments.
 */
public class ConverterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment with its own state.
        if (savedInstanceState == null) {
            ConverterFragment fragment = new ConverterFragment();
            // getExtras is null when the intent carries no extras; the fragment then gets null
            // arguments.
            fragment.setArguments(getIntent().getExtras());
            // android.R.id.content is the window's own content frame, so this activity needs no
            // layout of its own.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        }
    }
}
