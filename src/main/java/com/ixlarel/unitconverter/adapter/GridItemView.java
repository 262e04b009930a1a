/*
 * Holds one category tile of the grid: the adapter fills its title, icon, colours and tag on bind,
 * and a tap on its touch overlay opens ConverterActivity. The tag must be a GridItem and
 * setActivity must have been called before any click, because onClick casts the tag and passes the
 * activity to the scene transition; HeaderAdapter does both in onBindViewHolder.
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
import com.ixlarel.unitconverter.model.GridItem;

public class GridItemView extends RecyclerView.ViewHolder implements View.OnClickListener{
    private Object tag;
    private View rootView;
    private TextView tvTitle;
    private ImageView ivIcon;
    private View vTouch;
    private View vBackground;
    private View vAd;
    /**
     * Holds the last image resource id given to setImageResources, which onClick sends as the
     * category colour extra.
     */
    private int resColor;
    private Activity activity;

    public void updateAdView(boolean adIsLoaded) {
        // INVISIBLE rather than GONE keeps the ad container's space in the layout, so the tile
        // height does not change with the flag.
        vAd.setVisibility(adIsLoaded ? View.VISIBLE : View.INVISIBLE);

    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public GridItemView(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        vTouch = itemView.findViewById(R.id.click_view);
        this.vBackground = itemView.findViewById(R.id.grid_item_container);
        // Clicks are taken from the overlay view click_view, not from the whole item view.
        vTouch.setOnClickListener(this);
        vAd = itemView.findViewById(R.id.ad_container);
    }

    public static GridItemView newInstance(View itemView) {
        return new GridItemView(itemView);
    }

    public void setBackgroundColor(int color){
        vBackground.setBackgroundColor(color);
    }

    public void setImage(int resId){
        ivIcon.setImageResource(resId);
    }

    public void setName(String name){
        tvTitle.setText(name);
    }

    public void setImageResources(int resColor) {
        this.resColor = resColor;
        ivIcon.setImageResource(resColor);
    }

    public void setTextViewColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setTag(Object obj){
        tag = obj;
    }
    public Object getTag(){
        return tag;
    }


    @Override
    public void onClick(View v) {
        Context context = tvTitle.getContext();
        Bundle putBundle = new Bundle();
        // Throws ClassCastException if the tag is not a GridItem, and NullPointerException on the
        // next use if setTag was never called.
        GridItem g = (GridItem)getTag();
        Intent i = new Intent(context, ConverterActivity.class);
        putBundle.putString("key_unit_type", g.getData().getType1());
        putBundle.putInt("key_category_color", resColor);
        i.putExtras(putBundle);
        // The animation can only match ivIcon to a view in ConverterActivity that carries this
        // same transition name string.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                // Pair of the view we are transitioning from and the name of the view
                // it is transitioning to in the launched activity
                new Pair<View, String>(ivIcon,
                        "icon:app:image"));

        ActivityCompat.startActivity(activity, i, options.toBundle());
    }
}
