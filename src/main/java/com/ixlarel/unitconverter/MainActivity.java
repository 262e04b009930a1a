/*
 * Shows CategoriesFragment in R.id.fragment_container and drives it from two inputs. Each of the
 * three buttons replaces the fragment with a new one built for its ViewType. Every edit of the
 * search field passes the whole text to whichever fragment is in the container. The ViewType
 * travels only as the serialized KEY_VIEW_TYPE argument, so the fragment reads it back from its
 * arguments.
 */
package com.ixlarel.unitconverter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlarel.unitconverter.fragments.CategoriesFragment;

/**
 * Launcher: a search field that feeds CategoriesFragment.updateViewByKeyword, one button per
 * CategoriesFragment.ViewType, and the fragment's container.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(this);
        findViewById(R.id.btn_top_grid).setOnClickListener(this);
        findViewById(R.id.btn_all_grid).setOnClickListener(this);
        findViewById(R.id.btn_all_list).setOnClickListener(this);

        // On recreation the fragment manager restores the fragment already in the container;
        // adding one here as well would stack a second fragment on it.
        if (savedInstanceState == null) {
            showCategories(CategoriesFragment.ViewType.TOP_CATEGORIES_GRID_WITH_HEADER);
        }
    }

    /**
     * replace removes the fragment shown now, so each button tap discards the old fragment along
     * with whatever state it held.
     */
    private void showCategories(CategoriesFragment.ViewType viewType) {
        Bundle args = new Bundle();
        args.putSerializable(CategoriesFragment.KEY_VIEW_TYPE, viewType);
        CategoriesFragment fragment = new CategoriesFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_grid:
                showCategories(CategoriesFragment.ViewType.TOP_CATEGORIES_GRID_WITH_HEADER);
                break;
            case R.id.btn_all_grid:
                showCategories(CategoriesFragment.ViewType.ALL_CATEGORIES_GRID_WITH_HEADER);
                break;
            case R.id.btn_all_list:
                showCategories(CategoriesFragment.ViewType.ALL_CATEGORIES_LINEAR);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // findFragmentById returns null while no fragment is committed to the container, and text
        // typed then is dropped rather than passed on.
        CategoriesFragment fragment =
                (CategoriesFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            fragment.updateViewByKeyword(s.toString());
        }
    }
}
