/*
 * Holds one search result row showing a unit's icon, name and category, and on a tap of its
 * click_view overlay opens ConverterActivity for that unit with a shared icon transition. The
 * adapter must set a LinearSearchItem tag and the activity before any click, since onClick casts
 * the tag and hands the activity to the transition.
 */
package com.ixlarel.unitconverter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlarel.unitconverter.ConverterActivity;
import com.ixlarel.unitconverter.R;
import com.ixlarel.unitconverter.model.LinearSearchItem;

public class SearchItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Object tag;
    private View rootView;
    private TextView tvName;
    private TextView tvCategory;
    private ImageView ivIcon;
    private View vTouch;
    private Activity activity;

    public SearchItemHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        this.tvCategory = (TextView) itemView.findViewById(R.id.tv_category);
        vTouch = itemView.findViewById(R.id.click_view);
        vTouch.setOnClickListener(this);
    }

    public static SearchItemHolder newInstance(View itemView) {
        return new SearchItemHolder(itemView);
    }

    public void setImage(int resId){
        ivIcon.setImageResource(resId);
    }

    public void setName(String name){
        tvName.setText(name);
    }

    public void setCategory(String category){
        tvCategory.setText(category);
    }


    public void setTag(Object obj){
        tag = obj;
    }

    public void setBackgroundColor(int color) {
        this.rootView.setBackgroundColor(color);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Object getTag(){
        return tag;
    }

    @Override
    public void onClick(View v) {
        // A tag that is not a LinearSearchItem throws ClassCastException here; an unset tag leads
        // to NullPointerException on the next lines.
        LinearSearchItem g = (LinearSearchItem)getTag();
        Context context = rootView.getContext();
        Bundle putBundle = new Bundle();
        String unitCategory = g.getUnit().getCategory();
        String unitUid = g.getUnit().getUid();

        // The unit's category goes under the same unit type key the grid tiles use, plus the
        // unit's uid under key_target_unit_uid; unlike grid tiles, no category colour extra is
        // sent.
        putBundle.putString("key_unit_type", unitCategory);
        putBundle.putString("key_target_unit_uid", unitUid);

        Intent i = new Intent(context, ConverterActivity.class);
        i.putExtras(putBundle);

        // The icon uses the same transition name as grid tiles, so both entry paths animate into
        // the same named view.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                // Pair of the view we are transitioning from and the name of the view
                // it is transitioning to in the launched activity
                new Pair<View, String>(ivIcon,
                        "icon:app:image"));

        ActivityCompat.startActivity(activity, i, options.toBundle());

    }
}
