package com.torlerix.dolphinsbrowser.MyAdView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torlerix.dolphinsbrowser.R;

public final class AdView {
	private Context context = null;
	Activity activity = null;
	String url = null;

	public AdView(Context context, Activity activity, String url) {
		this.context = context;
		this.activity = activity;
		this.url = url;
	}

	final boolean openInMarket(String uri) {
		boolean flag = false;
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse(uri));

			intent.setClassName("com.android.vending",
					"com.android.vending.AssetBrowserActivity");
			activity.startActivity(intent);
			flag = true;
		} catch (Exception e) {
			e.getMessage();
		}
		return flag;
	}
	
	public final RelativeLayout buildLayout(Bitmap image, String color) {
		RelativeLayout rl = new RelativeLayout(this.context);
		rl.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        rl.setBackgroundColor(Color.parseColor(color));
        
        ImageView iv1 = new ImageView(this.context);
		RelativeLayout.LayoutParams rp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
		rp1.addRule(RelativeLayout.CENTER_IN_PARENT);
		iv1.setLayoutParams(rp1);
		iv1.setImageBitmap(image);
		iv1.setOnClickListener(new AdClickListener(this));
		rl.addView(iv1);

		ImageView iv2 = new ImageView(this.context);
		RelativeLayout.LayoutParams rp2 = new RelativeLayout.LayoutParams(40, 40);
		rp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rp2.setMargins(0, 10, 10, 0);
		iv2.setLayoutParams(rp2);
		iv2.setImageResource(R.drawable.close);
		iv2.setOnClickListener(new AdCloseListener(this));
		rl.addView(iv2);
        
        return rl;
	}
}
