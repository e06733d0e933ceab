/*
 * Supplies one page of emoji cells to a grid: the item list and its size are fixed at
 * construction, and getView inflates a cell once, keeps its ImageView in a ViewHolder stored as
 * the view's tag, then recycles it. Each cell is drawn from its item as the delete key, a blank
 * filler or a named emoji.
 */
package com.welbetec.greenchat.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welbetec.greenchat.R;

import java.util.List;

public class EmojiGridAdapter extends BaseAdapter {
    class ViewHolder {
        public ImageView icon;
    }
    private List<EmojiItem> items;
    private LayoutInflater inflater;
    private int count = 0;

    public EmojiGridAdapter(Context mContext, List<EmojiItem> items) {
        inflater = LayoutInflater.from(mContext);
        this.items = items;
        // The count is read once here, so items added to or removed from the list later are not
        // reflected by getCount.
        this.count = items.size();
    }

    @Override
    public int getCount() {
        return count;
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
        ViewHolder holder = null;
        EmojiItem item = items.get(position);
        // Only a fresh view needs inflating and a findViewById lookup; a recycled one brings its
        // holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = (View) inflater.inflate(R.layout.item_emoji_icon, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.emojiIcon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The delete key loses its background but still falls through to show its image; only
        // named emojis get the item set as the icon's tag.
        if (item.getResourceId() == R.drawable._delete_gif) {
            convertView.setBackgroundDrawable(null);
        } else {
            // Blank fillers from EmojiManager.buildPage have no name; the image is cleared because
            // a recycled view may still show an earlier emoji.
            if (TextUtils.isEmpty(item.getName())) {
                convertView.setBackgroundDrawable(null);
                holder.icon.setImageDrawable(null);
                return convertView;
            } else {
                holder.icon.setTag(item);
            }
        }
        holder.icon.setImageResource(item.getResourceId());
        return convertView;
    }

}
