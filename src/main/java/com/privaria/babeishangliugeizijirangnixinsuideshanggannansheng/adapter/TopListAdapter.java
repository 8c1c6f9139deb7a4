/*
 * Binds SongItem objects to top_item rows of a ListView, showing name, singer, a checked icon and
 * an image. The image comes from a file of the same name in private storage. Failing that, it is a
 * bundled drawable named after the file, else main_noimage. AsyncImageLoader is then asked for the
 * image, and the view's tag lets TopImageCallback find the row later. Icon clicks go to
 * TopItemClickListener, which saves the change in TopList.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.activity.AppConfig;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.model.SongItem;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils.AsyncImageLoader;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class TopListAdapter extends BaseAdapter {
	private String tag = "TopListAdapter";
	/**
	 * Package-visible, as is listView, so the listener and image callback can reach them.
	 */
	Context context;
	private List items;
	ListView listView;
	private AsyncImageLoader imageLoader;
	/**
	 * Static and overwritten on each bind, so it holds only the path of the row being bound at
	 * that moment.
	 */
	private static String imagePath = null;

	public TopListAdapter(Context context, List items, ListView listView) {
		this.context = context;
		this.items = items;
		this.listView = listView;
		imageLoader = new AsyncImageLoader();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.top_item, null);
		}
		SongItem item = (SongItem) items.get(position);
		TextView tc = (TextView) convertView.findViewById(R.id.top_item_name);
		tc.setText(item.getName());
		final TextView singername = (TextView) convertView
				.findViewById(R.id.top_item_singer);
		singername.setText(item.getSinger());

		ImageView checked = (ImageView) convertView
				.findViewById(R.id.top_item_checked);
		if (item.isChecked()) {
			checked.setBackgroundResource(R.drawable.top_item_checked);
		} else {
			checked.setBackgroundResource(R.drawable.top_item_unchecked);
		}
		// The row for AppConfig.songListUrl gets no icon or listener; a recycled view loses its
		// previous listener.
		if (!AppConfig.songListUrl.equals(item.getUrl())) {
			checked.setOnClickListener(new TopItemClickListener(this, item));
		} else {
			checked.setBackgroundResource(0);
			checked.setOnClickListener(null);
		}

		final ImageView img = (ImageView) convertView
				.findViewById(R.id.top_item_image);

		// The path must contain a "." after its last "/", or the substring below throws.
		imagePath = item.getImage();

		// Image name without extension (bundled drawable) and with extension (downloaded file).
		String defaultImg = imagePath.substring(
				imagePath.lastIndexOf("/") + 1, imagePath.lastIndexOf("."));
		// For "a/b/c.jpg", defaultImg is "c" and noDownloadImg is "c.jpg".
		String noDownloadImg = imagePath.substring(
				imagePath.lastIndexOf("/") + 1, imagePath.length());
		try {
			// A missing file raises FileNotFoundException, which leads to the drawable fallback.
			FileInputStream inputStream = context
					.openFileInput(noDownloadImg);
			Drawable d = Drawable.createFromStream(inputStream, null);
			img.setImageDrawable(d);
			inputStream.close();
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
			// getIdentifier returns 0 when no drawable has that name, which picks main_noimage.
			int defaultImageId = context.getResources().getIdentifier(
					defaultImg, "drawable", context.getPackageName());
			if (defaultImageId == 0) {
				defaultImageId = R.drawable.main_noimage;
				img.setImageResource(defaultImageId);
			} else {
				img.setImageResource(defaultImageId);
			}

		} catch (IOException e) {
			// Other read errors leave the view with whatever image it had.
			e.printStackTrace();
		}
		// A recycled view takes the new path here, so a load for its old path no longer finds it.
		img.setTag(imagePath);
		Drawable cachedImage = imageLoader.loadDrawable(imagePath,
				new TopImageCallback(this));

		// A null result puts the item placeholder over the image chosen above.
		if (cachedImage == null) {
			img.setImageResource(R.drawable.item);
		} else {
			img.setImageDrawable(cachedImage);
		}
		return convertView;

	}
}
