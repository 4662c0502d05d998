/*
 * RecyclerView adapter for a grid of picked media. Each item shows an image thumbnail with a
 * delete icon and, for video and audio, a duration label; an optional add tile can follow the
 * items. The media list is shared with the click helpers: RemoveClickListener edits it in place,
 * while ItemClickListener and AddClickListener forward taps to the OnItemClickListener held in
 * listener. getItemCount and getItemViewType together decide whether the extra add slot exists,
 * and onBindViewHolder fills each row by its view type.
 */
package com.daltador.report.newui.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.just.agentweb.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    /**
     * Live list backing the rows. getData returns this same object, and setMediaList replaces it
     * with the caller's list instead of copying it.
     */
    public ArrayList<LocalMedia> media = new ArrayList<>();
    /**
     * When true, the add tile is dropped, every image view is disabled, and delete icons are
     * hidden.
     */
    public Boolean selectionDisabled = false;
    /**
     * Size at which the add tile disappears: once media reaches this count, no extra slot is
     * shown.
     */
    public int maxCount = 9;

    /**
     * May be null. Add taps then do nothing, while remove taps still edit the list.
     */
    public OnItemClickListener listener;

    public final void setMediaList(ArrayList<LocalMedia> media) {
        this.media = media;
        notifyDataSetChanged();
    }

    public final void setList(ArrayList<LocalMedia> media) { setMediaList(media); }

    public final ArrayList<LocalMedia> getData() { return media; }

    public interface OnItemClickListener {
        void onMediaRemoved(int currentMediaSize, ArrayList<LocalMedia> media, int position);
        void onItemClick(int position);
        void onAddClick();
    }

    @Override
    public final int getItemCount() {
        // Example with maxCount 9: three items with selection enabled give 4 rows, the last being
        // the add tile. Nine items give 9 rows and no tile, and selectionDisabled always gives
        // exactly media.size().
        return (media.size() < maxCount && !selectionDisabled) ?
                (media.size() + 1) : media.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 marks the add tile, which can only sit at index media.size(); every media row is
        // type 2.
        return (position == media.size() && !selectionDisabled) ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        if (getItemViewType(position) == 1) {
            // The add tile reuses the item layout, so the delete icon is made INVISIBLE (keeping
            // its space) and only the image gets a click handler.
            h.image.setImageResource(2131558510);
            h.image.setOnClickListener(new AddClickListener(this));
            h.deleteIcon.setVisibility(View.INVISIBLE);
        } else {
            h.deleteIcon.setVisibility(View.VISIBLE);
            h.deleteIcon.setOnClickListener(new RemoveClickListener(this, h));

            LocalMedia localMedia = media.get(position);
            int mediaType = localMedia.getChooseModel();
            String compressPath = localMedia.getCompressPath();
            String availablePath = localMedia.getAvailablePath();
            long duration = localMedia.getDuration();
            // Duration is shown for video mime types. The audio check below forces it visible with
            // an audio icon, while other types get the video icon even when the label stays
            // hidden.
            h.durationText.setVisibility(PictureMimeType.isHasVideo(localMedia.getMimeType()) ? View.VISIBLE : View.GONE);
            if (mediaType == SelectMimeType.ofAudio()) {
                h.durationText.setVisibility(View.VISIBLE);
                h.durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_audio, 0, 0, 0);
            } else {
                h.durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ps_ic_video, 0, 0, 0);
            }

            h.durationText.setText(DateUtils.formatDurationTime(duration));
            // Audio gets a fixed placeholder. Otherwise the compressed file is preferred, and when
            // there is none the original source is loaded.
            if (mediaType == SelectMimeType.ofAudio()) {
                h.image.setImageResource(R.drawable.ps_audio_placeholder);
            } else if (TextUtils.isEmpty(compressPath)) {
                // Untouched content URIs are loaded as Uri, everything else by path
                Object object = PictureMimeType.isContent(availablePath)
                        && !localMedia.isCut() && !localMedia.isCompressed() ?
                        Uri.parse(availablePath) : availablePath;
                // Glide caches both the original and the transformed image data and shows a
                // placeholder drawable until the load completes.
                Glide.with(h.itemView.getContext()).asDrawable()
                        .load(object).centerCrop().placeholder(2131034141)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(h.image);
            } else {
                Glide.with(h.itemView.getContext()).load(compressPath)
                        .centerCrop().placeholder(2131034141)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(h.image);
            }

            // The item click handler is attached only when a listener exists at bind time, so a
            // listener set later needs a rebind before item taps reach it.
            if (listener != null) {
                h.itemView.setOnClickListener(new ItemClickListener(this, h));
            }
            // This runs last so it overrides the VISIBLE set above: with selection disabled, the
            // delete icon becomes GONE and the image is disabled.
            if (selectionDisabled) {
                h.image.setEnabled(false);
                h.deleteIcon.setVisibility(View.GONE);
            } else {
                h.image.setEnabled(true);
                h.deleteIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same item layout; onBindViewHolder tells them apart.
        View view = inflater.inflate(2131427474, parent, false);
        return new ViewHolder(view);
    }

    public GridImageAdapter(Context context, List<LocalMedia> list) {
        super();

        inflater = LayoutInflater.from(context);
        // The given list's items are copied into the adapter's own list, so later structural
        // changes to the caller's list are not seen.
        media.addAll(list);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView deleteIcon;
        public TextView durationText;

        public ViewHolder(View view) {
            super(view);

            // Looks up the thumbnail, delete icon and duration label once per holder, so each bind
            // reuses them.
            image = view.findViewById(2131231151);
            deleteIcon = view.findViewById(2131231293);
            durationText = view.findViewById(R.id.tv_duration);
        }
    }
}
