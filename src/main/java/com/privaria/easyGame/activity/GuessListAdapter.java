/*
 * Supplies the rows of GuessListActivity.guessList to a ListView. Each row shows the name, size
 * and icon, plus a download button whose look, text and progress bar follow the matching
 * MultiDownloadService entry. That entry is found through an APK name derived from the picture
 * name. Every bind attaches a new DownloadButtonListener holding that state, and icons come from a
 * shared image loader, with GuessImageCallback for images that arrive later.
 */
package com.privaria.easyGame.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrivio.easyplay.model.Application;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.database.DownloadInfo;
import com.privaria.easyGame.service.MultiDownloadService;

public class GuessListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final GuessListActivity activity;

	public GuessListAdapter(GuessListActivity guessListActivity,Context context) {
		super();
		activity = guessListActivity;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The activity's list is read on every call, so guessList must be non-null whenever the list
	 * view asks for the count.
	 */
	public int getCount() {
		return activity.guessList.size();
	}

	public Object getItem(int position) {
		return activity.guessList.get(position);
	}

	/**
	 * The position doubles as the id, so an item's id changes if the list order changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i("GuessListActivity", "" + position);
		GuessListViewHolder holder = null;
		// Rows are inflated only when no recycled view is passed in; the holder stored in the tag
		// spares the findViewById calls on reuse.
		if (convertView == null) {
			holder = new GuessListViewHolder(activity);
			convertView = inflater.inflate(R.layout.rank_guess_list_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_img);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_title);
			holder.sizeInfo = (TextView) convertView
					.findViewById(R.id.item_size_info);
			holder.info = (TextView) convertView.findViewById(R.id.item_info);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.downloadbar);
			holder.downloadButton = (Button) convertView
					.findViewById(R.id.item_download_btn);
			convertView.setTag(holder);
		} else {
			holder = (GuessListViewHolder) convertView.getTag();
		}
		Application app = activity.guessList.get(position);
		// Same derivation as in DownloadButtonListener, e.g. game.png becomes game.apk, which is
		// the key the download service is queried with.
		String fileN = app.getPic().substring(0, app.getPic().lastIndexOf("."));
		String fileName = new StringBuffer(fileN).append(".apk").toString();
		Log.v("GuessListActivity", "getView apkname:" + fileName);
		DownloadInfo downloadInfo = MultiDownloadService
				.getDownloadInfoByName(fileName);
		// Each branch sets the listener, bar visibility, background, text and enabled state,
		// because a recycled row still carries the previous app's values.
		if (downloadInfo != null) {
			// States 1 and 2 show the downloading look with progress, and 3 shows continue with
			// progress. State 4 hides the bar and shows installed or downloaded. Any other state
			// gets the same free-download look as having no record.
			switch (downloadInfo.state) {
			case 1:
			case 2:
				holder.downloadButton.setOnClickListener(new DownloadButtonListener(activity,app,downloadInfo));
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.progressBar.setProgress(downloadInfo.progress);
				holder.downloadButton
						.setBackgroundResource(R.drawable.downloading);
				holder.downloadButton.setText(R.string.down_ing);
				holder.downloadButton.setEnabled(true);
				break;

			case 3:
				holder.downloadButton.setOnClickListener(new DownloadButtonListener(activity,app,downloadInfo));
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.progressBar.setProgress(downloadInfo.progress);
				holder.downloadButton.setBackgroundResource(R.drawable.yixiazai);
				holder.downloadButton.setText(R.string.down_continue);
				holder.downloadButton.setEnabled(true);
				break;

			case 4:
				holder.downloadButton.setOnClickListener(new DownloadButtonListener(activity,app,downloadInfo));
				holder.progressBar.setVisibility(View.GONE);
				// For a finished file, whether the package is already installed picks between the
				// installed and the downloaded look.
				if (activity.isInstalled(downloadInfo.packageName)) {
					holder.downloadButton
							.setBackgroundResource(R.drawable.yianzhuang);
					holder.downloadButton.setText(R.string.down_install);
				} else {
					holder.downloadButton
							.setBackgroundResource(R.drawable.yixiazai);
					holder.downloadButton.setText(R.string.down_done);
				}
				holder.downloadButton.setEnabled(true);
				break;

			default:
				holder.downloadButton.setOnClickListener(new DownloadButtonListener(activity,app,downloadInfo));
				holder.progressBar.setVisibility(View.GONE);
				holder.downloadButton
						.setBackgroundResource(R.drawable.game_down);
				holder.downloadButton.setText(R.string.down_free);
				holder.downloadButton.setEnabled(true);
				break;

			}

		} else {
			// The listener receives a null downloadInfo here, which makes a tap start a new
			// download directly.
			holder.downloadButton.setOnClickListener(new DownloadButtonListener(activity,app,downloadInfo));
			holder.progressBar.setVisibility(View.GONE);
			holder.downloadButton.setBackgroundResource(R.drawable.game_down);
			holder.downloadButton.setText(R.string.down_free);
			holder.downloadButton.setEnabled(true);

		}

		holder.title.setText(app.getAppName());
		holder.title.setSelected(true);
		// The size string gets a trailing unit, e.g. 12.5 is shown as "12.5 M".
		holder.info.setText(app.getSize() + " M");

		String imageUrl = AppUtils.picBaseUrl + app.getPic();
		Log.d("GuessListActivity", "im = " + imageUrl);
		// The tag is set to the URL before loading, so GuessImageCallback can find the row that
		// still wants this image.
		holder.icon.setTag(imageUrl);

		Drawable drawable = MultiDownloadService.getImageLoader().loadDrawable(
				holder.icon, imageUrl, new GuessImageCallback(this));

		// When loadDrawable returns an image it is shown at once; when it returns null, a
		// placeholder stays until the callback, if it fires, replaces it.
		if (drawable != null) {
			holder.icon.setImageDrawable(drawable);
		} else {
			holder.icon.setImageResource(R.drawable.by_bd);
		}

		return convertView;
	}
}
