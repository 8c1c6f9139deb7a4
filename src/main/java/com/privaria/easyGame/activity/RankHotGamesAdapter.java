/*
 * Backs the hot-games ranking list of RankHotGamesActivity. Each row shows an Application from the
 * activity's gameList: its name, size and icon, and a download button. getView derives the APK
 * file name from the application's picture path and looks up MultiDownloadService's record under
 * that name. It styles the button by that record's state and attaches a
 * RankHotGamesDownloadClickListener holding the application and the record, which may be null.
 * Icons load through the service's shared image loader, and RankHotGamesImageCallback fills rows
 * by URL tag. Rows are recycled through a RankHotGamesViewHolder kept in the view tag.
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

public class RankHotGamesAdapter extends BaseAdapter {

	/**
	 * Owner activity. gameList and listView are read through it, and the click listener uses it as
	 * its context.
	 */
	final RankHotGamesActivity activity;

	private LayoutInflater inflater;

	public RankHotGamesAdapter(RankHotGamesActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * 返回收集到的应用列表的个数
	 * 
	 * @return 应用列表的个数
	 */
	@Override
	public int getCount() {
		return this.activity.gameList.size();
	}

	/**
	 * 按position从gameList中，取出对应的应用信息，并返回
	 * 
	 * @param position
	 *            应用信息的位置，索引值
	 * 
	 * @return gameList中指定索引值对应的应用信息
	 */
	@Override
	public Object getItem(int position) {
		return this.activity.gameList.get(position);
	}

	/**
	 * 根据position返回相应的ID ，在这里我们返回position作为ID
	 * 
	 * @param position
	 *            应用信息的位置，索引值
	 * 
	 * @return 应用的ID
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取该ListView的每一个item显示的view
	 * 
	 * @param position
	 *            应用信息的位置，索引值
	 * @param convertView
	 *            　显示图标，文字，和下载按钮等的listView的item的界面，Android SDK系统传入
	 * 
	 * @param parent
	 *            父组件
	 * 
	 * @return 返回下载列表中应用信息的每一个item显示的view，即convertView
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RankHotGamesViewHolder holder = null;
		// Views are looked up only once for each inflated row. A recycled convertView brings its
		// holder back through getTag.
		if (convertView == null) {
			holder = new RankHotGamesViewHolder(activity);

			convertView = this.inflater.inflate(R.layout.rank_list_view_layout,
					null);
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
			holder = (RankHotGamesViewHolder) convertView.getTag();
		}

		// The cast assumes gameList holds Application objects. Any other element throws
		// ClassCastException here.
		final Application application = (Application) activity.gameList
				.get(position);
		// The APK name replaces the picture's extension. For a pic of "icons/game01.png", the text
		// up to the last dot is "icons/game01", which gives "icons/game01.apk". The click listener
		// builds the same name, so both look up the same record. A pic with no dot makes
		// lastIndexOf return -1, and substring throws.
		String fileName = new StringBuffer()
				.append(application.getPic().substring(0,
						application.getPic().lastIndexOf(".")))
				.append(".apk").toString();
		Log.v("RankHotGamesActivity", "getView apkname:" + fileName);
		// Null means the service has no download under this name, which selects the plain download
		// button below.
		DownloadInfo info = MultiDownloadService
				.getDownloadInfoByName(fileName);

		if (info != null) {
			// Every branch sets visibility, background, text, enabled and listener, because a
			// recycled row keeps whatever the previous item set. States 1 and 2 show the bar at
			// the record's progress.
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
						.setOnClickListener(new RankHotGamesDownloadClickListener(
								this, application, info));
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
						.setOnClickListener(new RankHotGamesDownloadClickListener(
								this, application, info));
				break;
			}
			// State 4 hides the bar. The label depends on whether the record's package is already
			// installed on the device.
			case 4:
				// 下载完成
				holder.progressBar.setVisibility(View.GONE);
				if (RankHotGamesActivity.isAppInstalled(this.activity, info.packageName)) {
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
						.setOnClickListener(new RankHotGamesDownloadClickListener(
								this, application, info));
				break;
			// Any other state looks the same as having no record, but the listener still gets the
			// non-null record.
			default:
				holder.progressBar.setVisibility(View.GONE);
				holder.downloadButton
						.setBackgroundResource(R.drawable.game_down);
				holder.downloadButton.setText(R.string.down_free);
				holder.downloadButton.setEnabled(true);
				holder.downloadButton
						.setOnClickListener(new RankHotGamesDownloadClickListener(
								this, application, info));
				break;
			}
		} else {
			holder.progressBar.setVisibility(View.GONE);
			holder.downloadButton.setBackgroundResource(R.drawable.game_down);
			holder.downloadButton.setText(R.string.down_free);
			holder.downloadButton.setEnabled(true);
			// Here info is null, so a click starts a new download from the application's own
			// fields.
			holder.downloadButton
					.setOnClickListener(new RankHotGamesDownloadClickListener(
							this, application, info));
		}
		holder.title.setText(application.getAppName());
		holder.title.setSelected(true);
		// The size goes into the info field with a space, so 12.5 becomes "12.5 M".
		holder.info.setText(new StringBuilder()
				.append(application.getSize()).append(" M").toString());

		// The icon URL is picBaseUrl followed by the pic path. This is the same string the click
		// listener passes as the icon URL for new downloads.
		String im = new StringBuilder().append(AppUtils.picBaseUrl)
				.append(application.getPic()).toString();
		Log.d("RankHotGamesActivity", "im = " + im);
		// The icon is tagged with its URL before loading, so the callback can find this row, or
		// skip it if the row was recycled for another URL.
		holder.icon.setTag(im);
		Drawable cachedImage = MultiDownloadService.getImageLoader().loadDrawable(
				holder.icon, im, new RankHotGamesImageCallback(this));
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
