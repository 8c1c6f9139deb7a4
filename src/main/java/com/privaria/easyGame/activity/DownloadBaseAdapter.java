/*
 * Backs the download list of a DownloadBaseListActivity. Each row shows one DownloadInfo from the
 * activity's downloadList: its title, its size in megabytes, its icon, and a button whose look
 * follows MultiDownloadService's record for the item's file name. getView recycles rows through a
 * DownloadBaseViewHolder kept in the view tag. It asks the service for the current record and
 * attaches a DownloadBaseDownloadClickListener that acts on that record. Icons come from the
 * service's shared image loader, and a DownloadBaseImageCallback fills a row later by URL tag. The
 * adapter reads downloadList live, so the activity has to call notifyDataSetChanged after it
 * changes the list.
 */
package com.privaria.easyGame.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.database.DownloadInfo;
import com.privaria.easyGame.service.MultiDownloadService;

public class DownloadBaseAdapter extends BaseAdapter {

	/**
	 * Owner activity, the shared state for this adapter. downloadList and isAppInstalled are read
	 * through it, and the image callback reaches listView through this field.
	 */
	final DownloadBaseListActivity activity;
	private LayoutInflater inflater;

	public DownloadBaseAdapter(DownloadBaseListActivity activity,
			Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count is the current size of the activity's list, so no copy can go stale.
		return this.activity.downloadList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.activity.downloadList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DownloadBaseViewHolder holder = null;
		// Views are looked up only once for each inflated row. A recycled convertView brings its
		// holder back through getTag.
		if (convertView == null) {
			holder = new DownloadBaseViewHolder(activity);

			convertView = this.inflater.inflate(
					R.layout.rank_dload_list_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_img);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.sizeInfo = (TextView) convertView
					.findViewById(R.id.item_size_info);
			holder.info = (TextView) convertView.findViewById(R.id.item_info);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.downloadbar);
			holder.downloadButton = (Button) convertView
					.findViewById(R.id.item_download_btn);
			convertView.setTag(holder);
		} else {
			holder = (DownloadBaseViewHolder) convertView.getTag();
		}
		// The service is queried by the item's fileName. Null means it has no download under that
		// name, which selects the plain download button below.
		DownloadInfo info = MultiDownloadService
				.getDownloadInfoByName(this.activity.downloadList
						.get(position).fileName);

		if (info != null) {
			// Every branch sets visibility, background, text, enabled and listener. This is needed
			// because a recycled row keeps whatever the previous item set. States 1 and 2 show the
			// bar at the record's progress.
			switch (info.state) {
			case 1:
			case 2:
				// 下载中
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.progressBar.setProgress(info.progress);
				holder.downloadButton
						.setBackgroundResource(R.drawable.downloading);
				holder.downloadButton.setText(R.string.down_ing);
				holder.downloadButton.setEnabled(true);
				holder.downloadButton
						.setOnClickListener(new DownloadBaseDownloadClickListener(
								activity, info));
				break;
			// State 3 keeps the bar at the last progress and offers to continue.
			case 3: {
				// 已暂停
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.progressBar.setProgress(info.progress);
				holder.downloadButton
						.setBackgroundResource(R.drawable.yixiazai);
				holder.downloadButton.setText(R.string.down_continue);
				holder.downloadButton.setEnabled(true);
				holder.downloadButton
						.setOnClickListener(new DownloadBaseDownloadClickListener(
								activity, info));
				break;
			}
			// State 4 hides the bar. The label depends on whether the item's packageName is
			// already installed.
			case 4:
				// 下载完成
				holder.progressBar.setVisibility(View.GONE);
				if (this.activity.isAppInstalled(this.activity.downloadList
						.get(position).packageName)) {
					holder.downloadButton
							.setBackgroundResource(R.drawable.yianzhuang);
					holder.downloadButton.setText(R.string.down_install);
				} else {
					holder.downloadButton
							.setBackgroundResource(R.drawable.yixiazai);
					holder.downloadButton.setText(R.string.down_done);
				}
				holder.downloadButton.setEnabled(true);
				holder.downloadButton
						.setOnClickListener(new DownloadBaseDownloadClickListener(
								activity, info));
				break;
			// Any other state looks the same as having no record, but the listener still gets the
			// service record.
			default:
				holder.progressBar.setVisibility(View.GONE);
				holder.downloadButton
						.setBackgroundResource(R.drawable.game_down);
				holder.downloadButton.setText(R.string.down_free);
				holder.downloadButton.setEnabled(true);
				holder.downloadButton
						.setOnClickListener(new DownloadBaseDownloadClickListener(
								activity, info));
				break;
			}
		} else {
			holder.progressBar.setVisibility(View.GONE);
			holder.downloadButton.setBackgroundResource(R.drawable.game_down);
			holder.downloadButton.setText(R.string.down_free);
			holder.downloadButton.setEnabled(true);
			// With no record, the list item itself goes to the listener, so a click starts a new
			// download from its fields.
			holder.downloadButton
					.setOnClickListener(new DownloadBaseDownloadClickListener(
							activity, this.activity.downloadList.get(position)));
		}
		holder.title.setText(this.activity.downloadList
				.get(position).title);
		holder.title.setSelected(true);
		// The size gets "M" with no space, so 12.5 becomes "12.5M".
		holder.sizeInfo.setText(new StringBuilder()
				.append(this.activity.downloadList
						.get(position).size).append("M")
				.toString());

		String iconUrl = this.activity.downloadList
				.get(position).iconUrl;
		// The icon is tagged with its URL before loading, so the callback can find this row, or
		// skip it if the row was recycled for another URL.
		holder.icon.setTag(iconUrl);
		Drawable cachedImage = MultiDownloadService.getImageLoader().loadDrawable(
				holder.icon, iconUrl, new DownloadBaseImageCallback(this));
		if (cachedImage != null) {
			holder.icon.setImageDrawable(cachedImage);
		} else {
			// The placeholder replaces any icon left from a previous item until the loader
			// delivers this one.
			holder.icon.setImageResource(R.drawable.by_bd);
		}
		return convertView;
	}

}
