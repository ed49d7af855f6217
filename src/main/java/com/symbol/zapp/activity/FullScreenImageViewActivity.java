/*
 * Shows one image full screen from the URL in the IMAGE_URL extra, loaded through the shared
 * Volley image loader. A close button and the back key both call disableSyncData and finish.
 */
package com.symbol.zapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.symbol.zapp.R;
import com.symbol.zapp.networkmanager.CustomVolleyRequestQueue;

public class FullScreenImageViewActivity extends BaseActivity {

	private NetworkImageView mNetworkImageView;

	private ImageView mCloseImageView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_screen_feed_image);
		mNetworkImageView = findViewById(R.id.image_view);
		mCloseImageView = findViewById(R.id.close);

		//Getting bundle argument and assigning in Network image given url.
		Bundle mBundle = getIntent().getExtras();
		// Without extras, no image is requested and the view stays empty.
		if (mBundle != null) {
			String url = mBundle.getString("IMAGE_URL");
			ImageLoader mImageLoader = CustomVolleyRequestQueue.getInstance(this).getImageLoader();
			// This listener shows the loading drawable while fetching and on error; setImageUrl
			// below then binds the same URL to the NetworkImageView, which makes its own request
			// through the same loader.
			mImageLoader.get(url, ImageLoader.getImageListener(mNetworkImageView, R.drawable.loading, R.drawable.loading));
			mNetworkImageView.setImageUrl(url, mImageLoader);
		}

		mCloseImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				disableSyncData();
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		disableSyncData();
	}
}
