package com.ixlarel.unitconverter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlarel.unitconverter.fragments.CategoriesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public DatabaseReset databaseReset = new DatabaseReset();

    @Test
    public void startsWithCategoriesFragmentShowingItsList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof CategoriesFragment);
        RecyclerView list = activity.findViewById(R.id.m_recycler_view);
        assertTrue(list.getAdapter().getItemCount() > 1);
        assertTrue(list.getChildCount() > 1);
    }
}
