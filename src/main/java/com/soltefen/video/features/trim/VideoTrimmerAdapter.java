/*
 * Holds the thumbnail bitmaps for the trim strip in a list and shows each one in a fixed-width
 * ImageView. Thumbnails are appended one at a time through addThumb. Each item is sized to
 * usableWidth / 20, so twenty items span the usable width set by VideoTrimmer.
 */
package com.soltefen.video.features.trim;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltefen.video.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频缩略图片列表
 */
public class VideoTrimmerAdapter extends RecyclerView.Adapter {

    private List<Bitmap> thumbs = new ArrayList<Bitmap>();

    private Context context;
    private LayoutInflater inflater;

    public VideoTrimmerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.video_thumb_item_layout, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new ThumbViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ThumbViewHolder thumbViewHolder = (ThumbViewHolder) holder;
        // position indexes thumbs directly, so items appear in the order addThumb received the
        // bitmaps.
        thumbViewHolder.thumbView.setImageBitmap(this.thumbs.get(position));
    }

    @Override
    public int getItemCount() {
        return this.thumbs.size();
    }

    public void addThumb(Bitmap bitmap) {
        this.thumbs.add(bitmap);
        // Rebinds every item on each append rather than signalling a single insertion.
        notifyDataSetChanged();
    }

    private final class ThumbViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbView;

        ThumbViewHolder(View itemView) {
            super(itemView);
            this.thumbView = (ImageView) itemView.findViewById(R.id.thumb);
            // The cast requires the thumb's parent in the item layout to be a LinearLayout; only
            // the width is overridden, and the height stays as inflated.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.thumbView.getLayoutParams();
            lp.width = VideoTrimmer.usableWidth / 20;
            this.thumbView.setLayoutParams(lp);
        }

    }

}
