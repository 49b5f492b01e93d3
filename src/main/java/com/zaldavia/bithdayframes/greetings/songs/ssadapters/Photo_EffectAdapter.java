/*
 * Feeds an adapter view with one row per entry of an int array of image resource ids; the count,
 * the item and the row picture all read that same array by position, and the item id is just the
 * position.
 */
package com.zaldavia.bithdayframes.greetings.songs.ssadapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zaldavia.bithdayframes.greetings.songs.R;

import java.util.List;

public class Photo_EffectAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inLayoutInflater;

	class ViewHolder {
		ImageView imageViewItem;
		ProgressBar progressBar;
	}

	private int[] effectImages;
	List<String> listGalleryImages;

	public Photo_EffectAdapter(Context context, int[] effectImages) {
		this.context = context;
		this.effectImages = effectImages;
	}

	@Override
	public int getCount() {
		return effectImages.length;
	}

	@Override
	public Object getItem(int position) {
		return effectImages[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflation and the two view lookups happen only for a new row; the holder is stored in
		// the tag so a recycled row skips them and only swaps its picture.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			inLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inLayoutInflater.inflate(R.layout.photo_list_item,
					null);
			viewHolder.imageViewItem = convertView
					.findViewById(R.id.picture);
			viewHolder.progressBar = convertView
					.findViewById(R.id.progress);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Runs for fresh and recycled rows alike, so a reused row never shows its previous
		// position's image.
		viewHolder.imageViewItem.setImageResource(effectImages[position]);
		return convertView;
	}
}
