/*
 * Feeds the detail gallery one view per screenshot URL held in the activity's game info. Views are
 * recycled through a view holder and tagged with their URL. Each view is filled from the image
 * loader when the image is already available. Otherwise it shows a default drawable until
 * DetailImageCallback finds the view by that tag and sets the loaded bitmap.
 */
package com.privaria.easyGame.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.service.MultiDownloadService;

public class GameDetailAdapter extends BaseAdapter {
	
	final GameDetailActivity activity;
	private LayoutInflater inflater;
	private String imageUrl = null;		
	private Context context;
	
	public GameDetailAdapter(GameDetailActivity newActivity, Context ct) {
		super();
		activity = newActivity;
		context = ct;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns zero when the game info has no URL list, so the gallery shows nothing.
	 */
	public int getCount() {
		if (activity.gameInfo.getImageUrls() != null){
			return activity.gameInfo.getImageUrls().size();
		}
		else{
			return 0;
		}
	}

	/**
	 * Items are identified by position alone; getView reads the URL itself.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}	
	
	public View getView(int position, View view, ViewGroup parent) {
		Log.v(GameDetailActivity.TAG, "position : " + position);
		GameDetailViewHolder holder = null;
		// Inflates only when there is no recycled view; the holder stored as the view's tag saves
		// repeating findViewById.
		if (view == null) {
			holder = new GameDetailViewHolder(activity);
			view = inflater.inflate(R.layout.detail_item, null);
			holder.iconView = (ImageView) view.findViewById(R.id.back_ground_bk);
			view.setTag(holder);
		} else {
			holder = (GameDetailViewHolder) view.getTag();
		}
		
		imageUrl = this.activity.gameInfo.getImageUrls().get(position);	
		// The tag must be set before loading so that the callback can match the view to its URL.
		holder.iconView.setTag(imageUrl);
		Log.v("ImageLoader", "getView imgUrl : " + imageUrl);
		Drawable cacheImage = MultiDownloadService.getImageLoader().loadDrawable(holder.iconView,
				imageUrl, new DetailImageCallback(this));
		// A non-null result means the image was already available, so it is shown at once.
		if (cacheImage != null) {
			holder.iconView.setImageBitmap(GameDetailActivity.toBitmap(activity, cacheImage));
			Log.i("nexo", "setImageDrawable");
		} else {
			Log.i("nexo", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
			holder.iconView.setImageResource(R.drawable.ad_def_1);
			
		}
		return view;
	}			
}
