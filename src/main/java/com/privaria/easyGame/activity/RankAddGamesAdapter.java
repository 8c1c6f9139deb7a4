/*
 * Binds the rank-add list rows to activity.games. Each row shows the type name, an add or delete
 * button and an icon that loads asynchronously. Recycled rows reuse their child views through a
 * RankAddGamesViewHolder stored as the view's tag. The button's label and listener depend on
 * whether AppUtils already holds the type. The icon view is tagged with its URL so
 * ImageLoadCallback can find it when the image arrives.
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
import android.widget.TextView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.service.MultiDownloadService;

public class RankAddGamesAdapter extends BaseAdapter {	
	final RankAddGamesActivity activity;
	
	public RankAddGamesAdapter( final RankAddGamesActivity activity, Context context) 
	{
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

    @Override
    public int getCount() {
    	return activity.games.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	Log.i("RankAddGamesActivity", position + "");
        RankAddGamesViewHolder holder = null;
        // A new row is inflated and its child views are looked up once; recycled rows take them
        // from the tag.
        if (convertView == null) {
        	Log.i("RankAddGamesActivity", "convertView == null");
        	
        	holder = new RankAddGamesViewHolder( activity );        	
            convertView = inflater.inflate( R.layout.rank_list_add_item, null);
            
            holder.icon = (ImageView) convertView.findViewById(R.id.item_img);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.button = (Button) convertView.findViewById( R.id.item_add_btn );
            convertView.setTag( holder );
        } else {
        	Log.i("RankAddGamesActivity", "convertView != null");
        	
            holder = (RankAddGamesViewHolder) convertView.getTag();
        }
        
        holder.title.setText( activity.games.get(position).type );
        
		// A new AddDeleteClickListener is set on each bind, so a recycled button acts on the
		// current position rather than the one it was first bound to.
		if (!AppUtils.hasGameInfo( activity.games.get(position).type, activity ) ) {
			holder.button.setText( R.string.str_add );
			holder.button.setBackgroundResource(R.drawable.yixiazai);
			holder.button.setOnClickListener( new AddDeleteClickListener( activity, position, false) );
		} else {
			holder.button.setText( R.string.str_delete );
			holder.button.setBackgroundResource(R.drawable.yitianjia);
			holder.button.setOnClickListener( new AddDeleteClickListener( activity, position, true) );
		}
		
        Log.d("RankAddGamesActivity", "imgUrl = " + activity.imageUrl);
		
		// activity.imageUrl is a shared field that AddDeleteClickListener also writes; here it is
		// set to this row's icon URL before tagging.
		activity.imageUrl = activity.games.get(position).icon;
		holder.icon.setTag( activity.imageUrl );
			
		holder.title.setSelected( true );
	
		// If loadDrawable returns null, the placeholder stays until the callback supplies the
		// image to the view tagged with this URL.
		Drawable drawable = MultiDownloadService.getImageLoader().loadDrawable(holder.icon, activity.imageUrl,
			new ImageLoadCallback( this ) );
		
		if (drawable != null) {
			holder.icon.setImageDrawable(drawable);
			Log.d("RankAddGamesActivity", "setImageDrawable");
		} else {
			holder.icon.setImageResource(R.drawable.by_bd);
		}
        
        return convertView;
    }
    
    private LayoutInflater inflater;
    
}
